/*
 * Hides a view by moving its bottom margin from 0 to minus its measured height; ExpandAnimation
 * reverses it by overriding margin. The view's parent must be a LinearLayout.
 */
package cyrabex.wxshop.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Closes a row's detail view by sliding its bottom margin from 0 to minus its height.
 */
public class CollapseAnimation extends Animation {
    final View view;
    final int height;
    final int position;

    public CollapseAnimation(View view, int duration, int position) {
        this.view = view;
        this.position = position;
        // measure(0, 0) is UNSPECIFIED both ways, so height is the natural height, taken once
        // here.
        view.measure(0, 0);
        this.height = view.getMeasuredHeight();
        setDuration(duration);
    }

    public int getPosition() {
        return position;
    }

    float margin(float time) {
        return -height * time;
    }

    @Override
    protected void applyTransformation(float time, Transformation t) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = (int) margin(time);
        // For height 100, time 0.5 gives margin -50; at 1 it is -100 and the view goes GONE, while
        // a zero end margin keeps it visible.
        view.setVisibility(time < 1 || margin(1) == 0 ? View.VISIBLE : View.GONE);
        view.requestLayout();
    }
}
