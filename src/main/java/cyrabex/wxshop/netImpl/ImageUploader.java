/*
 * Uploads the cached JPEG held by an ImageWrapper and, on success, points the wrapper's image path
 * at the remote copy. uploadImage picks one of two routes from the session's useQiniu flag. Each
 * route builds a service through the shared RetrofitWrapper, posts the file and returns true only
 * when the response names the stored image.
 */
package cyrabex.wxshop.netImpl;

import java.util.UUID;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.net.RetrofitWrapper;

import retrofit.mime.TypedFile;

@EBean
public class ImageUploader {

	@Bean
	RetrofitWrapper retrofitWrapper;
	
	public boolean uploadImage(ImageWrapper iw){
		Boolean result;
		// The flag is read on every call, so a session change applies from the next upload.
		if (WxShopApplication.session.useQiniu) {
			result = uploadToQiniu(iw);
		} else {
			result = uploadToCyrabex(iw);
		}
		return result;
	}
	
	boolean uploadToCyrabex(ImageWrapper iw) {
		boolean succ = false;
		// init() runs before create() here, while the other route only adds a header to the
		// wrapper.
		retrofitWrapper.init();
		ImageUploadService service = retrofitWrapper.create(ImageUploadService.class, 
				WxShopApplication.session.apiUrl!=null && !WxShopApplication.session.apiUrl.equals("")? WxShopApplication.session.apiUrl: ApiConfig.baseUrl);
		ImageUploadService.ImageUploadResponseWrapper responseWrapper = service.uploadImg(new TypedFile("image/jpeg", iw.getCachedImgFile()));
		// A null at any step of the response chain, or an empty url, leaves the path unchanged and
		// returns false.
		if (responseWrapper != null && responseWrapper.data != null && responseWrapper.data.url != null && !responseWrapper.data.url.equals("")) {
			iw.setImgPath(responseWrapper.data.url);
			succ = true;
		}
		return succ;
	}

	boolean uploadToQiniu(ImageWrapper iw) {
		boolean succ = false;
		retrofitWrapper.addHeader(
				"User-Agent", com.qiniu.upload.tool.a.a);
		ImageUploadService.ImgUploadedWrapper resultWrapper = retrofitWrapper.create(
				ImageUploadService.class, com.qiniu.upload.tool.a.e).uploadImg(
				AppUtils.getUploadToken(), UUID.randomUUID().toString()+".jpg",
				new TypedFile("image/jpeg", iw.getCachedImgFile()));
		if (resultWrapper != null && resultWrapper.key != null
				&& !resultWrapper.key.equals("")) {
			iw.setImgPath("http://"+com.qiniu.upload.tool.a.h+"/"+resultWrapper.key);
			// The cached file is removed only on this route; uploadToCyrabex keeps it.
			iw.deleteCacheImg();
			succ = true;
		}
		return succ;
	}
}
