package cyrabex.wxshop.activity;

/**
 * Bound to the first line of the agreement text, so it opens the agreement as the second does.
 */
final class PasswordClickListener extends AgreementClickListener {

	PasswordClickListener(RegStep1Activity activity) {
		super(activity);
	}
}
