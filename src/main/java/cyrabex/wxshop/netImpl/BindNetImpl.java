/*
 * Builds the bind request and reads its reply. setRequestParameter copies whichever of five
 * optional Bundle keys are present into an ordered map, along with a fixed endpoint, the POST
 * method and a response flag. jsonParse copies respcd and resperr from the JSON reply into the
 * inherited bundle, setting json_return to 1 when both parse and to -1 otherwise.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.net.NetRequest;

public class BindNetImpl extends NetRequest {

	public BindNetImpl(Context context) {
		super(context);
	}

	@Override
	protected Bundle jsonParse(String jsonStr) {
		if(jsonStr != null && jsonStr.length() > 0)
		{
			try
			{
				JSONObject jo = new JSONObject(jsonStr);
				// getString throws if either key is absent, so a reply lacking respcd or resperr
				// falls to the catch and yields -1; the code value itself is not checked here.
				String respCode = jo.getString("respcd");
				String respErr = jo.getString("resperr");
				bundle.putString("respCode", respCode);
				bundle.putString("resperr", respErr);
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
		}

		return bundle;
		
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		
		try{
			if(data.containsKey("apptype"))
				params.put("apptype", data.getString("apptype"));
			
			if(data.containsKey("openid"))
				params.put("openid", data.getString("openid"));
			
			if(data.containsKey("platform"))
				params.put("platform", data.getString("platform"));
			
			if(data.containsKey("buid"))
				params.put("buid", data.getString("buid"));
			
			if(data.containsKey("bcid"))
				params.put("bcid", data.getString("bcid"));
			
			params.put("request_url", "https://gateway.shop-api.example/app/v1/bindqmm");
			
			params.put("http_method", "post");
			params.put("response", 1);
		}catch(Exception e){
			Logger.logException(e);
			params.put("response", 7);
		}
		
		
		return params;
	}

}
