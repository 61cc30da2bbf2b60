/*
 * Tracks the expansion of one goods row's detail panel. At the start it removes the passed view
 * from layout and sets isAnimating. At the end it marks the row open (state 1) in selectionMap and
 * records it as expandedPosition; both values are read from the activity's current
 * expandAnimation.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;
import android.view.animation.Animation;

/**
 * 展开动画回调.
 */
final class ExpandAnimationListener implements Animation.AnimationListener {
    ExpandAnimationListener(GoodsListAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The passed view is not restored here; it stays GONE until CollapseAnimationListener
        // shows it again at the end of a collapse.
        ManageShopNTActivity.selectionMap.put(adapter.activity.expandAnimation.getPosition(),
                Integer.valueOf(1));
        adapter.activity.isAnimating = false;
        adapter.activity.expandedPosition = adapter.activity.expandAnimation
                .getPosition();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.GONE);
        adapter.activity.isAnimating = true;
    }

    final GoodsListAdapter adapter;
    private final View view;
}
