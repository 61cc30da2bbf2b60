/*
 * Requests carriage information for one good. setRequestParameter sends the goodid from the Bundle
 * by POST to the URL that ApiConfig supplies, and jsonParse turns the reply into bundle entries.
 * Only a respcd of "0000" yields json_return 1, errorMsg "success" and a json_cache_key taken from
 * the current time in milliseconds. Any other code, unparsable JSON or empty input yields -1.
 */
package cyrabex.wxshop.netImpl;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.net.NetRequest;

public class CarriageGoodImpl extends NetRequest {

	public CarriageGoodImpl(Activity activity) {
		super(activity);
		setNoNeedShowDialog();
	}

	@Override
	protected Bundle jsonParse(String jsonStr) {
		if(null != jsonStr && jsonStr.length()>0){
			String errorMsg;
			try
			{
				JSONObject jo = new JSONObject(jsonStr);
				String respCode = jo.getString("respcd");
				if(respCode.equals("0000")){
					errorMsg = "success";
					bundle.putString("errorMsg", errorMsg);
				}
				else if (!respCode.equals("0000")){
					bundle.putInt("json_return", -1);
					Logger.logInfo("jsonStr is null or jsonStr.length is 0");
					errorMsg = "未知错误，请重试";
					bundle.putString("errorMsg",errorMsg);
					return bundle;
				}
				
				// The cache key is the millisecond timestamp written as a decimal string, for
				// example 123456 becomes "123456", so each successful parse gets a fresh key.
				Long timestamp = System.currentTimeMillis();
				bundle.putString("json_cache_key", "" +timestamp);
				bundle.putInt("json_return", 1);

				
			}
			catch(Exception exception)
			{
				Logger.logException(exception);
				bundle.putInt("json_return", -1);
			}
		}
		else
		{
			bundle.putInt("json_return", -1);
			Logger.logInfo("jsonStr is null or jsonStr.length is 0");
		}

		return bundle;
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		
		try{

			params.put("goodid", data.getString("goodid"));
			
			params.put("request_url", ApiConfig.getInstance().getCarriageUrl());
			
			params.put("http_method", "post");
			params.put("response", 1);
		}catch(Exception e){
			Logger.logException(e);
			params.put("response", 7);
		}
		
		
		return params;
	}

}
