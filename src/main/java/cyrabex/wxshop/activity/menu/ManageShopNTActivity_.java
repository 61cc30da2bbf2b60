/*
 * Generated wiring for ManageShopNTActivity. onCreate registers this activity on its own view
 * notifier around the parent's onCreate, then sets the layout; setContentView fires the notifier,
 * and onViewChanged fills the view fields, hooks the back button and calls initViews.
 * onActivityResult sends request 13 to onGoodsEditResult and 14 to onShopInfoResult.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;
import cyrabex.wxshop.view.ManageListView;

/**
 * Shop management as the annotations make it: the layout, its views, the back click, the views'
 * setup and the results 13 (goods edited) and 14 (shop info).
 */
public final class ManageShopNTActivity_ extends ManageShopNTActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so every view field is still null
        // while that runs.
        setContentView(R.layout.activity_manage_shop_nt);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = (ManageListView) hasViews.findViewById(R.id.list_manage_shops);
        container = (LinearLayout) hasViews.findViewById(R.id.topGroup);
        loadingIcon = (ImageView) hasViews.findViewById(R.id.iv_progress_load);
        headerTitle = (TextView) hasViews.findViewById(R.id.headerTitle);
        backButton = (ImageButton) hasViews.findViewById(R.id.imgbtn_back);
        loadingView = hasViews.findViewById(R.id.loadingView);
        // A layout without the back button leaves it unbound instead of throwing.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // initViews runs after every field above is assigned, and again on each later
        // setContentView call.
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers get the raw result code, RESULT_CANCELED included; other request codes
        // reach only the parent's handler.
        switch (requestCode) {
            case 13:
                onGoodsEditResult(data, resultCode);
                break;
            case 14:
                onShopInfoResult(resultCode);
                break;
        }
    }

    /** The create button: a new goods item is published. */
    final void onCreateClicked() {
        // Started with startActivity, so no result comes back under request 13 from here.
        startActivity(new Intent(this, PublishActivity.class));
    }
}
