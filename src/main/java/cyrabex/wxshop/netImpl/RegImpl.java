/*
 * Registers by POSTing mobile, password and verify code. It also supplies the JSON handling its
 * subclasses share: jsonParse decides success from respcd and then calls parseData, which each
 * subclass overrides to pull its own fields.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.ui.Logger;

/**
 * Registers a mobile with its password and verify code. Only respcd "0000" is success; any other
 * answer carries the server's message as errorMsg.
 */
public class RegImpl extends NetRequest {

	public RegImpl(Context context) {
		super(context);
	}

	@Override
	protected Bundle jsonParse(String jsonStr) {
		// Starts as a failure with a network message, so a null or empty body (no answer) reports
		// that message.
		bundle.putInt("json_return", -1);
		bundle.putString("errorMsg", "网络有问题哦~可以检查一下网络哦~");
		if (jsonStr != null && jsonStr.length() > 0) {
			try {
				JSONObject jo = new JSONObject(jsonStr);
				String respCode = jo.getString("respcd");
				bundle.putString("respCode", respCode);
				bundle.putString("errorMsg", jo.optString("resperr"));
				// json_return becomes 1 only after parseData returns, so an exception while
				// parsing leaves the request failed.
				if (respCode.equals("0000")) {
					parseData(jo);
					bundle.putInt("json_return", 1);
				}
			} catch (Exception exception) {
				Logger.logException(exception);
				bundle.putString("errorMsg", "未知错误，请重试");
			}
		}
		return bundle;
	}

	/**
	 * Runs only on respcd 0000; registration needs nothing from the data.
	 */
	protected void parseData(JSONObject jo) throws Exception {
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("mobile", data.getString("mobile"));
		params.put("password", data.getString("password"));
		params.put("verify_code", data.getString("verify_code"));
		params.put("request_url", ApiConfig.getInstance().getRegisterUrl());
		params.put("http_method", "post");
		params.put("response", 1);
		return params;
	}
}
