package cyrabex.wxshop.activity;

/**
 * Bound to the first line of the agreement text, so it opens the agreement as the second does.
 */
final class AgreementIntroClickListener extends AgreementClickListener {

	/**
	 * Adds nothing; both agreement lines share the parent's behaviour.
	 */
	AgreementIntroClickListener(RegStep1Activity activity) {
		super(activity);
	}
}
