package u.aly;

/**
 * Supplies a new BatchTupleScheme on each call.
 */
final class BatchTupleSchemeFactory implements SchemeFactory {

  private BatchTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  BatchTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new BatchTupleScheme((byte) 0);
  }
}
