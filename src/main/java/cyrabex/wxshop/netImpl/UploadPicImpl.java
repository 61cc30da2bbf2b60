/*
 * Uploads a picture to the shop server. The file at fileUrl becomes the POST body, its name goes
 * in the url query, and parseData returns the server's url field.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.config.ApiConfig;

/**
 * Uploads one picture (fileUrl, fileName) to the shop server; the answer's url comes back as "url".
 */
public class UploadPicImpl extends RegImpl {

	public UploadPicImpl(Context context) {
		super(context);
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		bundle.putString("url", jo.getString("url"));
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("name", data.getString("fileName"));
		// A missing file shows up only in send, which then yields no answer, so the result carries
		// the network failure message.
		params.put("file", new File(data.getString("fileUrl")));
		params.put("request_url", ApiConfig.getInstance().getUploadUrl());
		params.put("http_method", "post");
		params.put("response", 1);
		return params;
	}
}
