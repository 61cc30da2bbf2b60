/*
 * Lets the user edit the shop's name and avatar and saves both through ShopInfoImpl. onCreate
 * fills the views from WxShopApplication.userInfo, and the save button calls save(false). Tapping
 * the avatar starts the ImagePicker; an OK result for request 11 is uploaded through the Qiniu or
 * the plain uploader, per session, and the returned URL becomes avatar before save(true) runs.
 * keepSavedShopInfo copies shopName and avatar back into userInfo, leaving the other fields as
 * they were.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidquery.AQuery;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.netImpl.ShopInfoImpl;
import cyrabex.wxshop.netImpl.UploadPic4QiNiuImpl;
import cyrabex.wxshop.netImpl.UploadPicImpl;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.photo.PhotoResult;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * The shop's name and avatar. The save button sends both; a new avatar (picked, cropped and
 * uploaded) is saved at once, silently.
 */
public class ShopInfoActivity extends BaseActivity implements View.OnClickListener {
    EditText nameView;
    ImageView avatarView;
    /**
     * The logged-in avatar URL at first, replaced by each upload's URL; save sends whatever it
     * holds.
     */
    String avatar;
    /**
     * The trimmed name of the latest save that passed the empty check.
     */
    String shopName;
    /**
     * Whether the latest save came from an upload rather than the save button.
     */
    boolean isSilentSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_shop_info);
        nameView = (EditText) findViewById(R.id.shop_info_name);
        avatarView = (ImageView) findViewById(R.id.shop_info_avatar);
        avatar = WxShopApplication.userInfo.getAvatar();
        nameView.setText(WxShopApplication.userInfo.getShopName());
        // An empty URL skips loading; otherwise AQuery loads it with memory and file caching,
        // target width 120 and default_icon_square as fallback.
        if (avatar.length() > 0) {
            new AQuery(this).id(avatarView).image(avatar, true, true, 120, R.drawable.default_icon_square);
        }
        avatarView.setOnClickListener(this);
        findViewById(R.id.shop_info_save).setOnClickListener(this);
        findViewById(R.id.shop_info_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == avatarView) {
            // The picker is a shared instance, so it is pointed at this activity before its source
            // dialog opens.
            ImagePicker.getInstance().initStorage(this);
            ImagePicker.getInstance().showSourceDialog(1);
        } else if (v.getId() == R.id.shop_info_save) {
            save(false);
        } else {
            finish();
        }
    }

    void save(boolean silent) {
        shopName = nameView.getText().toString().trim();
        // A name of only spaces trims to empty and is refused, for silent saves after an upload
        // too, so the uploaded avatar is then left unsaved.
        if (shopName.length() == 0) {
            ToastUtil.showShortToast(this, "请输入店铺名称");
            return;
        }
        isSilentSave = silent;
        Bundle data = new Bundle();
        data.putString("shopname", shopName);
        data.putString("avatar", avatar);
        // The request sends the name and avatar; keepSavedShopInfo later reads the same values
        // from the fields.
        new ShopInfoImpl(this).request(data, new ShopInfoSaveCallback(this, this));
    }

    /** Keeps what the server saved as the logged-in shop's. */
    static void keepSavedShopInfo(ShopInfoActivity activity) {
        WxShopApplication.UserInfo u = WxShopApplication.userInfo;
        // Session, shop id, nickname and open id come from the current user; only name and avatar
        // change.
        u.set(u.getSessionId(), u.getShopId(), activity.shopName, activity.avatar, u.getNickName(), u.getOpenId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and crops stop here, so handleActivityResult is asked only about OK
        // results.
        if (resultCode != RESULT_OK) {
            return;
        }
        PhotoResult photo = ImagePicker.getInstance().handleActivityResult(resultCode, data);
        // a camera or gallery result goes on to the crop; the crop's result is uploaded
        if (photo != null && requestCode == 11) {
            // With useQiniu the Qiniu uploader gets a token from AppUtils; otherwise the plain
            // uploader is used.
            UploadPicImpl upload = WxShopApplication.session.useQiniu
                    ? new UploadPic4QiNiuImpl(this, AppUtils.getUploadToken()) : new UploadPicImpl(this);
            Bundle params = new Bundle();
            params.putString("fileUrl", photo.getPath());
            params.putString("fileName", "avatar.jpg");
            upload.request(params, new BaseCallback(this) {
                public void onSuccess(Bundle result) {
                    // The returned URL replaces avatar first, so the silent save sends the new
                    // picture with the name field as it now stands.
                    avatar = result.getString("url");
                    save(true);
                }

                public void onFailed(Bundle result) {
                    ToastUtil.showShortToast(ShopInfoActivity.this, result.getString("errorMsg"));
                }
            });
        }
    }
}
