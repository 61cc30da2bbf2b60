/*
 * Generated subclass that binds views and wires callbacks for ShopHeaderPhotoPickerActivity, the
 * shop background image picker. onCreate injects an ImageUploader_ instance and swaps in this
 * class's notifier around super.onCreate. setContentView then triggers onViewChanged, which binds
 * views, attaches click handlers for back and the three image sources, sizes the header, and runs
 * the initial setup calls. onPhotoPicked and onPhotoCropped are re-posted to the main looper
 * before the parent's versions run. onActivityResult routes results by request code 100 to 103.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.netImpl.ImageUploader_;

public final class ShopHeaderPhotoPickerActivity_ extends ShopHeaderPhotoPickerActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the parent's photo callbacks run on the UI thread whichever
     * thread calls them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ShopHeaderPhotoPickerBuilder builder(Context context) {
        return new ShopHeaderPhotoPickerBuilder(context);
    }

    @Override
    public final void onPhotoPicked(final ImageWrapper wrapper) {
        // The parent method runs later from the queue, not before this call returns; posted tasks
        // run in the order they were posted.
        handler.post(new Runnable() {

            @Override
            public void run() {
                ShopHeaderPhotoPickerActivity_.super.onPhotoPicked(wrapper);
            }
        });
    }

    @Override
    public final void onPhotoCropped() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ShopHeaderPhotoPickerActivity_.super.onPhotoCropped();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Code 100: on OK the image file held by imageFiles is cropped; on any other
                    // result that file is deleted.
                    cropImage(Uri.fromFile(imageFiles.getImgFile()));
                } else {
                    imageFiles.deleteImgFile();
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Code 101: a null Uri is ignored, and the image is cropped only when one
                    // comes back.
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImage(uri);
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    // Code 102: cropImage(cropUri) runs only on OK, but the imageFiles file is
                    // deleted in both cases.
                    cropImage(cropUri);
                }
                imageFiles.deleteImgFile();
                break;
            case 103:
                // Code 103 passes an OK result on to this screen's caller; any other result keeps
                // the picker open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate so that the parent's onCreate can already use
        // imageUploader.
        imageUploader = ImageUploader_.getInstance_(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.shopimg_picker);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    // HasViews asks for the plain form of the platform's generic findViewById.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        backButton = (Button) hasViews.findViewById(R.id.btn_back);
        galleryLayout = (LinearLayout) hasViews.findViewById(R.id.ll_fromgallery);
        headerLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_photo);
        takePhotoLayout = (LinearLayout) hasViews.findViewById(R.id.ll_takephoto);
        presetsLayout = (LinearLayout) hasViews.findViewById(R.id.ll_fromserver);
        headerImage = (ImageView) hasViews.findViewById(R.id.iv_photo);
        cancelButton = (Button) hasViews.findViewById(R.id.btn_complete);
        titleView = (TextView) hasViews.findViewById(R.id.tv_title);
        View view = hasViews.findViewById(R.id.btn_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShopHeaderPhotoPickerActivity_.this.onBackPressed();
                }
            });
        }
        view = hasViews.findViewById(R.id.ll_takephoto);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShopHeaderPhotoPickerActivity_.this.onClickTakePhoto();
                }
            });
        }
        view = hasViews.findViewById(R.id.ll_fromgallery);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShopHeaderPhotoPickerActivity_.this.onClickFromGallery();
                }
            });
        }
        view = hasViews.findViewById(R.id.ll_fromserver);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShopHeaderPhotoPickerActivity_.this.onClickFromPresets();
                }
            });
        }
        // Header height is the screen width times 33/64 in integer math; a 1080-pixel width gives
        // 35640 / 64 = 556.
        headerLayout.getLayoutParams().height = (((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 33 / 64);
        // Setting the params again makes the layout pick up the new height.
        headerLayout.setLayoutParams(headerLayout.getLayoutParams());
        titleView.setText("更换店铺背景图");
        backButton.setText("返回");
        cancelButton.setVisibility(View.INVISIBLE);
        // Because this override posts, the parent's onPhotoCropped runs only after onViewChanged
        // has returned.
        onPhotoCropped();
        // The name carries the current time in milliseconds, e.g. "img<millis>.jpg", so each call
        // gets a new file name.
        cropImageTo(cropUri, "img" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so that the views exist when onViewChanged binds
        // them.
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
}
