package cyrabex.wxshop.activity.menu;

import android.view.animation.Animation;
import android.widget.ImageView;

import cyrabex.wxshop.R;

/**
 * 收起动画.
 */
final class CollapseIconAnimationListener implements Animation.AnimationListener {
    /**
     * Swaps the status icon and arrow during a collapse: the arrow shows while it runs, the icon
     * afterwards.
     */
    CollapseIconAnimationListener(GoodsListAdapter goodslistadapter, ImageView icon, ImageView arrow) {
        super();
        adapter = goodslistadapter;
        iconView = icon;
        arrowView = arrow;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        iconView.setImageResource(R.drawable.arrow_down);
        arrowView.setVisibility(4);
        iconView.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The icon is hidden and the arrow shown while the collapse runs.
        iconView.setVisibility(8);
        arrowView.setVisibility(0);
        arrowView.setImageResource(R.drawable.arrow_up);
    }

    final GoodsListAdapter adapter;
    private final ImageView iconView;
    private final ImageView arrowView;
}
