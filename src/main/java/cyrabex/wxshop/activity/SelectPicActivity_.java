/*
 * Generated AndroidAnnotations subclass that does the view binding and setup for
 * SelectPicActivity. onCreate installs this class's notifier around super.onCreate so that this
 * activity is registered as the view-change listener. Each setContentView override then fires
 * onViewChanged, which binds views, attaches click handlers, builds wrappers from the
 * header_img_url array and sets the list adapter. onActivityResult closes this screen with OK when
 * the preview started under code 103 returns OK.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.ImageWrapper;

public final class SelectPicActivity_ extends SelectPicActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener; it is told after every setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public static SelectPicActivityBuilder builder(Context context) {
        return new SelectPicActivityBuilder(context);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                // The OK result is passed on to this screen's caller, and any
                // other result keeps the list open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for super.onCreate, so the registration lands on this
        // activity's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so the views are bound as soon as the layout is
        // inflated.
        setContentView(R.layout.selectpic_layout);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform has no onBackPressed callback, so the back key is routed
        // to it by hand there.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
        titleView = (TextView) hasViews.findViewById(R.id.tv_title);
        cancelButton = (Button) hasViews.findViewById(R.id.btn_complete);
        imageList = (ListView) hasViews.findViewById(R.id.listview);
        // The null checks let a layout without btn_back or listview simply skip those handlers.
        View view = hasViews.findViewById(R.id.btn_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SelectPicActivity_.this.finish();
                }
            });
        }
        view = hasViews.findViewById(R.id.listview);
        if (view != null) {
            ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SelectPicActivity_.this.onItemClick(position);
                }
            });
        }
        // titleView and cancelButton are used without null checks, so the layout must contain
        // tv_title and btn_complete.
        titleView.setText("更换店铺背景图");
        cancelButton.setVisibility(View.INVISIBLE);
        // One wrapper is built per array entry, in array order; five entries give rows 0 to 4,
        // matching wrappers.get(position) in onItemClick.
        List<ImageWrapper> wrappers = new ArrayList<ImageWrapper>();
        String[] names = getResources().getStringArray(R.array.header_img_url);
        for (int i = 0; i < names.length; i++) {
            ImageWrapper wrapper = new ImageWrapper();
            wrapper.setImgPath(names[i]);
            wrappers.add(wrapper);
        }
        // The field is replaced as a whole, so a second onViewChanged rebuilds the list instead of
        // appending to it.
        this.wrappers = wrappers;
        imageList.setAdapter(new ImageWrapperAdapter(this));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so that the views already exist when onViewChanged
        // runs.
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
