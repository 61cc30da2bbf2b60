package cyrabex.wxshop.beans;

import java.io.File;
import java.io.Serializable;

/**
 * One picture: its path (a file's until it is uploaded, then its URL) and the cached file that is
 * uploaded.
 */
public class ImageWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imgPath;
	/**
	 * This is null until setCachedImgFile is called.
	 */
	private File cachedImgFile;

	public String getImgPath() {
		return imgPath;
	}

	/**
	 * Setting the path to a URL after an upload leaves cachedImgFile pointing at the local file.
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public File getCachedImgFile() {
		return cachedImgFile;
	}

	/** The picture is this file, and its path the file's. */
	public void setCachedImgFile(File file) {
		cachedImgFile = file;
		// The path follows the file. A null file throws here, before anything is stored.
		imgPath = file.getPath();
	}

	public void deleteCacheImg() {
		// This needs a cached file set first. Whether the delete succeeded is not reported.
		cachedImgFile.delete();
	}
}
