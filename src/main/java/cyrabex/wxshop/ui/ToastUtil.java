/*
 * Shows toasts with the custom layout_toast view, centered and shifted 10 pixels on the y axis;
 * the two methods differ only in LENGTH_LONG versus LENGTH_SHORT.
 */
package cyrabex.wxshop.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cyrabex.wxshop.R;

public final class ToastUtil {
	
	public static void showLongToast(Context c, String toastMsg) {
		// The context is cast to Activity to reach its inflater, so any other Context type throws
		// ClassCastException.
		LayoutInflater inflater = ((Activity) c).getLayoutInflater();
		View v = inflater.inflate(R.layout.layout_toast, null);
		TextView text = (TextView) v.findViewById(R.id.toast_msg);
		text.setText(toastMsg);

		Toast toast = new Toast(c);
		toast.setGravity(Gravity.CENTER, 0, 10);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(v);

		toast.show();
	}
	
	public static void showShortToast(Context c, String toastMsg) {
		LayoutInflater inflater = ((Activity) c).getLayoutInflater();
		View v = inflater.inflate(R.layout.layout_toast, null);
		TextView text = (TextView) v.findViewById(R.id.toast_msg);
		text.setText(toastMsg);

		Toast toast = new Toast(c);
		toast.setGravity(Gravity.CENTER, 0, 10);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(v);

		toast.show();
	}
}
