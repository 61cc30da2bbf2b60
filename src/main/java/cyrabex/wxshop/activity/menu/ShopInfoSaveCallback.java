/*
 * Finishes a shop info save. On success it shows a saved toast unless isSilentSave is set, stores
 * the info through keepSavedShopInfo, returns RESULT_OK and closes ShopInfoActivity. A failed save
 * does nothing, so the screen stays open.
 */
package cyrabex.wxshop.activity.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.ui.ToastUtil;

final class ShopInfoSaveCallback extends BaseCallback {
    ShopInfoSaveCallback(ShopInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onFailed(Bundle data) {
    }

    @Override
    public final void onSuccess(Bundle data) {
        if (!activity.isSilentSave) {
            ToastUtil.showLongToast(activity, "保存成功");
        }
        ShopInfoActivity.keepSavedShopInfo(activity);
        Intent intent = new Intent(activity, ManageShopNTActivity.class);
        // The caller sees a successful result carrying an intent aimed at ManageShopNTActivity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final ShopInfoActivity activity;
}
