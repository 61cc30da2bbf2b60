package cyrabex.wxshop.anim;

import android.view.View;

/**
 * Opens a row's detail view: the collapse run the other way, its bottom margin from minus its
 * height to 0.
 */
public class ExpandAnimation extends CollapseAnimation {

    public ExpandAnimation(View view, int duration, int position) {
        super(view, duration, position);
    }

    @Override
    float margin(float time) {
        // With height 120, time 0 gives -120 and time 1 gives 0, so margin(1) == 0 keeps the view
        // visible.
        return -height * (1 - time);
    }
}
