package cyrabex.wxshop.activity;

import android.widget.EditText;

/**
 * The registration screen's mobile field, grouped as the login screen's is.
 */
final class MobileTextWatcher extends PhoneNumberTextWatcher {

	MobileTextWatcher(RegStep1Activity activity, EditText input) {
		// The activity serves as the context; nothing else differs from the parent.
		super(activity, input);
	}
}
