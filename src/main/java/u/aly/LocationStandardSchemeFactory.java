package u.aly;

/**
 * Supplies a new LocationStandardScheme on each call.
 */
final class LocationStandardSchemeFactory implements SchemeFactory {

  private LocationStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  LocationStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new LocationStandardScheme((byte) 0);
  }
}
