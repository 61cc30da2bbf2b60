/*
 * Wires ShopPreviewActivity to its annotations at run time. onCreate reads the wrapper extra
 * before the parent's onCreate, which builds the preview URL from it. During onCreate this class's
 * notifier is made current and the activity registered on it; each setContentView then fires it,
 * and onViewChanged binds confirmButton and the click that calls onConfirmClick. onSaved is
 * rerouted through a main-looper handler so the parent's UI work runs on the main thread.
 */
package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.ImageWrapper;

/**
 * Generated subclass: reads the chosen picture from the intent, binds the confirm button once the
 * layout is set, and posts the save's result to the main looper.
 */
public final class ShopPreviewActivity_ extends ShopPreviewActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the registration
        // lands only on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must come before super.onCreate, which reads wrapper; the intent must carry the
        // "wrapper" extra.
        wrapper = (ImageWrapper) getIntent().getSerializableExtra("wrapper");
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onSaved(final boolean saved) {
        // The worker thread calls this; posting defers the real onSaved to the main thread, where
        // dismissing the dialog and finishing are allowed.
        handler.post(new Runnable() {

            @Override
            public void run() {
                ShopPreviewActivity_.super.onSaved(saved);
            }
        });
    }

    // HasViews asks for the plain form of the platform's generic findViewById.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        confirmButton = (TextView) hasViews.findViewById(R.id.btn_complete);
        // The button is looked up a second time to attach the click; when the layout lacks it, no
        // listener is set.
        View view = hasViews.findViewById(R.id.btn_complete);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShopPreviewActivity_.this.onConfirmClick();
                }
            });
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged see the inflated views; all three
        // overloads do the same.
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
}
