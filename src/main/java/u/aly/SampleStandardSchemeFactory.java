package u.aly;

/**
 * Supplies a new SampleStandardSchemeFactory result, a fresh SampleStandardScheme, on each call.
 */
final class SampleStandardSchemeFactory implements SchemeFactory {

  private SampleStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  SampleStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new SampleStandardScheme((byte) 0);
  }
}
