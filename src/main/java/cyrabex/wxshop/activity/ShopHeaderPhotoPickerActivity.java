package cyrabex.wxshop.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.netImpl.ImageUploader;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;
import cyrabex.wxshop.view.LoadingDialog;

/**
 * Changes the shop's background: a new photo or one from the gallery, cropped to the header's
 * shape, shown, uploaded and saved; or one of the preset pictures.
 */
@EActivity(R.layout.shopimg_picker)
public class ShopHeaderPhotoPickerActivity extends BaseActivity {

    @ViewById
    Button backButton;
    @ViewById
    LinearLayout galleryLayout;
    @ViewById
    RelativeLayout headerLayout;
    @ViewById
    LinearLayout takePhotoLayout;
    @ViewById
    LinearLayout presetsLayout;
    @ViewById
    ImageView headerImage;
    @ViewById
    Button cancelButton;
    @ViewById
    TextView titleView;
    @Bean
    ImageUploader imageUploader;
    /**
     * Set in onCreate from the external cache directory, which can be null when no storage is
     * mounted.
     */
    ImageFiles imageFiles;
    /** Where the crop writes the picture. */
    Uri cropUri;
    /**
     * Shown in onPhotoCropped and dismissed in onPhotoPicked, which only runs after the upload
     * thread started.
     */
    LoadingDialog dialog;

    /** The camera's photo, kept in the cache until it is cropped. */
    static final class ImageFiles {
        final File dir;

        ImageFiles(File dir) {
            this.dir = dir;
        }

        File getImgFile() {
            return new File(dir, "camera.jpg");
        }

        void deleteImgFile() {
            getImgFile().delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file and the crop's files all go to this directory.
        imageFiles = new ImageFiles(getExternalCacheDir());
    }

    /** Bound to the take-photo view: the camera writes its photo to the image file (100). */
    @Click
    void onClickTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file and returns no data of its own.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFiles.getImgFile()));
        startActivityForResult(intent, 100);
    }

    /** Bound to the from-gallery view (101). */
    @Click
    void onClickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 101);
    }

    /** Bound to the from-presets view: the preset list (103), which closes with RESULT_OK once one is saved. */
    @Click
    void onClickFromPresets() {
        SelectPicActivity_.builder(this).startForResult(103);
    }

    /** Crops the picture into cropUri (102); cropUri itself is the crop's result, to show and upload. */
    void cropImage(Uri uri) {
        // A picture already written to cropUri needs no second crop; it goes straight to being
        // shown and uploaded.
        if (uri.equals(cropUri)) {
            onPhotoCropped();
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // the header's shape: 33/64 of the width high
        intent.putExtra("aspectX", 64);
        intent.putExtra("aspectY", 33);
        // 640 by 330 keeps the 64:33 shape, at 10 pixels per unit.
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 330);
        // No bitmap comes back in the result; the picture is read from cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, 102);
    }

    /** The crop writes to a new file of that name in the cache; the earlier one goes. */
    void cropImageTo(Uri previous, String fileName) {
        if (previous != null) {
            // Only the latest crop's file is kept.
            new File(previous.getPath()).delete();
        }
        // This names a file that does not exist until the crop writes it.
        cropUri = Uri.fromFile(new File(imageFiles.dir, fileName));
    }

    /** Shows the cropped picture, then uploads it and saves it as the shop's background. */
    @UiThread
    void onPhotoCropped() {
        File file = new File(cropUri.getPath());
        if (!file.exists()) {
            // nothing cropped yet
            return;
        }
        headerImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        dialog = LoadingDialog.create(this).setMessage("正在上传…");
        dialog.show();
        final ImageWrapper wrapper = new ImageWrapper();
        wrapper.setCachedImgFile(file);
        // Upload and save run off the main thread; the result comes back through the UI-thread
        // onPhotoPicked.
        new Thread(new Runnable() {
            public void run() {
                boolean saved = false;
                try {
                    // The background is saved only after the upload succeeded and gave the wrapper
                    // its path; either step failing leaves saved false.
                    saved = imageUploader.uploadImage(wrapper)
                            && ShopPreviewActivity.renewShopBG(ShopHeaderPhotoPickerActivity.this, wrapper.getImgPath());
                } catch (Exception e) {
                    // the server refused or could not be reached
                    Logger.logException(e);
                }
                // Reached on every path, errors included, so the dialog is always dismissed.
                onPhotoPicked(saved ? wrapper : null);
            }
        }).start();
    }

    /** Saved (wrapper given), the screen closes with RESULT_OK; else it says so and stays. */
    @UiThread
    void onPhotoPicked(ImageWrapper wrapper) {
        dialog.dismiss();
        if (wrapper == null) {
            ToastUtil.showShortToast(this, "上传失败，请重试");
            return;
        }
        // RESULT_OK tells the opener the background changed; a failure leaves this screen open to
        // try again.
        setResult(RESULT_OK);
        finish();
    }
}
