package u.aly;

/**
 * Supplies a new PointStandardScheme on each call.
 */
final class PointStandardSchemeFactory implements SchemeFactory {

  private PointStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  PointStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new PointStandardScheme((byte) 0);
  }
}
