package u.aly;

/**
 * Supplies a new BundleStandardScheme on each call.
 */
final class BundleStandardSchemeFactory implements SchemeFactory {

  private BundleStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  BundleStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new BundleStandardScheme((byte) 0);
  }
}
