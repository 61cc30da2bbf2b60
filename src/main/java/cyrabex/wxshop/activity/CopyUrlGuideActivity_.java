/*
 * Subclass of CopyUrlGuideActivity that binds the guide's single button once a layout is set.
 * onCreate swaps in its own OnViewChangedNotifier only while super.onCreate runs, then sets the
 * guide layout. Each setContentView overload fires the notifier, and onViewChanged attaches a
 * click listener to the button. A static intent method returns a builder for starting this screen.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;

public final class CopyUrlGuideActivity_ extends CopyUrlGuideActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored right after super.onCreate, so the swap does
        // not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap; the notifier field still triggers onViewChanged
        // through setContentView.
        setContentView(R.layout.copyurlguide_layout);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not call onBackPressed, so a first, non-repeated back
        // press is forwarded to it by hand.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    // HasViews asks for the plain form of the platform's generic findViewById.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The lookup can return null if a layout lacks R.id.btn_know; in that case no listener is
        // attached.
        View view_continue = hasViews.findViewById(R.id.btn_know);
        if (view_continue!= null) {
            view_continue.setOnClickListener(new CopyUrlGuideClickListener(this));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Returns a CopyUrlGuideIntentBuilder for the given context.
     */
    public static CopyUrlGuideIntentBuilder intent(Context context) {
        return new CopyUrlGuideIntentBuilder(context);
    }

}
