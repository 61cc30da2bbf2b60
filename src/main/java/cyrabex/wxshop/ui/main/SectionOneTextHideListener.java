/*
 * When the fade-out animation ends, sets the activity's iv_section1 to INVISIBLE, which hides it
 * but keeps its space in the layout.
 */
package cyrabex.wxshop.ui.main;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Once the section-one text has faded out, hides it.
 */
final class SectionOneTextHideListener extends AnimatorListenerAdapter {

	final RegularUsersGuideActivity activity;

	SectionOneTextHideListener(RegularUsersGuideActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationEnd(Animator animation) {
		activity.iv_section1.setVisibility(View.INVISIBLE);
	}
}
