/*
 * Drives the app's own network request classes against the server from Net.server and checks what
 * their callbacks deliver. call runs one request and pumps the main looper until either callback
 * fires. login chains the code, register and login requests, then stores the returned session in
 * WxShopApplication.userInfo before the test's own requests. The server is kept across tests, and
 * each test logs in with a different mobile number.
 */
package cyrabex.wxshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.netImpl.BindNetImpl;
import cyrabex.wxshop.netImpl.CarriageGoodImpl;
import cyrabex.wxshop.netImpl.GetMobileCode;
import cyrabex.wxshop.netImpl.GetTokenNetImpl;
import cyrabex.wxshop.netImpl.LoginImpl;
import cyrabex.wxshop.netImpl.RegImpl;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    /**
     * Slot 0 takes the success bundle and slot 1 the failure bundle; it is an array so the
     * anonymous callback can write into it.
     */
    final Bundle[] result = new Bundle[2];

    private Bundle call(NetRequest request, Bundle params) throws Exception {
        // Cleared first so a bundle left by the previous call cannot end the wait at once.
        result[0] = result[1] = null;
        request.request(params, new BaseCallback(Robolectric.setupActivity(Activity.class)) {
            public void onSuccess(Bundle data) {
                result[0] = data;
            }

            public void onFailed(Bundle data) {
                result[1] = data;
            }
        });
        Net.await(() -> result[0] != null || result[1] != null);
        // Success wins; the caller always gets one bundle and tells the outcomes apart by its
        // fields.
        return result[0] != null ? result[0] : result[1];
    }

    private static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        // Reads the arguments as key, value pairs: bundle("a", "1", "b", "2") puts a=1 and b=2. An
        // odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /** An account logged in through the app's own requests: its openid and session. */
    private Bundle login(ShopServer server, String mobile) throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        call(new GetMobileCode(a), bundle("mobile", mobile, "count", "0"));
        call(new RegImpl(a), bundle("mobile", mobile, "password", "secret9", "verify_code", server.verifyCode(mobile)));
        Bundle session = call(new LoginImpl(a), bundle("username", mobile, "password", "secret9"));
        // Only session id, shop id and openid come from the login answer; the three middle fields
        // are left empty.
        WxShopApplication.userInfo.set(session.getString("sessionid"), session.getString("shopid"), "", "", "", session.getString("openid"));
        return session;
    }

    @Test
    public void tokenAndBindReachTheGateway() throws Exception {
        Bundle session = login(Net.server(), "13900139001");
        Activity a = Robolectric.setupActivity(Activity.class);
        Bundle token = call(new GetTokenNetImpl(a), bundle("apptype", "1", "openid", session.getString("openid")));
        assertEquals("0000", token.getString("respCode"));
        assertNotNull(token.getString("access_token"));
        // An openid the server does not know yields the app's generic error text and no token.
        Bundle refused = call(new GetTokenNetImpl(a), bundle("apptype", "1", "openid", "nobody"));
        assertEquals("未知错误，请重试", refused.getString("errorMsg"));
        assertEquals(null, refused.getString("access_token"));

        assertEquals("0000", call(new BindNetImpl(a), bundle("openid", session.getString("openid"), "platform", "wx"))
                .getString("respCode"));
        // The same bind without a platform field is expected to come back with respCode 4002.
        assertEquals("4002", call(new BindNetImpl(a), bundle("openid", session.getString("openid"))).getString("respCode"));
    }

    @Test
    public void carriageNeedsTheShopsGood() throws Exception {
        ShopServer server = Net.server();
        Bundle session = login(server, "13900139002");
        Map<String, Object> good = new HashMap<>();
        good.put("shopid", session.getString("shopid"));
        // The good is registered under the logged-in shop's id, so the request for g1 finds it. g2
        // was never registered and gives json_return -1.
        server.goods.put("g1", good);
        Activity a = Robolectric.setupActivity(Activity.class);
        assertEquals("success", call(new CarriageGoodImpl(a), bundle("goodid", "g1")).getString("errorMsg"));
        // The server records the change on the same map object the test put in.
        assertEquals(true, good.get("carriage"));
        assertEquals(-1, call(new CarriageGoodImpl(a), bundle("goodid", "g2")).getInt("json_return"));
    }
}
