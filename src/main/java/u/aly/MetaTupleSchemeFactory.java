package u.aly;

/**
 * Supplies a new MetaTupleScheme on each call.
 */
final class MetaTupleSchemeFactory implements SchemeFactory {

  private MetaTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  MetaTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    // Each call builds a new, stateless scheme.
    return new MetaTupleScheme((byte) 0);
  }
}
