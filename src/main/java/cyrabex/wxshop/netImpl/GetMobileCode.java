package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import cyrabex.wxshop.config.ApiConfig;

/**
 * Asks the server to send a verify code to a mobile; count tells it which attempt this is.
 */
public class GetMobileCode extends RegImpl {

	public GetMobileCode(Context context) {
		super(context);
		// No loading dialog is shown for this request.
		setNoNeedShowDialog();
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("mobile", data.getString("mobile"));
		// The count is sent as the bundle's string. If it is absent, the null value is left out of
		// the request.
		params.put("count", data.getString("count"));
		params.put("request_url", ApiConfig.getInstance().getMobileCodeUrl());
		params.put("http_method", "post");
		// Any value other than 7 lets the request be sent.
		params.put("response", 1);
		return params;
	}
}
