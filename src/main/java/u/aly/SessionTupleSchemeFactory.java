package u.aly;

/**
 * Supplies a new SessionTupleScheme on each call.
 */
final class SessionTupleSchemeFactory implements SchemeFactory {

  private SessionTupleSchemeFactory() {}

  // The marker argument only makes this constructor visible within the package.
  SessionTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final Scheme getScheme() {
    return new SessionTupleScheme((byte) 0);
  }
}
