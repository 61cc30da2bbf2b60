package cyrabex.wxshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import cyrabex.wxshop.ui.AppUtils;

/**
 * The shop's avatar: shows a picture cut to a circle.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(AppUtils.toCircleBitmap(bitmap));
        }
    }
}
