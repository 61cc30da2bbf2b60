package cyrabex.wxshop.selectpic;

/**
 * One picture chosen in the album: its file, and the compressed copy that is uploaded.
 */
public class ImageItem {
    public String imagePath;
    /**
     * The constructor leaves this unset. UploadPicMulImpl uploads this path, not imagePath.
     */
    public String smallPicPath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
