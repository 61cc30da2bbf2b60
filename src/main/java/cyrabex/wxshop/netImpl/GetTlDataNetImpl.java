/*
 * Fetches one page of goods by GET. On success it turns each JSON entry into a GoodsBean and
 * stores the list in ResponseCache under a fresh key. It then returns that key in the result
 * bundle for the screen to read.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cyrabex.wxshop.beans.GoodMSBean;
import cyrabex.wxshop.beans.GoodsBean;
import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.net.ResponseCache;

/**
 * One page of the shop's goods (10 a page, the ones on top first). The goods go to ResponseCache
 * as "orderList" under the key given back as "json_cache_key".
 */
public class GetTlDataNetImpl extends RegImpl {

	public GetTlDataNetImpl(Context context) {
		super(context);
		setNoNeedShowDialog();
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		// A missing data or goods field throws, which RegImpl turns into a failure carrying its
		// generic message.
		JSONArray goods = jo.getJSONObject("data").getJSONArray("goods");
		ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			GoodsBean bean = new GoodsBean();
			bean.setGoodsId(g.getString("id"));
			bean.setGoodName(g.getString("name"));
			bean.setGoodDesc(g.optString("desc"));
			bean.setPriceStr(g.getString("price"));
			bean.setImageUrl(g.optString("img"));
			bean.setWeight(g.optInt("weight"));
			// Only entries with ms_id get a GoodMSBean; such an entry must then also carry
			// ms_price, or the whole page fails.
			if (g.has("ms_id")) {
				bean.setMsBean(new GoodMSBean(g.getString("ms_id"), g.getString("ms_price")));
			}
			list.add(bean);
		}
		// nanoTime gives each page its own key, so every successful call adds a new cache entry.
		String key = "goods_" + System.nanoTime();
		HashMap<String, Object> page = new HashMap<String, Object>();
		page.put("orderList", list);
		ResponseCache.getInstance().put(key, page);
		bundle.putString("json_cache_key", key);
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("page", data.getString("page"));
		params.put("request_url", ApiConfig.getInstance().getGoodsListUrl());
		params.put("http_method", "get");
		params.put("response", 1);
		return params;
	}
}
