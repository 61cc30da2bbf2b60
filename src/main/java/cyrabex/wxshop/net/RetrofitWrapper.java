package cyrabex.wxshop.net;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.EBean;

import cyrabex.wxshop.WxShopApplication;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Makes Retrofit services for a host; every request carries the headers set here.
 */
@EBean
public class RetrofitWrapper {

	/**
	 * Headers are sent in the order added, and adding the same name again replaces its value.
	 */
	final Map<String, String> headers = new LinkedHashMap<String, String>();

	/** The fields every server answer has; respcd "0000" is success. */
	public static class CommonJsonBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String respcd;
		public String resperr;
	}

	/** Requests to the shop server carry the login session. */
	public void init() {
		// The session is read when this runs. A later login is not picked up until init is called
		// again.
		addHeader("Cookie", "sessionid=" + WxShopApplication.userInfo.getSessionId());
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public <T> T create(Class<T> service, String url) {
		// The interceptor reads the headers on each request, so headers added after create still
		// apply.
		return new RestAdapter.Builder().setEndpoint(url).setRequestInterceptor(new RequestInterceptor() {
			public void intercept(RequestFacade request) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					request.addHeader(header.getKey(), header.getValue());
				}
			}
		}).build().create(service);
	}
}
