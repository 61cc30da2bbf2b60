package cyrabex.wxshop.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cyrabex.wxshop.ui.AppUtils;

/**
 * Groups a phone number as it is typed, "138 0013 8000", keeping the cursor at the end.
 */
class PhoneNumberTextWatcher implements TextWatcher {

	final Context context;
	private final EditText input;

	PhoneNumberTextWatcher(Context context, EditText input) {
		this.context = context;
		this.input = input;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Spaces are stripped first, so typed or earlier spaces never double up.
		String formatted = AppUtils.formatPhoneNumber(s.toString().replaceAll(" ", ""), " ");
		// Setting the formatted text calls this again, and then nothing changes.
		if (!formatted.equals(s.toString())) {
			input.setText(formatted);
			// The cursor always goes to the end, even after an edit in the middle.
			input.setSelection(formatted.length());
		}
	}
}
