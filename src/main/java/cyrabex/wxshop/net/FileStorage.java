package cyrabex.wxshop.net;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps pictures on the device's storage: the picked and taken pictures, and the
 * compressed copies made before an upload.
 */
public final class FileStorage {

    public static boolean isStorageAvailable() {
        // Only a mounted storage counts; a read-only mount does not.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "wxshop/" + name);
        // The directory is created on each call when it is missing.
        dir.mkdirs();
        // The separator is appended so callers can add a file name directly.
        return dir.getPath() + File.separator;
    }

    /** The pictures taken or picked; ends with a separator. */
    public static String getImageDir() {
        return dir("images");
    }

    /** The compressed copies waiting to be uploaded; ends with a separator. */
    public static String getImageCachePath() {
        return dir("cache");
    }

    /**
     * This is the same directory as the image cache.
     */
    public static String getDirectory() {
        return getImageCachePath();
    }

    /**
     * This is also the same directory as the image cache.
     */
    public static String getPicCacheDir() {
        return getImageCachePath();
    }
}
