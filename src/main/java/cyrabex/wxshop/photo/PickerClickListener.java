/*
 * Handles taps on the picture-source dialog for an ImagePicker: it launches the camera or a
 * gallery and records in the picker's shared fields which result to expect.
 */
package cyrabex.wxshop.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import cyrabex.wxshop.R;
import cyrabex.wxshop.net.FileStorage;
import cyrabex.wxshop.selectpic.AlbumActivity;
import cyrabex.wxshop.ui.OptionCallback;

final class PickerClickListener implements OptionCallback {
    final ImagePicker picker;
    
    PickerClickListener(ImagePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public final void onClick(int index) {
        // Both options need the image directory, so nothing is launched without storage.
        if (!FileStorage.isStorageAvailable()) {
            Toast.makeText(
                    picker.context,
                    picker.context.getResources().getString(
                            R.string.sd_not_exist_tips), Toast.LENGTH_LONG).show();
            return;
        }
        
        // Indices arrive already shifted past the dialog title; any index other than 0 or 1 does
        // nothing.
        switch (index) {
            case 0:
                // 拍照
                MobclickAgent.onEvent(picker.context,
                        "click_camera");
                
                // The timestamp gives each capture its own file; EXTRA_OUTPUT makes the camera
                // write the full picture there, and handleActivityResult later reads it through
                // cameraFilePath.
                picker.cameraFilePath = FileStorage.getImageDir() + "carema"
                        + System.currentTimeMillis() + ".jpg";
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(picker.cameraFilePath)));
                
                ((Activity) picker.context).startActivityForResult(intent,
                        100);
                // Setting requestType after startActivityForResult still works because the result
                // is delivered later, not during this call.
                picker.requestType = 10;
                break;
            case 1:
                // 从图库中选取
                MobclickAgent.onEvent(picker.context,
                        "click_roll");
                
                // The album path uses request code 101 and leaves requestType as it was.
                if (picker.pickMode == 3) {
	                Intent albumIntent = new Intent(picker.context, AlbumActivity.class);
	                ((Activity)picker.context).startActivityForResult(albumIntent, 101);
                } else {
                	picker.requestType = 1;
                	picker.openGallery();
                }
                break;
            default:
                break;
        }
    }
}
