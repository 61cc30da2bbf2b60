/*
 * Decodes a picture file at full resolution and returns null when the path is null, the file is
 * missing, reading fails or the bytes are not an image.
 */
package cyrabex.wxshop.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapUtils
{
    private static int defaultSampleSize = 1;
    private static int maxBytes = 1024 * 1024;

    /**
     * 根据路径获取图片资源<br>
     * 
     * @param filePath
     * @return
     */
    public static Bitmap loadBitmap(String filePath)
    {
        Bitmap pickPhoto = null;
        if(filePath != null){
            File photoFile = new File(filePath);
            if(photoFile.exists()){
                // The stream is closed whether or not decoding succeeds; decodeStream returns null
                // rather than throwing for data it cannot decode.
                try (FileInputStream in = new FileInputStream(photoFile)) {
                    pickPhoto = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }    
        return pickPhoto;
    }
    
}
