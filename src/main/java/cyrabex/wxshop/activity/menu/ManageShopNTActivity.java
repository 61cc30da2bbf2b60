/*
 * Shows the signed-in user's shop goods in a list under a header with the shop name and avatar,
 * and loads the goods page by page through a network request. Taps in the list pin a goods item to
 * the top by sending weight updates to the server, or share the shop or one item to WeChat friends
 * or Moments through ShareSDK. initViews runs once the views are injected: it builds the header,
 * sets the adapter, asks for the first page and starts ShareSDK. onDestroy clears and nulls the
 * goods list and stops the SDK. The goods list, the position maps and several flags are static, so
 * list rows, listeners and callbacks read and change the same state as this screen, often through
 * the static call* helpers.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.ManagePreViewActivity;
import cyrabex.wxshop.anim.CollapseAnimation;
import cyrabex.wxshop.anim.ExpandAnimation;
import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.beans.GoodMSBean;
import cyrabex.wxshop.beans.GoodsBean;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.dialogs.ActionListener;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.netImpl.GetTlDataNetImpl;
import cyrabex.wxshop.share.ShareResultListener;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.DialogUtils;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;
import cyrabex.wxshop.view.CustomImageView;
import cyrabex.wxshop.view.GoodsItemView;
import cyrabex.wxshop.view.LoadingDialog;
import cyrabex.wxshop.view.ManageListView;

@EActivity(R.layout.activity_manage_shop_nt)
public class ManageShopNTActivity extends BaseActivity implements
        AbsListView.OnScrollListener, ActionListener {

    public static int maxPage = 0;

    /**
     * Maps each list index to 0 and is filled by initPositionMap; being static, it is shared by
     * every instance and by the list's rows.
     */
    public static HashMap<Integer, Integer> positionMap;

    public static int topWeight;

    /**
     * While true, loadData shows the search hint in the footer instead of requesting a page;
     * onDestroy sets it back to false.
     */
    public static boolean showingHint = false;

    /**
     * Static and shared with the rows, adapter and callbacks; initViews replaces it with a fresh
     * list and onDestroy clears it and sets it to null.
     */
    public static ArrayList<GoodsBean> goodsList = new ArrayList<GoodsBean>();
    @ViewById(R.id.list_manage_shops)
    ManageListView listView;
    @ViewById(R.id.topGroup)
    LinearLayout container;
    @ViewById(R.id.iv_progress_load)
    ImageView loadingIcon;
    @ViewById
    TextView headerTitle;
    @ViewById(R.id.imgbtn_back)
    ImageButton backButton;
    @ViewById
    View loadingView;
    CustomImageView avatarView;
    GoodsListAdapter goodsAdapter;
    TextView shopNameView;
    CollapseAnimation collapseAnimation;

    private LoadingDialog loadingDialog;
    ExpandAnimation dataCache;
    private LayoutInflater inflater;
    /**
     * Makes sure ShareSDK.initSDK runs once per instance, and tells onDestroy whether stopSDK is
     * needed.
     */
    private boolean sdkInitialized;
    private View headerView;
    private View shopHeaderView;
    private View previewView;
    private View shareShopView;
    String[] shareOptions;
    /**
     * AQuery bound to this activity; loadAvatar uses it to load the header avatar into avatarView.
     */
    AQuery query = new AQuery(this);
    /**
     * Starts at -1; isLoadTriggerVisible compares it against the first visible list position.
     */
    int loadTriggerIndex = -1;
    String url, title;
    /**
     * Page number sent with the next request; -1 means start again from the first page, which
     * loadData sends as "1".
     */
    int page = 1;
    /**
     * Set by loadData before a request goes out; while it stays true, later loadData calls return
     * at once.
     */
    boolean loading;
    boolean reachedEnd = false;
    String lastRequestId = null;
    GoodsBean selectedGoods;
    /**
     * Shares now send message 1 to this handler before they build their parameters, and the list
     * view gets the same handler in initViews.
     */
    Handler uiHandler = new UiHandler(this);
    /**
     * Month-day pattern, e.g. "03-07", using the Chinese locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd",
            Locale.CHINESE);

    /**
     * Toggled by onTopClick and read through isTopPending.
     */
    boolean topPending = false;

    // what the list's rows, listeners and animations share with this screen
    static HashMap<Integer, Integer> selectionMap;
    static int detailHeight;
    static int clickedPosition = -1;
    /**
     * Chooses the footer text in hideLoading and makes loadMore skip the request once set.
     */
    static boolean noMorePages;
    boolean isAnimating;
    int expandedPosition = -1;
    ExpandAnimation expandAnimation;
    String jsonCacheKey;
    /**
     * The clicked view's tag holds its GoodsItemView row. Example: the top item has weight 5 and
     * an unpinned item (weight 0) is tapped, so it gets weight 6; tapping an item whose weight is
     * positive sets it to 0.
     */
    final View.OnClickListener operateListener = new View.OnClickListener() {
        public void onClick(View v) {
            GoodsItemView row = (GoodsItemView) v.getTag();
            GoodsBean goods = row.getGoods();
            // on top again: one above the one on top now; off top: weight 0
            goods.setWeight(goods.getWeight() > 0 ? 0 : goodsList.get(0).getWeight() + 1);
            // onTopClick moves the row in the adapter and sends the weight just set to the server.
            onTopClick(goods, row);
        }
    };
    /**
     * Like operateListener, reads the row from the view's tag and opens the share dialog for that
     * row's goods.
     */
    final View.OnClickListener shareListener = new View.OnClickListener() {
        public void onClick(View v) {
            showGoodsShareDialog(((GoodsItemView) v.getTag()).getGoods());
        }
    };

    /**
     * Static accessors like this one let the helper listener and callback classes read state and
     * reach the private share methods of a given activity.
     */
    static boolean isNotAnimating(ManageShopNTActivity activity) {
        return !activity.isAnimating;
    }

    static void callShareGoodsToMoments(ManageShopNTActivity activity, GoodsBean goods) {
        activity.shareGoodsToMoments(goods);
    }

    static void callShareGoodsToWechat(ManageShopNTActivity activity, GoodsBean goods) {
        activity.shareGoodsToWechat(goods);
    }

    static void callShowShopShareDialog(ManageShopNTActivity activity) {
        activity.showShopShareDialog();
    }

    static void callShareShopToMoments(ManageShopNTActivity activity) {
        activity.shareShopToMoments();
    }

    static void callShareShopToWechat(ManageShopNTActivity activity) {
        activity.shareShopToWechat();
    }

    /** Every row of the new list starts closed. */
    static void onGoodsListChanged() {
        // Puts 0 for every index of the current goods list into both maps. selectionMap is never
        // created here, so it must be set before this runs or putAll fails.
        initPositionMap();
        selectionMap.putAll(positionMap);
    }

    /**
     * Footer text: "tap to load more" while more pages remain; otherwise an empty-shop message if
     * no goods were loaded, or "no more" if some were.
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        dismissLoadingDialog();
        setFooterText(!noMorePages ? "点击加载更多" : goodsList.isEmpty() ? "店铺里还没有商品" : "没有更多了");
    }

    void loadMore() {
        // at the end the last page is not asked for again: its goods would be listed twice
        if (!noMorePages) {
            loadData();
        }
    }

    /**
     * Does nothing if the list has no footer or the footer has no text view with that id.
     */
    private void setFooterText(String text) {
        View footer = listView.getFooterView();
        if (footer != null) {
            TextView indicator = (TextView) footer
                    .findViewById(R.id.footer_body_text);
            if (indicator != null) {
                indicator.setText(text);
            }
        }
    }

    /**
     * The option array is reread and its fourth entry (index 3) is relabelled to copy the goods
     * link, so the resource needs at least four entries. The chosen goods is stored in
     * selectedGoods and passed to the listener that acts on the pick.
     */
    private void showGoodsShareDialog(GoodsBean goodsBean) {
        shareOptions = getResources().getStringArray(R.array.share_friends);
        shareOptions[3] = "复制商品链接";
        MobclickAgent.onEvent(this, "share_goods_manage");
        selectedGoods = goodsBean;
        DialogUtils.showListDialog(this, getString(R.string.share_to), shareOptions,
                new GoodsShareListener(this, goodsBean));
    }

    /**
     * Compares by reference: true only when the first list item is a different object and has a
     * positive weight. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    static public boolean isOtherTopWithWeight(GoodsBean bean) {
        GoodsBean mostTopBean = goodsList.get(0);
        return mostTopBean != bean && mostTopBean.getWeight() > 0;
    }

    /**
     * Builds a web-page share for Moments: the link ends in the goods id, the text is the
     * description cut to 100 characters plus "..." (a 150-character description keeps its first
     * 100), and the title uses flash-sale wording with the sale price when the goods has a sale
     * record with an id, or new-product wording with the normal price otherwise.
     */
    private void shareGoodsToMoments(GoodsBean goodsBean) {
        uiHandler.sendEmptyMessage(1);
        WechatMoments.ShareParams params = new WechatMoments.ShareParams();
        params.shareType = Platform.SHARE_WEBPAGE;
        params.url = "http://shop-share.example/item_detail/"
                + goodsBean.getGoodsId();
        params.imageUrl = goodsBean.getImageUrl();
        String description = goodsBean.getGoodDesc();
        // getGoodDesc must not be null here, or length() throws.
        if (description.length() > 100) {
            description = description.substring(0, 100) + "...";
        }
        params.text = description;
        GoodMSBean ms = goodsBean.getMsBean();
        if (ms == null || ms.getId() == null) {
            params.title = "【新品推荐】" + goodsBean.getGoodName()
                    + "仅需" + goodsBean.getPriceStr()
                    + "元，欢迎进店选购下单哟！";
        } else {
            params.title = "【限时秒杀】" + goodsBean.getGoodName()
                    + "特价" + ms.getNewprice() + "元，手快有、手慢无哦！";
        }
        Platform platform = ShareSDK.getPlatform(this, "WechatMoments");
        platform.setPlatformActionListener(new ShareResultListener(this));
        platform.share(params);
    }

    /**
     * Same parameters as shareGoodsToMoments, sent to the WeChat friends platform instead.
     */
    private void shareGoodsToWechat(GoodsBean goodsBean) {
        uiHandler.sendEmptyMessage(1);
        Wechat.ShareParams params = new Wechat.ShareParams();
        params.shareType = Platform.SHARE_WEBPAGE;
        params.url = "http://shop-share.example/item_detail/"
                + goodsBean.getGoodsId();
        params.imageUrl = goodsBean.getImageUrl();
        String description = goodsBean.getGoodDesc();
        if (description.length() > 100) {
            description = description.substring(0, 100) + "...";
        }
        params.text = description;
        GoodMSBean ms = goodsBean.getMsBean();
        if (ms == null || ms.getId() == null) {
            params.title = "【新品推荐】" + goodsBean.getGoodName()
                    + "仅需" + goodsBean.getPriceStr()
                    + "元，欢迎进店选购下单哟！";
        } else {
            params.title = "【限时秒杀】" + goodsBean.getGoodName()
                    + "特价" + ms.getNewprice() + "元，手快有、手慢无哦！";
        }
        Platform platform = ShareSDK.getPlatform(this, "Wechat");
        platform.setPlatformActionListener(new ShareResultListener(this));
        platform.share(params);
    }

    /**
     * Creates the map on first use, then writes 0 for indexes 0 to size-1: with 3 goods it holds
     * {0:0, 1:0, 2:0}. Keys beyond the current size, left by a longer earlier list, are not
     * removed.
     */
    final protected static void initPositionMap() {
        if (positionMap == null) {
            positionMap = new HashMap<Integer, Integer>();
        }

        int i = 0;
        int count = goodsList.size();
        while (i < count) {
            positionMap.put(i, 0);
            i++;
        }
    }

    /**
     * Does nothing while a request is in flight. With the search hint showing, it only changes the
     * footer text and leaves loading false.
     */
    final void loadData() {
        if (loading) {
            return;
        }
        if (showingHint) {
            setFooterText(getResources().getString(R.string.search_hint));
        } else {
            loading = true;
            loadingView.setVisibility(View.VISIBLE);
            setFooterText("加载中...");
            NetRequest netRequest = new GetTlDataNetImpl(this);
            Bundle bundle = new Bundle();
            // A reload sets page to -1, so that case asks for page "1"; any other value is sent as
            // it is, e.g. page 3 as "3".
            if (page == -1) {
                bundle.putString("page", "1");
            } else {
                bundle.putString("page", page + "");
            }
            // The callback gets this activity both as its context and as its owner, plus the UI
            // handler.
            netRequest.request(bundle, new ManageShopPageCallback(this, this, uiHandler));
        }
    }

    // 判断触发加载的位置是否已接近可见区域
    private boolean isLoadTriggerVisible() {
        // With loadTriggerIndex at -1 the result is true when the first visible position is 0 or 1
        // (-1 + 2 = 1 >= 1) and false from 2 on.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        listView.getLastVisiblePosition();
        return loadTriggerIndex + 2 >= firstVisiblePosition;
    }

    /**
     * The badge shows while the "header_img_isnew" preference is true, and also when that key was
     * never written, because the default is true.
     */
    private void updateHeaderBadge() {
        if (getSharedPreferences("config", MODE_PRIVATE).getBoolean(
                "header_img_isnew", true)) {
            headerView.findViewById(R.id.header_img_badge).setVisibility(
                    View.VISIBLE);
        } else {
            headerView.findViewById(R.id.header_img_badge).setVisibility(
                    View.INVISIBLE);
        }
    }

    /**
     * The avatar equal to this fixed default image is never requested, so the header keeps the
     * layout's own picture. Otherwise AQuery loads it with memory and file caching, a target width
     * of 120 and default_icon_square as fallback.
     */
    private void loadAvatar() {
        if (!WxShopApplication.userInfo.getAvatar().equals(
                "http://imgstore01.qiniudn.com/defaul_tavator1.png")) {
            query.id(avatarView).image(WxShopApplication.userInfo.getAvatar(), true, true, 120,
                    R.drawable.default_icon_square,
                    new ManageShopImageLoadListener(this));
        }
    }

    /**
     * The dialog is created once and reused until dismissLoadingDialog drops it. Nothing is shown
     * while the activity is finishing, as showing a dialog on a finishing window can fail.
     */
    private void showLoadingDialog() {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this);
                loadingDialog.setMessage("加载中...");
            }
            loadingDialog.show();
        }
    }

    /**
     * Same list as the goods dialog, with the fourth entry relabelled to copy the shop link; the
     * picked option goes to ManageShopShareListener.
     */
    private void showShopShareDialog() {
        shareOptions = getResources().getStringArray(R.array.share_friends);
        MobclickAgent.onEvent(this, "share_shop_manage");
        shareOptions[3] = "复制店铺链接";
        DialogUtils.showListDialog(this, getString(R.string.share_to), shareOptions,
                new ManageShopShareListener(this));
    }

    /**
     * With no goods only a toast is shown and nothing is shared. Otherwise the title is the fixed
     * slogan, then a tag and the first goods name, then its description cut to 100 characters; the
     * same string is also used as the text.
     */
    private void shareShopToMoments() {
        uiHandler.sendEmptyMessage(1);
        if (goodsList.size() == 0) {
            ToastUtil.showShortToast(this, "亲，店铺里面空空如也，先发布个商品再分享吧");
        } else {
            WechatMoments.ShareParams params = new WechatMoments.ShareParams();
            params.shareType = Platform.SHARE_WEBPAGE;
            params.title = "微店每日上新，欢迎选购哟！";
            GoodsBean firstGoodsBean = goodsList.get(0);
            if (firstGoodsBean != null) {
                params.title += "#每日上新#" + firstGoodsBean.getGoodName();
                String description = firstGoodsBean.getGoodDesc();
                if (description.length() > 100) {
                    description = description.substring(0, 100) + "...";
                }
                params.title += description;
            }
            params.text = params.title;
            params.url = "http://shop-share.example/shop/"
                    + WxShopApplication.userInfo.getShopId();
            params.imageUrl = WxShopApplication.userInfo.getAvatar();
            Platform platform = ShareSDK.getPlatform(this, "WechatMoments");
            platform.setPlatformActionListener(new ShareResultListener(this));
            platform.share(params);
            MobclickAgent.onEvent(this, "circle");
        }
    }

    /**
     * Unlike the Moments share, this one does not check for an empty goods list; title and text
     * come from fixed wording and the shop name.
     */
    private void shareShopToWechat() {
        uiHandler.sendEmptyMessage(1);
        Wechat.ShareParams params = new Wechat.ShareParams();
        params.shareType = Platform.SHARE_WEBPAGE;
        params.title = "店里上了好多新品，欢迎进店选购下单哟！";
        params.text = WxShopApplication.userInfo.getShopName()
                + ",这是我的微店，商品支持手机支付购买哟~";
        params.url = "http://shop-share.example/shop/"
                + WxShopApplication.userInfo.getShopId();
        params.imageUrl = WxShopApplication.userInfo.getAvatar();
        Platform platform = ShareSDK.getPlatform(this, "Wechat");
        platform.setPlatformActionListener(new ShareResultListener(this));
        platform.share(params);
    }

    /**
     * Returns null after a toast when the list is empty. A type of "shop" uses the avatar, shop
     * link and fixed title. Any other type uses the given goods, or the first list item when
     * goodsBean is null, for image, link, sale-aware title and description.
     */
    protected final ShareBean createShareData(String type, GoodsBean goodsBean) {
        ShareBean shareBean = null;
        if (goodsList.isEmpty()) {
            ToastUtil.showLongToast(this, "亲，店铺里面空空如也，先发布个商品再分享吧");
        } else {
            shareBean = new ShareBean();

            GoodsBean targetGoodsBean = null;
            if (goodsBean == null) {
                targetGoodsBean = goodsList.get(0);
            } else {
                targetGoodsBean = goodsBean;
            }

            // type must not be null, since equals is called on it.
            if (type.equals("shop")) {
                shareBean.imgUrl = WxShopApplication.userInfo.getAvatar();
            } else {
                shareBean.imgUrl = targetGoodsBean.getImageUrl();
            }

            if (type.equals("shop")) {
                shareBean.link = "http://shop-share.example/shop/"
                        + WxShopApplication.userInfo.getShopId();
            } else {
                shareBean.link = "http://shop-share.example/item_detail/"
                        + targetGoodsBean.getGoodsId();
            }

            if (type.equals("shop")) {
                shareBean.title = "微店每日上新，欢迎选购哟！";
            } else {
                GoodMSBean ms = targetGoodsBean.getMsBean();

                if (ms == null || ms.getId() == null) {
                    shareBean.title = "【新品推荐】" + targetGoodsBean.getGoodName()
                            + "仅需" + targetGoodsBean.getPriceStr()
                            + "元，欢迎进店选购下单哟！";
                } else {
                    shareBean.title = "【限时秒杀】" + targetGoodsBean.getGoodName()
                            + "特价" + ms.getNewprice() + "元，手快有、手慢无哦！";
                }

            }

            if (type.equals("shop")) {
                // desc is appended to: a new ShareBean's desc starts empty
                shareBean.desc += targetGoodsBean.getGoodName();
                String description = targetGoodsBean.getGoodDesc();
                if (description.length() > 100) {
                    description = description.substring(0, 100) + "...";
                }
                shareBean.desc += description;
            } else {
                String description = targetGoodsBean.getGoodDesc();
                if (description.length() > 100) {
                    description = description.substring(0, 100) + "...";
                }
                shareBean.desc = description;
            }

        }
        return shareBean;
    }

    @AfterViews
    final void initViews() {
        // Saved because the header is inflated from it next.
        this.inflater = LayoutInflater.from(this);
        // The pull-down hint line goes on top of the container, before the list is filled.
        inflater.inflate(R.layout.sub_loading_layout, container, true);

        // A fresh list, so this screen does not start with goods left by an earlier instance in
        // the static field.
        goodsList = new ArrayList<GoodsBean>();
        headerView = inflater.inflate(R.layout.header_manage_shop, null);
        shopNameView = (TextView) headerView.findViewById(R.id.shop_name);
        shopNameView.setText(WxShopApplication.userInfo.getShopName());
        avatarView = (CustomImageView) headerView
                .findViewById(R.id.shop_avatar);

        loadAvatar();

        shopHeaderView = headerView.findViewById(R.id.shop_header);
        previewView = headerView.findViewById(R.id.header_manage);
        shareShopView = headerView.findViewById(R.id.header_top);
        updateHeaderBadge();
        shopHeaderView.setOnClickListener(new HeaderClickListener(this));
        avatarView.setOnClickListener(new AvatarClickListener(this));
        previewView.setOnClickListener(new ManagePreviewClickListener(this));
        shareShopView.setOnClickListener(new ManageShopShareClickListener(this));

        headerTitle.setText(getString(R.string.title_shop_manag));

        listView.setHandler(uiHandler);
        // Added before setAdapter, as older Android ListView rejects addHeaderView after an
        // adapter is set. With isSelectable false, the header cannot be selected as a list item.
        listView.addHeaderView(headerView, null, false);
        goodsAdapter = new GoodsListAdapter(this);
        listView.setAdapter(goodsAdapter);

        listView.setOnItemClickListener(new ManageShopItemClickListener(this));

        listView.setOnScrollListener(this);
        // getFooterView must return a view here, unlike in setFooterText, which checks for null.
        listView.getFooterView().setOnClickListener(new ManageShopMoreClickListener(this));

        // Requests the first page (page starts at 1) once the list, adapter and footer are ready.
        loadData();

        if (!sdkInitialized) {
            ShareSDK.initSDK(this);
            sdkInitialized = true;
        }
        // Analytics event recorded on each entry to this screen.
        MobclickAgent.onEvent(this, "click_shopmanagement");
    }

    /**
     * Request code 14 is the one openShopInfo uses; on success the avatar and shop name are reread
     * from the shared user info.
     */
    @OnActivityResult(14)
    final void onShopInfoResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            loadAvatar();
            shopNameView.setText(WxShopApplication.userInfo.getShopName());
        }
    }

    /**
     * Request code 13. The edited goods comes back serialized under "gb", along with its list
     * index. Its fields are copied into the existing object, so the adapter keeps the same
     * instance, and the list is refreshed. An id that does not match the item at that index is
     * only logged.
     */
    @OnActivityResult(13)
    final void onGoodsEditResult(Intent data, int resultCode) {
        if (resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                GoodsBean newGoodsBean = (GoodsBean) data.getExtras()
                        .getSerializable("gb");
                if (newGoodsBean == null) {
                    ToastUtil.showLongToast(this, "编辑失败，请重新编辑");
                } else {
                    int editPosition = newGoodsBean.getEditPos();
                    // getEditPos must be a valid index into the current list, or get throws.
                    GoodsBean originBean = goodsList.get(editPosition);

                    if (originBean.getGoodsId().equals(
                            newGoodsBean.getGoodsId())) {
                        originBean.setGoodDesc(newGoodsBean.getGoodDesc());
                        originBean.setGoodName(newGoodsBean.getGoodName());
                        originBean.setGoodstate(newGoodsBean.getGoodstate());
                        originBean.setImageUrl(newGoodsBean.getImageUrl());
                        originBean.setMsBean(newGoodsBean.getMsBean());
                        originBean.setPostage(newGoodsBean.getPostage());
                        originBean.setPriceStr(newGoodsBean.getPriceStr());
                        originBean.setPromotion(newGoodsBean.isPromotion());
                        originBean.setShareDesc(newGoodsBean.getShareDesc());
                        originBean.setShareTitle(newGoodsBean.getShareTitle());
                        originBean.setShareUrl(newGoodsBean.getShareUrl());
                        originBean.setStock(newGoodsBean.getStock());
                        originBean.setUpdateDateStr(newGoodsBean
                                .getUpdateDateStr());
                        originBean.setUpdateTime(newGoodsBean.getUpdateTime());

                        refreshList();
                    } else {
                        Logger.logError("返回的id没有对应");
                    }
                }

            }
        }
    }

    /**
     * Sends the weight as a form parameter to the goods-weight URL followed by the goods id, with
     * the session cookie and fixed User-Agent and content-type headers. ManageShopWeightCallback
     * handles the JSON reply.
     */
    final void updateGoodsWeight(String weightValue, String goodsId) {
        AQuery aq = new AQuery(this);
        AjaxCallback callback = new ManageShopWeightCallback(this);
        ((AjaxCallback) callback.url(ApiConfig.getInstance()
                .getGoodsWeightUrl() + goodsId)).type(JSONObject.class);
        ((AjaxCallback) ((AjaxCallback) ((AjaxCallback) callback
                .header("Cookie", "sessionid = "
                        + WxShopApplication.userInfo.getSessionId()))
                .header("User-Agent", com.qiniu.upload.tool.a.a))
                .header("Content-Type", "application/x-www-form-urlencoded"))
                .param("weight", weightValue);
        aq.ajax(callback);
    }

    /**
     * The adapter moves the row first and the list scrolls to the top. A null row view skips that
     * move and only sends the weight.
     */
    public final void onTopClick(GoodsBean goodsBean,
            GoodsItemView goodsItemView) {
        // the item on top before this one is moved there
        GoodsBean mostTopGoodsBean = goodsList.get(0);
        if (goodsItemView != null) {
            goodsAdapter.moveToTop(goodsList.indexOf(goodsBean));
            listView.setSelection(0);
        }

        // topPending is raised while a weight request is out (its answer lowers it): a call made
        // meanwhile only resets the flag and sends no request, so two quick taps do not issue two
        // weight updates.
        if (isTopPending()) {
            topPending = false;
        } else {
            topPending = true;

            // The first branch runs only when a different item was on top with a positive weight,
            // and then clears that item's weight to 0 before the new weight is sent by
            // ManageShopClearTopCallback.
            if (mostTopGoodsBean != goodsBean && mostTopGoodsBean.getWeight() > 0 && goodsBean.getWeight() > 0) {
                // Both branches set page to -1, so the next loadData starts again from the first
                // page.
                page = -1;
                // 先将原置顶商品的权重清零
                String mostTopGoodsId = mostTopGoodsBean.getGoodsId();
                String weightValue = goodsBean.getWeight() + "";
                String goodsId = goodsBean.getGoodsId();
                AQuery aq = new AQuery(this);
                AjaxCallback callback = new ManageShopClearTopCallback(
                        this, weightValue, goodsId);
                ((AjaxCallback) callback.url(ApiConfig.getInstance()
                        .getGoodsWeightUrl() + mostTopGoodsId))
                        .type(JSONObject.class);
                ((AjaxCallback) ((AjaxCallback) ((AjaxCallback) callback
                        .header("Cookie", "sessionid = "
                                + WxShopApplication.userInfo.getSessionId()))
                        .header("User-Agent", com.qiniu.upload.tool.a.a))
                        .header("Content-Type",
                                "application/x-www-form-urlencoded"))
                        .param("weight", "0");
                aq.ajax(callback);
                showLoadingDialog();

                MobclickAgent.onEvent(this, "PUSH_TO_FIRST");
            } else {
                // Covers pinning when no other item holds a positive top weight, and unpinning
                // (weight 0).
                page = -1;
                // 更新置顶
                updateGoodsWeight(goodsBean.getWeight() + "", goodsBean.getGoodsId());
                // 提示
                if (goodsBean.getWeight() > 0) {
                    showLoadingDialog();
                    AppUtils.showSimpleDialog(this,
                            "置顶成功", "已经置顶成功了哟!去看看效果吧", "不看了", "看看效果",
                            true, 1, null);
                    MobclickAgent.onEvent(this, "PUSH_TO_FIRST");
                } else {
                    ToastUtil.showShortToast(this, "当前置顶已被取消，商品将回到原位");
                    MobclickAgent.onEvent(this, "PUSH_TO_FIRST_CANCEL");
                }
            }

        }

    }

    /**
     * Both the adapter and the custom list view are told the data changed.
     */
    protected final void refreshList() {
        goodsAdapter.notifyDataSetChanged();
        listView.onDataChanged();
    }

    /**
     * Action 1 opens the shop preview page in ManagePreViewActivity, built from the preview URL
     * plus the shop id. Other actions are ignored.
     */
    @Override
    public final void onAction(int action) {
        if (action == 1) {
            Intent intent = new Intent(this, ManagePreViewActivity.class);
            intent.putExtra("title", "店铺预览");
            intent.putExtra("url",
                    ApiConfig.getInstance().getShopPreviewUrl() + WxShopApplication.userInfo.getShopId());
            startActivity(intent);
        }
    }

    @Click(R.id.imgbtn_back)
    final void onBackClick() {
        // The fade to 30% over 200 ms starts just before finish(), which is not delayed until the
        // fade ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,
                0.3f);
        alphaAnimation.setDuration(200);
        backButton.startAnimation(alphaAnimation);
        this.finish();
    }

    /**
     * position indexes goodsList directly; later items shift down by one and the adapter redraws.
     */
    public final void removeGoods(int position) {
        goodsList.remove(position);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The goods list is cleared before being nulled, so code still holding the old list
        // reference also sees it empty.
        super.onDestroy();
        if (goodsList != null) {
            goodsList.clear();
        }
        showingHint = false;
        goodsList = null;
        if (sdkInitialized) {
            ShareSDK.stopSDK(this);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Opens shop info with request code 14, answered in onShopInfoResult.
     */
    public final void openShopInfo() {
        startActivityForResult(
                new Intent(ManageShopNTActivity.this, ShopInfoActivity.class),
                14);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The shared update record names a list index and new sale info. It is applied, the list
        // refreshed, and the record cleared, so each update is applied once. getPos must be within
        // the current list.
        if (WxShopApplication.msUpdateInfo.isNeedRefresh()) {
            goodsList.get(WxShopApplication.msUpdateInfo.getPos()).setMsBean(
                    WxShopApplication.msUpdateInfo.getGms());
            refreshList();
            WxShopApplication.msUpdateInfo.clear();
        }

        // Checked on each restart, because the preference may have changed on another screen.
        updateHeaderBadge();
    }

    /**
     * page -1 makes loadData ask for page 1. The request is skipped if one is already in flight.
     */
    public final void reload() {
        page = -1;
        loadData();
    }

    public final boolean isTopPending() {
        return topPending;
    }

    final void dismissLoadingDialog() {
        // Dropping the reference after dismissing makes the next showLoadingDialog create a new
        // dialog.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The loading icon's frame animation starts when the window gains focus, because an
        // AnimationDrawable started before its window is attached may not run.
        if (hasFocus) {
            ((AnimationDrawable) loadingIcon.getBackground()).start();
        }
    }
}
