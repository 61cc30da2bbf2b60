package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads one picture to the cloud storage with an upload token; its url is the storage's download
 * domain and the key the storage kept it under.
 */
public class UploadPic4QiNiuImpl extends UploadPicImpl {
	final String token;

	public UploadPic4QiNiuImpl(Context context, String token) {
		super(context);
		this.token = token;
	}

	/**
	 * Shared with the multi-picture upload so both build the same request. The response kind
	 * depends on the token: 7 without one, 1 with one.
	 */
	static Map<String, Object> storageParams(String token, String key, String path) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("token", token);
		params.put("key", key);
		params.put("file", new File(path));
		params.put("request_url", com.qiniu.upload.tool.a.e);
		params.put("http_method", "post");
		params.put("response", token == null ? 7 : 1);
		return params;
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		bundle.putString("url", "http://" + com.qiniu.upload.tool.a.h + "/" + jo.getString("key"));
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		// This key is unique only down to the millisecond. The multi-picture upload adds an index
		// because of that.
		return storageParams(token, "wxshop_" + System.currentTimeMillis() + ".jpg", data.getString("fileUrl"));
	}
}
