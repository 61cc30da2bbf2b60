/*
 * Makes the intro page's main view visible at the start of the animation it listens to, so the
 * view shows while the animation runs rather than after it; end and repeat do nothing.
 */
package cyrabex.wxshop.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The main view appears as its animation starts.
 */
final class Function1ShowAnimationListener implements Animation.AnimationListener {

	final Function1Activity activity;

	Function1ShowAnimationListener(Function1Activity activity) {
		this.activity = activity;
	}

	public final void onAnimationStart(Animation animation) {
		activity.mainView.setVisibility(View.VISIBLE);
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
