/*
 * Receives a downloaded bitmap and puts it into the activity's avatarView first. It then lets
 * BitmapAjaxCallback's own callback handle the target image view as usual.
 */
package cyrabex.wxshop.activity.menu;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

final class ManageShopImageLoadListener extends BitmapAjaxCallback {
	ManageShopImageLoadListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void callback(String url, ImageView imageview, Bitmap bitmap, AjaxStatus status) {
		activity.avatarView.setImage(bitmap);
		super.callback(url, imageview, bitmap, status);
	}

	final ManageShopNTActivity activity;
}
