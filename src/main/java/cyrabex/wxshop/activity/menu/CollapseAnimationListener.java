/*
 * Tracks the collapse of one goods row's detail panel. While it runs, the passed view is removed
 * from layout and isAnimating is set. When it ends, the view is shown again and the row is marked
 * closed (state 0) in selectionMap, using the position held by the activity's collapseAnimation.
 * isAnimating is then cleared and clickedPosition reset to -1.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;
import android.view.animation.Animation;

/**
 * 闭合动画回调函数.
 */
final class CollapseAnimationListener implements Animation.AnimationListener {
    CollapseAnimationListener(GoodsListAdapter adapter, View line) {
        super();
        this.adapter = adapter;
        view = line;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        ManageShopNTActivity.selectionMap.put(adapter.activity.collapseAnimation.getPosition(),
                Integer.valueOf(0));
        adapter.activity.isAnimating = false;
        ManageShopNTActivity.clickedPosition = -1;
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
