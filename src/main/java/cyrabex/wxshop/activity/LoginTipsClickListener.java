package cyrabex.wxshop.activity;

/**
 * The login screen's link to the tips, the same page that the start screen offers.
 */
final class LoginTipsClickListener extends LoginPreviewTipsClickListener {

	/**
	 * Takes the login screen, so the tips page opens over it.
	 */
	LoginTipsClickListener(LoginActivity activity) {
		super(activity);
	}
}
