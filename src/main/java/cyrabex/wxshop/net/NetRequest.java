/*
 * Runs one server call off the main thread. The subclass turns the caller's bundle into a
 * parameter map, and send builds and performs the HTTP request from that map. The subclass's
 * jsonParse then turns the raw body, or null on any failure, into a result bundle. That result
 * goes back through the callback's handler, which dismisses the optional loading dialog and picks
 * onSuccess or onFailed from json_return. The map mixes control keys (request_url, http_method,
 * response, file) with the query parameters.
 */
package cyrabex.wxshop.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.view.LoadingDialog;

/**
 * One call to the server. The subclass names the parameters, the url ("request_url") and the
 * method ("http_method"), and parses the answer into {@link #bundle}; json_return 1 is success.
 */
public abstract class NetRequest {
    protected final Context context;
    /**
     * Filled by the subclass's jsonParse and returned as the result; the same instance serves
     * every request made by this object.
     */
    protected Bundle bundle = new Bundle();
    private boolean showDialog = true;

    public NetRequest(Context context) {
        this.context = context;
    }

    public void setNoNeedShowDialog() {
        showDialog = false;
    }

    protected abstract Map<String, Object> setRequestParameter(Bundle data);

    protected abstract Bundle jsonParse(String jsonStr);

    public void request(Bundle data, final BaseCallback callback) {
        final Map<String, Object> params = setRequestParameter(data);
        // The dialog is shown only for an Activity context and only if setNoNeedShowDialog was not
        // called.
        final LoadingDialog dialog = showDialog && context instanceof Activity
                ? LoadingDialog.create(context) : null;
        if (dialog != null) {
            dialog.setMessage(context.getString(R.string.loading));
            dialog.show();
        }
        new Thread(new Runnable() {
            public void run() {
                // response 7: the parameters could not be built, so nothing is sent
                final Bundle result = jsonParse(Integer.valueOf(7).equals(params.get("response"))
                        ? null : send(params));
                // Posted through the callback's handler, so the dismissal and the callback run on
                // that handler's thread, the main thread by default.
                callback.post(new Runnable() {
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // jsonParse must return a bundle carrying json_return; any value other
                        // than 1 counts as failure.
                        if (result.getInt("json_return") == 1) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String send(Map<String, Object> params) {
        try {
            StringBuilder query = new StringBuilder();
            // Control keys and null values are skipped; the rest are URL-encoded as UTF-8, so
            // page=2 and name "a b" give page=2&name=a+b.
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null || e.getKey().equals("request_url")
                        || e.getKey().equals("http_method") || e.getKey().equals("response")
                        || e.getKey().equals("file")) {
                    continue;
                }
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            boolean post = "post".equals(params.get("http_method"));
            // a "file" is sent as the body, the other parameters then go in the url
            File file = (File) params.get("file");
            String url = (String) params.get("request_url");
            // GET always carries the query in the url; POST carries it there only when a file is
            // the body, otherwise the query is the form body. The joiner is & when the url already
            // has a ?.
            if ((!post || file != null) && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Every request carries the logged-in session id as a cookie, read from the
            // application's user info.
            conn.setRequestProperty("Cookie", "sessionid=" + WxShopApplication.userInfo.getSessionId());
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", file != null ? "application/octet-stream"
                        : "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(file != null ? Files.readAllBytes(file.toPath()) : query.toString().getBytes("UTF-8"));
                out.close();
            }
            // For codes 400 and above the error stream is read, so the server's error body still
            // reaches jsonParse.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // A null stream leaves the body empty, so an empty string is returned.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a timeout, a bad url or an unreadable file, is logged and
            // yields null, which jsonParse receives as no answer.
            Logger.logException(e);
            return null;
        }
    }
}
