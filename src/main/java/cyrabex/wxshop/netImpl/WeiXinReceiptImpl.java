package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.config.ApiConfig;

/**
 * Asks the server for a receipt of the amount with its note, under the shop's session; the answer
 * carries the receipt's goodid. The screen shows its own progress, so no dialog.
 */
public class WeiXinReceiptImpl extends RegImpl {

	public WeiXinReceiptImpl(Context context) {
		super(context);
		setNoNeedShowDialog();
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		// goodid sits inside the data object. If data or goodid is missing, JSONException is
		// thrown.
		bundle.putString("goodid", jo.getJSONObject("data").getString("goodid"));
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// amount is sent as the string it was given. Nothing here parses it or checks its range.
		params.put("amount", data.getString("amount"));
		params.put("note", data.getString("note"));
		params.put("request_url", ApiConfig.getInstance().getReceiptUrl());
		params.put("http_method", "post");
		params.put("response", 1);
		return params;
	}
}
