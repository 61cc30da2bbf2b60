package u.aly;

/**
 * Supplies a new BatchStandardScheme on each call.
 */
final class BatchStandardSchemeFactory implements SchemeFactory {

  private BatchStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  BatchStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new BatchStandardScheme((byte) 0);
  }
}
