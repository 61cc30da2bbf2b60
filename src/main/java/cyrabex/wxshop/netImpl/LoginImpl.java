/*
 * Sends the username and password by POST to the login endpoint and copies the session fields of
 * the answer's data into the result bundle.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.config.ApiConfig;

/**
 * Logs in with username (the mobile) and password; the answer's data is the shop's session.
 */
public class LoginImpl extends RegImpl {

	public LoginImpl(Context context) {
		super(context);
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		JSONObject data = jo.getJSONObject("data");
		// optString gives an empty string for an absent field, so each of these keys is always
		// present in the bundle.
		for (String key : new String[] {"mobile", "sessionid", "shopid", "shopname", "avatar", "nickname", "openid", "useqiniu"}) {
			bundle.putString(key, data.optString(key));
		}
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("username", data.getString("username"));
		params.put("password", data.getString("password"));
		params.put("request_url", ApiConfig.getInstance().getLoginUrl());
		params.put("http_method", "post");
		params.put("response", 1);
		return params;
	}
}
