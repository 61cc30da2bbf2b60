/*
 * Posts the shop name and avatar to the shop-info endpoint; since parseData is not overridden,
 * success needs only respcd 0000 and returns just respCode and errorMsg.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import cyrabex.wxshop.config.ApiConfig;

/**
 * Saves the shop's name and avatar url for the logged-in shop.
 */
public class ShopInfoImpl extends RegImpl {

	public ShopInfoImpl(Context context) {
		super(context);
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("shopname", data.getString("shopname"));
		params.put("avatar", data.getString("avatar"));
		params.put("request_url", ApiConfig.getInstance().getShopInfoUrl());
		params.put("http_method", "post");
		params.put("response", 1);
		return params;
	}
}
