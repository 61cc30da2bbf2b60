package u.aly;

/**
 * Supplies a new BundleTupleScheme on each call.
 */
final class BundleTupleSchemeFactory implements SchemeFactory {

  private BundleTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  BundleTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new BundleTupleScheme((byte) 0);
  }
}
