/*
 * Robolectric tests for the shop management screen against the in-process shop server. They cover
 * paged goods loading with a footer that loads more, rows that open and close through states kept
 * in a static selection map, putting goods on top by sending weights, the shop's share dialog, and
 * the header's name, avatar and badge. The goods list and the selection map are static on
 * ManageShopNTActivity, so assertions read them there. Many steps end asynchronously, so the tests
 * wait with Net.await on fields such as loading and idle the main looper to run posted work. Each
 * test opens its own session and shop, so server data does not mix between them.
 */
package cyrabex.wxshop.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.androidquery.callback.AjaxStatus;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import shopserver.ShopServer;

/** Shop management: goods pages, rows that open, the shop's share dialog, the header. */
@RunWith(RobolectricTestRunner.class)
public class ManageShopTest {

    @Test
    public void goodsPagesHeaderAndShare() throws Exception {
        ShopServer server = Net.server();
        String session = server.openSession("13900139100", "secret1");
        String shopId = server.account("13900139100").shopId;
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 40 by 40 PNG is served as the avatar, so a loaded bitmap width of 40 shows that this
        // image arrived.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.files.put("avatar2.png", png.toByteArray());
        WxShopApplication.userInfo.set(session, shopId, "管理店", "http://cdn.storage.example/avatar2.png", "管理店", "o2");
        for (int i = 0; i < 12; i++) {
            server.addGoods(shopId, "商品" + i, "描述" + i, "9.9");
        }
        final ManageShopNTActivity_ a = Robolectric.buildActivity(ManageShopNTActivity_.class).setup().get();
        Net.await(() -> !a.loading);
        // Twelve goods, but the first page holds ten, and the newest comes first, so 商品11 heads
        // the list.
        assertEquals(10, a.goodsAdapter.getCount());
        // the avatar shows cut to a circle: its corner is see-through
        Net.await(() -> ((BitmapDrawable) a.avatarView.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(0, Color.alpha(((BitmapDrawable) a.avatarView.getDrawable()).getBitmap().getPixel(0, 0)));
        assertEquals("商品11", ManageShopNTActivity.goodsList.get(0).getGoodName());
        // The footer click loads the next page, which brings all twelve, and the footer then
        // reports there are no more.
        a.listView.getFooterView().performClick();
        Net.await(() -> !a.loading);
        assertEquals(12, a.goodsAdapter.getCount());
        assertEquals("没有更多了", ((TextView) a.listView.getFooterView().findViewById(R.id.footer_body_text)).getText().toString());
        a.listView.getFooterView().performClick(); // at the end: the last page is not added again
        Net.await(() -> !a.loading);
        assertEquals(12, a.goodsAdapter.getCount());

        shadowOf((ListView) a.listView).performItemClick(1);
        // List positions are one ahead of goods indices, so the tap on position 1 sets state 2 for
        // goods 0; idling lets its animation run.
        assertEquals(Integer.valueOf(2), ManageShopNTActivity.selectionMap.get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // the second item is put on top: its weight is sent, then the dialog offers the preview
        final String second = ManageShopNTActivity.goodsList.get(1).getGoodsId();
        // The top click moves the item to index 0 at once, before the server answers, and then
        // sends weight 1.
        a.goodsAdapter.getView(1, null, a.listView).findViewById(R.id.goods_top).performClick();
        assertEquals(second, ManageShopNTActivity.goodsList.get(0).getGoodsId());
        Net.await(() -> Integer.valueOf(1).equals(server.goods.get(second).get("weight")));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog top = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog opens the shop preview address for this shop.
        top.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("http://app.example/qmm/wd/app/shop_preview?shopid=" + shopId, preview.getStringExtra("url"));
        // the weight saved, the list is reloaded from its first page (page -1), more to load again
        Net.await(() -> ManageShopNTActivity.goodsList.size() == 10);
        assertEquals(second, ManageShopNTActivity.goodsList.get(0).getGoodsId());
        assertEquals("点击加载更多", ((TextView) a.listView.getFooterView().findViewById(R.id.footer_body_text)).getText().toString());
        // the answer ended the pending top change: a later tap takes it off top again
        a.goodsAdapter.getView(0, null, a.listView).findViewById(R.id.goods_top).performClick();
        Net.await(() -> Integer.valueOf(0).equals(server.goods.get(second).get("weight")));
        // The toast confirms the top was taken off, and the list reloads until another item leads
        // it.
        assertEquals("当前置顶已被取消，商品将回到原位", Net.toast());
        Net.await(() -> !a.loading && !second.equals(ManageShopNTActivity.goodsList.get(0).getGoodsId()));

        a.findViewById(R.id.header_top).performClick();
        // Option 4 copies the shop link and opens the copy guide on the first use only; the second
        // use just copies and toasts.
        ListView options = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        shadowOf(options).performItemClick(4);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("CopyUrlGuideActivity_"));
        a.findViewById(R.id.header_top).performClick(); // the guide only the first time
        shadowOf((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options_listview)).performItemClick(4);
        assertEquals("链接复制成功", Net.toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is the shop's public address built from its id.
        assertEquals("http://shop.example/shop/" + shopId, clip.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.header_top).performClick(); // one-key share of the shop
        // Option 3 shares the shop, and the share text is the first goods item's name followed by
        // its description.
        shadowOf((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options_listview)).performItemClick(3);
        cyrabex.wxshop.beans.GoodsBean first = ManageShopNTActivity.goodsList.get(0);
        assertEquals(first.getGoodName() + first.getGoodDesc(), WxShopApplication.shareBean.desc);

        TextView name = (TextView) a.findViewById(R.id.shop_name);
        assertEquals("管理店", name.getText().toString());
        // The badge stays visible until the header picker has been opened; onRestart is called by
        // hand to run the check made on return.
        assertEquals(View.VISIBLE, a.findViewById(R.id.header_img_badge).getVisibility());
        a.findViewById(R.id.shop_header).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ShopHeaderPhotoPickerActivity_"));
        a.onRestart();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.header_img_badge).getVisibility());
        a.findViewById(R.id.shop_avatar).performClick();
        Intent info = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
        // The user info is changed before the result arrives, so the refresh after the result
        // reads the new name.
        WxShopApplication.userInfo.set(session, shopId, "新店名", "", "管理店", "o2");
        shadowOf(a).receiveResult(info, Activity.RESULT_OK, null);
        assertEquals("新店名", name.getText().toString());

        a.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsOpenAndCloseAndEditedGoods() throws Exception {
        ShopServer server = Net.server();
        String session = server.openSession("13900139101", "secret1");
        String shopId = server.account("13900139101").shopId;
        WxShopApplication.userInfo.set(session, shopId, "行店", "", "行店", "o3");
        final ManageShopNTActivity_ empty = Robolectric.buildActivity(ManageShopNTActivity_.class).setup().get();
        Net.await(() -> !empty.loading);
        // A shop with no goods shows an empty-shop message in the footer instead of a load-more
        // prompt.
        assertEquals("店铺里还没有商品", ((TextView) empty.listView.getFooterView().findViewById(R.id.footer_body_text)).getText().toString());
        server.addGoods(shopId, "甲", "说明甲", "1.0");
        server.addGoods(shopId, "乙", "说明乙", "2.0");
        final ManageShopNTActivity_ a = Robolectric.buildActivity(ManageShopNTActivity_.class).setup().get();
        Net.await(() -> !a.loading);
        ListView list = a.listView;
        // Child 1 is the first goods row, after the header row.
        View row = list.getChildAt(1);
        View detail = row.findViewById(R.id.layoutDescMan);
        shadowOf(list).performItemClick(1); // opens: state 2, then 1 when its animation has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), ManageShopNTActivity.selectionMap.get(0));
        assertEquals(0, a.expandedPosition);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_line1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_anim).getVisibility());

        shadowOf(list).performItemClick(2); // the second opens, the first closes (state 3, then 0)
        assertEquals(Integer.valueOf(3), ManageShopNTActivity.selectionMap.get(0));
        // Runs posted tasks one at a time, at most five, until the closing animation has begun, so
        // that the next tap lands while it runs.
        for (int i = 0; i < 5 && !a.isAnimating; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(a.isAnimating);
        shadowOf(list).performItemClick(1); // ignored while a row animates
        assertEquals(Integer.valueOf(3), ManageShopNTActivity.selectionMap.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), ManageShopNTActivity.selectionMap.get(0));
        assertEquals(Integer.valueOf(1), ManageShopNTActivity.selectionMap.get(1));
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_line1).getVisibility());

        row.findViewById(R.id.goods_share).performClick(); // the goods item's one-key share
        shadowOf((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options_listview)).performItemClick(3);
        assertEquals("【新品推荐】乙仅需2.0元，欢迎进店选购下单哟！", WxShopApplication.shareBean.title);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ShareActivity"));

        // result 13: the edited goods item replaces the row's at its position, if it is still there
        cyrabex.wxshop.beans.GoodsBean edited = new cyrabex.wxshop.beans.GoodsBean();
        edited.setGoodsId(ManageShopNTActivity.goodsList.get(1).getGoodsId());
        edited.setGoodName("丙");
        edited.setGoodDesc("新说明");
        // With editPos 1 the goods id matches that row, so the row is replaced; with editPos 0 the
        // id differs and the list stays as it was.
        edited.setEditPos(1);
        a.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("gb", edited));
        assertEquals("丙", ManageShopNTActivity.goodsList.get(1).getGoodName());
        edited.setEditPos(0);
        edited.setGoodName("丁");
        a.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("gb", edited));
        assertEquals("乙", ManageShopNTActivity.goodsList.get(0).getGoodName());
        // A null goods extra cannot be applied, so only a failure toast is shown.
        a.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("gb", (java.io.Serializable) null));
        assertEquals("编辑失败，请重新编辑", Net.toast());
    }

    @Test
    public void newTopClearsTheOldOneAndFailuresEndLoading() throws Exception {
        ShopServer server = Net.server();
        String session = server.openSession("13900139102", "secret1");
        String shopId = server.account("13900139102").shopId;
        WxShopApplication.userInfo.set(session, shopId, "顶店", "", "顶店", "o4");
        for (int i = 0; i < 3; i++) {
            server.addGoods(shopId, "货" + i, "说明", "1.0");
        }
        final ManageShopNTActivity_ a = Robolectric.buildActivity(ManageShopNTActivity_.class).setup().get();
        Net.await(() -> !a.loading);
        // Goods 1 is put on top first, which makes it the earlier top item.
        final String first = ManageShopNTActivity.goodsList.get(1).getGoodsId();
        a.goodsAdapter.getView(1, null, a.listView).findViewById(R.id.goods_top).performClick();
        Net.await(() -> !a.loading && !a.isTopPending() && first.equals(ManageShopNTActivity.goodsList.get(0).getGoodsId()));
        // another item put on top from its row: the old top's weight is cleared, then the new one's sent
        final String second = ManageShopNTActivity.goodsList.get(2).getGoodsId();
        // Putting a second item on top clears the old top's weight to 0 before the new one is sent
        // with weight 2.
        a.goodsAdapter.getView(2, null, a.listView).findViewById(R.id.goods_top).performClick();
        Net.await(() -> Integer.valueOf(2).equals(server.goods.get(second).get("weight")));
        assertEquals(0, server.goods.get(first).get("weight"));
        Net.await(() -> !a.loading && !a.isTopPending());

        // a refused change ends the loading state
        WxShopApplication.userInfo.set("expired", shopId, "顶店", "", "顶店", "o4");
        a.goodsAdapter.getView(1, null, a.listView).findViewById(R.id.goods_top).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Net.await(() -> !a.isTopPending());
        assertEquals("登录已过期，请重新登录", Net.toast());
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // a request that failed (negative code, no answer) says so
        new ManageShopWeightCallback(a).callback("x", null, new AjaxStatus().code(AjaxStatus.NETWORK_ERROR));
        assertEquals("网络出错了~", Net.toast());
        ShadowToast.reset();
        new ManageShopClearTopCallback(a, "1", first).callback("x", null, new AjaxStatus().code(AjaxStatus.NETWORK_ERROR));
        assertEquals("网络出错了~", Net.toast());
    }
}
