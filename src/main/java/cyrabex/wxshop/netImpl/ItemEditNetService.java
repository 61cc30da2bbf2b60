/*
 * Retrofit interface: renewShopBG POSTs the given URL as multipart part bg_url and returns the raw
 * Response.
 */
package cyrabex.wxshop.netImpl;

import retrofit.client.Response;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

public interface ItemEditNetService {
	@Multipart
	@POST("/qmm/wd/app/renew_shopbg")
	Response renewShopBG(@Part("bg_url") String bgImgUrl);
}
