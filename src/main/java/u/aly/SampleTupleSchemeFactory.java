package u.aly;

/**
 * Supplies a new SampleTupleScheme on each call.
 */
final class SampleTupleSchemeFactory implements SchemeFactory {

  private SampleTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  SampleTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new SampleTupleScheme((byte) 0);
  }
}
