package cyrabex.wxshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cyrabex.wxshop.ui.AppUtils;

/**
 * The shop's avatar: shows a picture cut to a circle, whichever way it is set.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        // A null bitmap is ignored, which leaves the current image in place.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** setImageBitmap and AQuery's image loading both come here. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only bitmap drawables that hold a bitmap are cut to a circle. Any other drawable is
        // shown as it is.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            drawable = new BitmapDrawable(getResources(), AppUtils.toCircleBitmap(((BitmapDrawable) drawable).getBitmap()));
        }
        super.setImageDrawable(drawable);
    }
}
