package cyrabex.wxshop.activity;

import android.view.animation.Animation;

/**
 * Once the panels have faded, the main view takes the focus, so a tap on it closes the page.
 */
final class Function1HideAnimationListener implements Animation.AnimationListener {

	final Function1Activity activity;

	Function1HideAnimationListener(Function1Activity activity) {
		this.activity = activity;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// Runs only at the end, so the main view cannot take focus while the panels are still
		// fading.
		activity.mainView.requestFocus();
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
