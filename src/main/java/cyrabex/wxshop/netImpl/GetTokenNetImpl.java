/*
 * Fetches an access token with a GET request and extracts it from the reply. setRequestParameter
 * copies the optional apptype, openid and renew values into the parameter map, along with a fixed
 * endpoint. jsonParse stores respcd and resperr in the inherited bundle, then reads access_token
 * from the nested data object when respcd is "0000".
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.net.NetRequest;

public class GetTokenNetImpl extends NetRequest {

	public GetTokenNetImpl(Context context) {
		super(context);
	}

	@Override
	protected Bundle jsonParse(String jsonStr) {
		
		if(jsonStr != null && jsonStr.length() > 0)
		{
			try
			{
				JSONObject jo = new JSONObject(jsonStr);
				String respCode = jo.getString("respcd");
				String respErr = jo.getString("resperr");
				bundle.putString("respCode", respCode);
				bundle.putString("resperr", respErr);
				// A code other than "0000" returns early with json_return still 1 and errorMsg
				// set, so json_return alone does not separate this case from success; respCode and
				// errorMsg do. Only empty input or a parse failure gives -1.
				if( respCode == null || !respCode.equals("0000")){
					bundle.putInt("json_return", 1);
					bundle.putString("errorMsg","未知错误，请重试");
					return bundle;
				}
				
				if(jo.has("data")) {
					// data is read as a string and parsed again, so it must hold a JSON object; an
					// empty string leaves access_token unset while json_return stays 1.
					String data = jo.getString("data");
					if(data != null && !data.equals("")) {
						JSONObject token = new JSONObject(data);
						if(token.has("access_token"))
							bundle.putString("access_token", token.getString("access_token"));
					}
				}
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
			if(data.containsKey("apptype"))
				params.put("apptype", data.getString("apptype"));
			
			if(data.containsKey("openid"))
				params.put("openid", data.getString("openid"));
			
			if(data.containsKey("renew"))
				params.put("renew", data.getString("renew"));
			
			params.put("request_url", "https://gateway.shop-api.example/app/v1/qmmtoken");
			
			params.put("http_method", "get");
			params.put("response", 1);
		}catch(Exception e){
			Logger.logException(e);
			params.put("response", 7);
		}
		
		
		return params;
	}

}
