/*
 * Subclass of CollectMoneyCompleteActivity that fills its url, moneyString and shopName fields
 * from intent extras and binds its title view and three buttons once a layout is set. onCreate
 * installs this class's own OnViewChangedNotifier only while super.onCreate runs, so this activity
 * is registered with that notifier. Every setContentView overload then fires the notifier, which
 * calls onViewChanged to look up views, attach click listeners and finally run afterViews. Extras
 * are read before super.onCreate and again whenever setIntent is called.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;

public final class CollectMoneyCompleteActivity_ extends CollectMoneyCompleteActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before super.onCreate so the parent's onCreate already sees url,
        // moneyString and shopName.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier field is used directly by setContentView, so view binding still happens
        // even though the global notifier has been restored.
        setContentView(R.layout.main_collect_money_compelete);
    }

    private void loadExtras() {
        // A null bundle, or a missing key, leaves the matching field at whatever value it already
        // held.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("moneyString")) {
                moneyString = extras_.getString("moneyString");
            }
            if (extras_.containsKey("shopName")) {
                shopName = extras_.getString("shopName");
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the platform does not route the back key to onBackPressed, so it
        // is called here; requiring a repeat count of 0 ignores auto-repeats from a held key.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.findViewById(R.id.tv_title);
        shareButton = (Button) hasViews.findViewById(R.id.btn_share);
        // finishButton and the back click listener below are both bound to the same id,
        // R.id.tv_back.
        finishButton = (Button) hasViews.findViewById(R.id.tv_back);
        smsButton = (Button) hasViews.findViewById(R.id.btn_smg);
        View backView = hasViews.findViewById(R.id.tv_back);
        if (backView!= null) {
            backView.setOnClickListener(new CollectMoneyFinishClickListener(this));
        }
        View smsView = hasViews.findViewById(R.id.btn_smg);
        if (smsView!= null) {
            smsView.setOnClickListener(new CollectMoneySmsClickListener(this));
        }
        View share = hasViews.findViewById(R.id.btn_share);
        if (share!= null) {
            share.setOnClickListener(new CollectMoneyShareClickListener(this));
        }
        // afterViews runs last, so it can rely on every view field and click listener set above.
        afterViews();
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

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites only the fields whose keys it carries.
        loadExtras();
    }

}
