/*
 * Declares Retrofit multipart uploads of an image file to the service's root path. One sends token
 * and key parts and returns the stored key; the other sends only the file and returns a wrapped
 * URL.
 */
package cyrabex.wxshop.netImpl;

import cyrabex.wxshop.net.RetrofitWrapper.CommonJsonBean;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface ImageUploadService {
	
	public static class ImgUploadedWrapper {
		public String key;
	}
	public static class ImageUploadResponse {
		String url;
	}
	
	public static class ImageUploadResponseWrapper extends CommonJsonBean{
		private static final long serialVersionUID = 1L;
		ImageUploadResponse data;
	}
	/**
	 * 上传图片
	 */
	@Multipart
	@POST("/")
	public ImgUploadedWrapper uploadImg(@Part("token") String token, @Part("key")String key, @Part("file") TypedFile file) ;
	
	@Multipart
	@POST("/")
	public ImageUploadResponseWrapper uploadImg(@Part("file") TypedFile file) ;
	
}
