/*
 * Picks a photo from the camera or the gallery and turns it into one JPEG at a fixed path under
 * the image directory. initStorage must run first to store the Activity context. showSourceDialog
 * then records pickMode, and PickerClickListener launches the camera or gallery and sets
 * requestType and cameraFilePath. The host Activity forwards each result to handleActivityResult,
 * which branches on requestType. It either launches the system crop activity, which is a second
 * round trip that returns with requestType 11, or it decodes, downsamples, rotates by EXIF and
 * writes the picture through compressImage and saveCompressedBitmap.
 */
package cyrabex.wxshop.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.net.FileStorage;
import cyrabex.wxshop.ui.DialogUtils;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;

public final class ImagePicker {
    
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the
     * picking state below; context stays unset until initStorage runs.
     */
    private static ImagePicker instance = null;
    /**
     * Rebuilt on each handleActivityResult call as the image directory plus "idphoto1", so each
     * pick overwrites the same file.
     */
    private String tempPath;

    /**
     * Selects the branch in handleActivityResult: 10 after the camera, 1 after the gallery, 11
     * after cropping; it is read in place of the request code passed to startActivityForResult.
     */
    int requestType;
    /**
     * 1 sends pictures through cropImage, 2 compresses them directly, and 3 makes the listener
     * open AlbumActivity; showSourceDialog overwrites it.
     */
    int pickMode = 2;
    String cameraFilePath;
    /**
     * Must be an Activity, since it is cast for managedQuery and startActivityForResult;
     * PickerClickListener also reads it.
     */
    Context context;
    
    /**
     * Reads the EXIF orientation of the image and returns it as rotation degrees.
     */
    private static int readRotationDegrees(String filePath) {
        int degrees = 0;
        // An IOException opening the file leaves degrees at 0, so the picture is saved unrotated.
        try {
                ExifInterface exif = new ExifInterface(filePath);
                // A missing orientation tag reads as normal, which falls to the default and yields 0
                // degrees.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                                degrees = 90;
                                break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                                degrees = 180;
                                break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                                degrees = 270;
                                break;
                        default:
                                break;
                }
        } catch (IOException e) {
                Logger.logException(e);
        }

        return degrees;
    }
    
    /**
     * Resolves a content uri to a file path; shows a toast and returns an
     * empty string when no path can be found.
     */
    private String getPathFromUri(Uri uri)
    {
        // Every failure ends in an empty string, never null, because handleActivityResult compares
        // the result with equals(""); an exception is only logged, with no toast.
        try {
            String[] proj = { MediaStore.Images.Media.DATA};
            Cursor cursor = ((Activity) context).managedQuery(uri, proj, null,
                    null, null);
            String pickPhotoPath = "";
            // A null cursor or one without rows means the uri has no entry in the DATA column.
            if (cursor != null && cursor.moveToFirst()) {
                pickPhotoPath = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else {
               ToastUtil.showShortToast(context, context.getResources().getString(R.string.pick_photo_err_tips));   
               return pickPhotoPath;
            }
            // A row can still hold a null or empty path, which is reported the same way as a
            // missing row.
            if (pickPhotoPath == null || pickPhotoPath.equals("")) {
                ToastUtil.showShortToast(context, context.getResources().getString(R.string.pick_photo_err_tips));
                return "";
            }
            return pickPhotoPath;
        } catch (Exception e) {
            Logger.logException(e);
        }
        
        return "";
    }
    
    private ImagePicker() {
    }
               
    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        
        return instance;
    }
    
    /**
     * Replaces the file at tempPath with orientationBitmap as JPEG, then recycles both bitmaps, so
     * the caller must not touch either afterwards; tempBitmap may be null, as in the crop branch.
     */
    private static void saveCompressedBitmap(Bitmap orientationBitmap, String tempPath, Context context, Bitmap tempBitmap) {
        File picPath = new File(tempPath);
        
        if (picPath.exists()) {
            picPath.delete();    
        }
        try {
            picPath.createNewFile();
        } catch (IOException e1) {
            Logger.logException(e1);
        }
        
        try (FileOutputStream fos = new FileOutputStream(picPath)) {
            // Quality 40 JPEG; the stream is closed whatever compress reports.
            if (orientationBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos)) {
                fos.flush();
            }
            // Size is logged in whole KiB by integer division, e.g. 150000 bytes logs 146.
            Logger.logInfo(context.getResources()
                    .getString(R.string.compressed_pic_size_tips)
                    + picPath.length() / 1024);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // a partly written picture is no result
            picPath.delete();
        }
        
        if (orientationBitmap != null) {
            orientationBitmap.recycle();
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        
    }
    
    /**
     * requestType is set to 11 before launching so the crop result reaches the crop branch;
     * "return-data" asks for the cropped bitmap in the "data" extra that this branch reads.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        requestType = 11;
         Intent intent = new Intent("com.android.camera.action.CROP");   
         intent.setDataAndType(uri, "image/*");
         intent.putExtra("crop", "true");   
         intent.putExtra("aspectX", aspectX);   
         intent.putExtra("aspectY", aspectY);   
         intent.putExtra("outputX", outputX);   
         intent.putExtra("outputY", outputY);   
         intent.putExtra("scale", true);   
         intent.putExtra("return-data", true);
         ((Activity)context).startActivityForResult(intent, 11);
    }
    
    /**
     * Scales the picture down to fit 480x800, rotates it by its EXIF
     * orientation and writes it as JPEG to tempPath.
     *
     * @param tempPath target file
     * @param picturePath source picture
     * @param context context
     */
    public static void compressImage(String tempPath, String picturePath, Context context) {
        // Decode only the bounds first to choose a sample size
        BitmapFactory.Options options = new BitmapFactory.Options();  
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; the flag
        // is reset so the second decode returns a bitmap.
        options.inJustDecodeBounds = true;   
        BitmapFactory.decodeFile(picturePath, options);  
        options.inJustDecodeBounds = false;   
        int h = options.outHeight;   
        int w = options.outWidth;   
        int be;   
        // The smaller rounded ratio wins, so one side can stay above the limit: for 3000x4000,
        // round(5.0)=5 and round(6.25)=6, so 5 is picked and the decode is about 600x800. A ratio
        // that rounds to 0, e.g. height 900 with width 200, gives 0, which BitmapFactory treats
        // like 1.
        if (h <= 800 && w <= 480) {   
         be = 1;   
        } else {   
         int beHeight = Math.round(h / 800.0F);   
         int beWidth = Math.round(w / 480.0F);   
         if (beHeight < beWidth) {   
          be = beHeight;   
         } else {   
          be = beWidth;   
         }   
        }   
        options.inSampleSize = be; 
        Bitmap tempBitmap = BitmapFactory.decodeFile(picturePath, options); 
              
        // An unreadable file leaves the bounds at -1, so the sample size becomes 1, the second
        // decode returns null, and only a log line is written.
        if (tempBitmap != null) {
            int rotationDegress = readRotationDegrees(picturePath);

            int bmpWidth = tempBitmap.getWidth();
            int bmpHeight = tempBitmap.getHeight();

            Matrix m = new Matrix();
            // The EXIF angle is baked into the pixels because the JPEG written by compress carries
            // no EXIF; a 90 or 270 degree turn swaps the sides, e.g. 600x800 becomes 800x600.
            m.postRotate(rotationDegress);

            Bitmap orientationBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                    bmpWidth, bmpHeight, m, true);
                   
            System.gc();
                        
            saveCompressedBitmap(orientationBitmap, tempPath, context, tempBitmap);   
            System.gc();     
        } else {
            Logger.logInfo(context.getResources().getString(R.string.cut_pic_failed_tips));
        }
    }
    
    /**
     * Returns null only when a gallery result has no data or no resolvable path; otherwise the
     * result carries tempPath even when resultCode is not RESULT_OK, decoding failed, or a crop
     * was only just launched.
     */
    public final PhotoResult handleActivityResult(int resultCode, Intent data) {
        PhotoResult result = new PhotoResult();
               
        System.gc();
        
        tempPath = FileStorage.getImageDir() + "idphoto1";
        
        if (resultCode == Activity.RESULT_OK) {
            switch (requestType) {
                case 10:
                    // With pickMode 1 this call only launches the crop, and the picture is written
                    // later in case 11; otherwise the camera's full-size file is compressed
                    // straight into tempPath.
                    if (pickMode == 1) {
                        cropImage(Uri.fromFile(new File(cameraFilePath)), WxShopApplication.cropOutputX,
                                WxShopApplication.cropOutputY,
                                WxShopApplication.cropAspectX,
                                WxShopApplication.cropAspectY);
                    } else {
                        compressImage(tempPath, cameraFilePath, context);
                    }
                    break;
                case 1:
                    if (data == null) {
                        ToastUtil.showShortToast(context, context.getResources().getString(R.string.compress_picture_err_tips));
                        return null;
                    }
                    
                    Uri originalUri = data.getData();
                    
                    String picturePath = getPathFromUri(originalUri);

                    // getPathFromUri has already shown a toast for this case.
                    if (picturePath.equals("")) {
                        return null;
                    }
                    
                    // Only modes 1 and 2 act here; any other mode returns tempPath without writing
                    // it.
                    if (pickMode == 1) {
                        cropImage(originalUri, WxShopApplication.cropOutputX,
                                WxShopApplication.cropOutputY,
                                WxShopApplication.cropAspectX,
                                WxShopApplication.cropAspectY);
                    } else if (pickMode == 2) {
                          compressImage(tempPath, picturePath, context);
                    }
                    
                    break;
                case 11:
                    // Crop result: when the crop returns no data or no picture, tempPath stays
                    // untouched and the result still points to it.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap is saved at quality 40 without downsampling or
                            // rotation.
                            Bitmap photo = extras.getParcelable("data");
                            if (photo != null) {
                                saveCompressedBitmap(photo, tempPath, context, null);
                            }
                        }
                    }
                    System.gc();
                    
                    break;
                default:
                    break;
            }
        } 
        
        result.setPath(tempPath);
        
        return result;
    }
    
    /**
     * Shows the dialog for choosing the picture source.
     *
     * @param pickMode how the picked picture is processed
     */
    public final void showSourceDialog(int pickMode) {
        // Label 0 must be the camera and label 1 the gallery, since PickerClickListener switches
        // on those indices after the title shift.
        String[] strArray = context.getResources().getStringArray(R.array.photo_get_methods);
        
        // Stored before the dialog shows because the listener reads pickMode when an option is
        // tapped.
        this.pickMode = pickMode;
        
        PickerClickListener listener = new PickerClickListener(this);
        
        DialogUtils.showBottomListDialog(context, context.getResources().getString(R.string.choose_photo_text), strArray, listener);
    }
    
    /**
     * Must run before the other instance methods, since it sets the context they use; storage
     * problems only show a toast and do not stop later calls.
     */
    public final void initStorage(Context context) {
        this.context = context;
        
        if (!FileStorage.isStorageAvailable()) {
            Toast.makeText(context, context.getResources().getString(R.string.sd_storage_err_tips), Toast.LENGTH_LONG).show();
        } else {
            File savePicPath = new File(FileStorage.getImageDir());
            if (!savePicPath.exists() && !savePicPath.mkdirs()) {
                Toast.makeText(context, context.getResources().getString(R.string.load_photo_err_tips),Toast.LENGTH_LONG).show();
            }
        }
    }
    
    public final String getCameraFilePath() {
        return cameraFilePath;
    }
    
    /**
     * Does not set requestType; PickerClickListener sets it to 1 before calling.
     */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, 100); 
    }
}
