/*
 * Swaps a row's two arrow images around the expand rotation. While the rotating copy (arrowView)
 * runs, it is shown with the arrow_down image and the static icon is removed from layout. At the
 * end the static icon comes back showing arrow_up and the copy is made invisible.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import cyrabex.wxshop.R;

/**
 * 展开动画icon回调.
 */
final class ExpandIconAnimationListener implements Animation.AnimationListener {
    ExpandIconAnimationListener(GoodsListAdapter adapter, ImageView icon, ImageView arrow) {
        super();
        this.adapter = adapter;
        iconView = icon;
        arrowView = arrow;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        iconView.setImageResource(R.drawable.arrow_up);
        arrowView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        iconView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setImageResource(R.drawable.arrow_down);
    }

    final GoodsListAdapter adapter;
    private final ImageView iconView;
    private final ImageView arrowView;
}
