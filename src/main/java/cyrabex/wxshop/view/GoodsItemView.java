/*
 * Inflates the manage-list row into itself and wires the put-on-top and share buttons to the
 * listeners the caller passes in. setData fills every field from one GoodsBean and can be called
 * again with another. The row's getGoods is what those listeners reach through the button tag.
 */
package cyrabex.wxshop.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.GoodsBean;

/**
 * One row of the goods list: picture, name, price and whether it is on top; its detail (opened by
 * a click on the row) holds the description and the put-on-top and share buttons, whose listeners
 * find the row as the button's tag.
 */
public class GoodsItemView extends LinearLayout {
    final AQuery aq;
    final Handler handler;
    GoodsBean goods;
    int position;

    public GoodsItemView(Context context, GoodsBean goods, AQuery aq, View.OnClickListener operateListener,
            View.OnClickListener shareListener, Handler handler, int position) {
        super(context);
        this.aq = aq;
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.list_item_manage, this, true);
        findViewById(R.id.goods_top).setOnClickListener(operateListener);
        findViewById(R.id.goods_share).setOnClickListener(shareListener);
        findViewById(R.id.goods_top).setTag(this);
        findViewById(R.id.goods_share).setTag(this);
        setData(goods, position);
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setData(GoodsBean goods, int position) {
        this.goods = goods;
        this.position = position;
        ((TextView) findViewById(R.id.goods_name)).setText(goods.getGoodName());
        ((TextView) findViewById(R.id.goods_price)).setText("¥" + goods.getPriceStr());
        ((TextView) findViewById(R.id.goods_desc)).setText(goods.getGoodDesc());
        ((TextView) findViewById(R.id.goods_top)).setText(goods.getWeight() > 0 ? "取消置顶" : "置顶");
        // This mark and the button text above both switch on weight > 0. For example, weight 3
        // shows the mark and the cancel text, while weight 0 or below hides the mark.
        findViewById(R.id.goods_top_mark).setVisibility(goods.getWeight() > 0 ? VISIBLE : GONE);
        // A null or empty URL shows the default icon directly. Otherwise AQuery loads the image
        // with memory and file caching and a target width of 120, falling back to the same default
        // icon.
        if (goods.getImageUrl() != null && goods.getImageUrl().length() > 0) {
            aq.id(findViewById(R.id.goods_image)).image(goods.getImageUrl(), true, true, 120,
                    R.drawable.default_icon_square);
        } else {
            ((ImageView) findViewById(R.id.goods_image)).setImageResource(R.drawable.default_icon_square);
        }
    }
}
