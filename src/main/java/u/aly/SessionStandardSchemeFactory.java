package u.aly;

/**
 * Supplies a new SessionStandardScheme on each call.
 */
final class SessionStandardSchemeFactory implements SchemeFactory {

  private SessionStandardSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  SessionStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new SessionStandardScheme((byte) 0);
  }
}
