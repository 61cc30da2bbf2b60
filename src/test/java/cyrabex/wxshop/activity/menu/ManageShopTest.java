package cyrabex.wxshop.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        WxShopApplication.userInfo.set(session, shopId, "管理店", "", "管理店", "o2");
        for (int i = 0; i < 12; i++) {
            server.addGoods(shopId, "商品" + i, "描述" + i, "9.9");
        }
        final ManageShopNTActivity_ a = Robolectric.buildActivity(ManageShopNTActivity_.class).setup().get();
        Net.await(() -> !a.loading);
        assertEquals(10, a.goodsAdapter.getCount());
        assertEquals("商品11", ManageShopNTActivity.goodsList.get(0).getGoodName());
        a.listView.getFooterView().performClick();
        Net.await(() -> !a.loading);
        assertEquals(12, a.goodsAdapter.getCount());
        assertEquals("没有更多了", ((TextView) a.listView.getFooterView().findViewById(R.id.footer_body_text)).getText().toString());

        shadowOf((ListView) a.listView).performItemClick(1);
        assertEquals(Integer.valueOf(2), ManageShopNTActivity.selectionMap.get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // the second item is put on top: its weight is sent, then the dialog offers the preview
        final String second = ManageShopNTActivity.goodsList.get(1).getGoodsId();
        a.goodsAdapter.getView(1, null, a.listView).findViewById(R.id.goods_top).performClick();
        assertEquals(second, ManageShopNTActivity.goodsList.get(0).getGoodsId());
        Net.await(() -> Integer.valueOf(1).equals(server.goods.get(second).get("weight")));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog top = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        top.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("http://app.example/qmm/wd/app/shop_preview?shopid=" + shopId, preview.getStringExtra("url"));

        a.findViewById(R.id.header_top).performClick();
        ListView options = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        shadowOf(options).performItemClick(4);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("CopyUrlGuideActivity_"));

        TextView name = (TextView) a.findViewById(R.id.shop_name);
        assertEquals("管理店", name.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.header_img_badge).getVisibility());
        a.findViewById(R.id.shop_header).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ShopHeaderPhotoPickerActivity_"));
        a.onRestart();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.header_img_badge).getVisibility());
        a.findViewById(R.id.shop_avatar).performClick();
        Intent info = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
        WxShopApplication.userInfo.set(session, shopId, "新店名", "", "管理店", "o2");
        shadowOf(a).receiveResult(info, Activity.RESULT_OK, null);
        assertEquals("新店名", name.getText().toString());

        a.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
