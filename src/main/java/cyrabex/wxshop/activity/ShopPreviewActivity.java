/*
 * Previews the shop page with a picked background picture and, on confirm, saves that picture as
 * the shop's background on the server. onCreate loads a preview URL built from the shop id and the
 * picture's path. The confirm click shows a loading dialog, runs renewShopBG on a new thread and
 * hands the outcome to onSaved, which the generated subclass runs on the main thread. onSaved
 * dismisses the dialog and either toasts a retry message or finishes with RESULT_OK.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.net.RetrofitWrapper;
import cyrabex.wxshop.net.RetrofitWrapperProvider;
import cyrabex.wxshop.netImpl.ItemEditNetService;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;
import cyrabex.wxshop.view.LoadingDialog;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Shows the shop's page with the chosen background; confirmed, saves it as the shop's background
 * and closes with RESULT_OK.
 */
@EActivity
public class ShopPreviewActivity extends GeneralWebViewActivity {

    @Extra
    ImageWrapper wrapper;
    @ViewById(R.id.btn_complete)
    TextView confirmButton;
    LoadingDialog dialog;

    /** Saves url as the shop's background (bg_url); true when the server took it. */
    static boolean renewShopBG(Context context, String url) throws Exception {
        RetrofitWrapper retrofitWrapper = RetrofitWrapperProvider.create(context);
        retrofitWrapper.init();
        // The call is synchronous, so it must stay off the main thread; onConfirmClick calls it
        // from a worker thread.
        Response response = retrofitWrapper.create(ItemEditNetService.class, ApiConfig.baseUrl).renewShopBG(url);
        // The body is decoded as UTF-8 JSON into the common bean; a cast or parse failure
        // propagates, and onConfirmClick logs it and treats it as not saved.
        RetrofitWrapper.CommonJsonBean answer = new Gson().fromJson(
                new String(((TypedByteArray) response.getBody()).getBytes(), "UTF-8"), RetrofitWrapper.CommonJsonBean.class);
        // Only the code "0000" counts as success; equals is called on the literal, so a missing
        // respcd gives false.
        return "0000".equals(answer.respcd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton.setVisibility(View.VISIBLE);
        // The shop id is appended right after the base preview URL, and the path is URL-encoded so
        // that characters such as & or spaces cannot split the bg_url parameter.
        loadUrl(ApiConfig.getInstance().getShopPreviewUrl() + WxShopApplication.userInfo.getShopId()
                + "&bg_url=" + Uri.encode(wrapper.getImgPath()));
    }

    @Click(R.id.btn_complete)
    void onConfirmClick() {
        // Kept in a field so onSaved can dismiss the same dialog later.
        dialog = LoadingDialog.create(this).setMessage("正在保存…");
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                // saved stays false when renewShopBG throws, so any exception is reported as a
                // failed save.
                boolean saved = false;
                try {
                    saved = renewShopBG(ShopPreviewActivity.this, wrapper.getImgPath());
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // Called on the worker thread; the subclass's override posts it to the main looper
                // before the dialog and views are touched.
                onSaved(saved);
            }
        }).start();
    }

    @UiThread
    void onSaved(boolean saved) {
        dialog.dismiss();
        if (!saved) {
            ToastUtil.showShortToast(this, "保存失败，请重试");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
