package u.aly;

/**
 * Supplies a new PointTupleScheme on each call.
 */
final class PointTupleSchemeFactory implements SchemeFactory {

  private PointTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  PointTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new PointTupleScheme((byte) 0);
  }
}
