package cyrabex.wxshop.ui.main;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cyrabex.wxshop.R;

public final class RegularUsersGuideActivity_
    extends RegularUsersGuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted steps run on the UI thread in the order they were
     * posted, whichever thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    static void access$0(RegularUsersGuideActivity_ activity_, int res) {
        activity_.super$sectionFour_catbg(res);
    }

    static void access$1(RegularUsersGuideActivity_ activity_, int i) {
        activity_.super$sectionFour_flash(i);
    }

    static void access$10(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo_done();
    }

    static void access$11(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour_ivout();
    }

    static void access$12(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionThird_done();
    }

    static void access$13(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour_rockImg();
    }

    static void access$14(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo_pre();
    }

    static void access$15(RegularUsersGuideActivity_ activity_, View v) {
        activity_.super$sectionOne_showAngry(v);
    }

    static void access$16(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour_done();
    }

    static void access$17(RegularUsersGuideActivity_ activity_, int res) {
        activity_.super$setBg(res);
    }

    static void access$18(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionOne();
    }

    static void access$19(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo();
    }

    static void access$2(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour_catUp();
    }

    static void access$20(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionThird();
    }

    static void access$21(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour();
    }

    static void access$3(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionOne_showCat();
    }

    static void access$4(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo_showEye();
    }

    static void access$5(RegularUsersGuideActivity_ activity_, boolean show) {
        activity_.super$sectionOne_showText(show);
    }

    static void access$6(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionFour_catout();
    }

    static void access$7(RegularUsersGuideActivity_ activity_, int res) {
        activity_.super$sectionThird_bg(res);
    }

    static void access$8(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo_lineToBig();
    }

    static void access$9(RegularUsersGuideActivity_ activity_) {
        activity_.super$sectionTwo_showStar();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static bd intent(Fragment fragment) {
        return new bd(fragment);
    }

    public static bd intent(Context context) {
        return new bd(context);
    }

    public static bd intent(android.support.v4.app.Fragment supportFragment) {
        return new bd(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while the base onCreate runs, so the registration in
        // init_ goes to it. The previous notifier is restored afterwards, so nested or other
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged through the setContentView override, which
        // binds the views and starts the animation.
        setContentView(2130903172);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only before API 5 are back presses mapped to onBackPressed by hand. Later platforms do
        // this themselves, and a repeated key event is ignored.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // HasViews asks for the plain form of the platform's generic findViewById.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field must be bound before init() runs, because the background steps touch these
        // views without checking for null.
        v_s4bg = hasViews.findViewById(R.id.regularusers_guide_s4bg);
        rl_section2 = ((RelativeLayout) hasViews.findViewById(R.id.regularusers_guide_section2));
        iv_s4cat = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s4cat));
        iv_angry1 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_angry1));
        iv_s41 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s41));
        iv_eye = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_eye));
        iv_angry0 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_angry0));
        iv_star = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_star));
        iv_angry2 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_angry2));
        iv_s42 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s42));
        rl_section4 = ((RelativeLayout) hasViews.findViewById(R.id.regularusers_guide_section4));
        iv_section1 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_text));
        iv_whiteline = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_whiteline));
        rl_section1 = ((RelativeLayout) hasViews.findViewById(R.id.regularusers_guide_section1));
        iv_s44 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s44));
        iv_section3 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s3));
        iv_bg = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_bg));
        iv_cat = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_cat));
        iv_s43 = ((ImageView) hasViews.findViewById(R.id.regularusers_guide_s43));
        // Starts section one only after all the views are bound.
        init();
    }

    public void sectionFour() {
        // The task id must equal THREAD_NAME so that onStop's cancelAll can find it. The empty
        // serial string means this task is not queued behind other tasks.
        BackgroundExecutor.execute(new av(this, "regularuser", ""));
    }

    public void sectionFour_catUp() {
        // Posting keeps the view change on the UI thread even though the caller is a sleeping
        // background thread. The call returns at once, without waiting for the step to run.
        handler_.post(new aw(this));
    }

    public void sectionFour_catbg(int res) {
        handler_.post(new ah(this, res));
    }

    public void sectionFour_catout() {
        handler_.post(new ba(this));
    }

    public void sectionFour_done() {
        handler_.post(new ap(this));
    }

    public void sectionFour_flash(int i) {
        handler_.post(new as(this, i));
    }

    public void sectionFour_ivout() {
        handler_.post(new ak(this));
    }

    public void sectionFour_rockImg() {
        handler_.post(new am(this));
    }

    public void sectionOne() {
        BackgroundExecutor.execute(new ar(this, "regularuser", ""));
    }

    public void sectionOne_showAngry(View v) {
        handler_.post(new ao(this, v));
    }

    public void sectionOne_showCat() {
        handler_.post(new ax(this));
    }

    public void sectionOne_showText(boolean show) {
        handler_.post(new az(this, show));
    }

    public void sectionThird() {
        BackgroundExecutor.execute(new au(this, "regularuser", ""));
    }

    public void sectionThird_bg(int res) {
        handler_.post(new bb(this, res));
    }

    public void sectionThird_done() {
        handler_.post(new al(this));
    }

    public void sectionTwo() {
        BackgroundExecutor.execute(new at(this, "regularuser", ""));
    }

    public void sectionTwo_done() {
        handler_.post(new aj(this));
    }

    public void sectionTwo_lineToBig() {
        handler_.post(new bc(this));
    }

    public void sectionTwo_pre() {
        handler_.post(new an(this));
    }

    public void sectionTwo_showEye() {
        handler_.post(new ay(this));
    }

    public void sectionTwo_showStar() {
        handler_.post(new ai(this));
    }

    public void setBg(int res) {
        handler_.post(new aq(this, res));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-runs the view binding, so replacing the content view
        // rebinds the fields and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void super$sectionFour_catbg(int res) {
        super.sectionFour_catbg(res);
    }

    private void super$sectionFour_flash(int i) {
        super.sectionFour_flash(i);
    }

    private void super$sectionTwo_done() {
        super.sectionTwo_done();
    }

    private void super$sectionFour_ivout() {
        super.sectionFour_ivout();
    }

    private void super$sectionThird_done() {
        super.sectionThird_done();
    }

    private void super$sectionFour_rockImg() {
        super.sectionFour_rockImg();
    }

    private void super$sectionTwo_pre() {
        super.sectionTwo_pre();
    }

    private void super$sectionOne_showAngry(View v) {
        super.sectionOne_showAngry(v);
    }

    private void super$sectionFour_done() {
        super.sectionFour_done();
    }

    private void super$setBg(int res) {
        super.setBg(res);
    }

    private void super$sectionOne() {
        super.sectionOne();
    }

    private void super$sectionTwo() {
        super.sectionTwo();
    }

    private void super$sectionFour_catUp() {
        super.sectionFour_catUp();
    }

    private void super$sectionThird() {
        super.sectionThird();
    }

    private void super$sectionFour() {
        super.sectionFour();
    }

    private void super$sectionOne_showCat() {
        super.sectionOne_showCat();
    }

    private void super$sectionTwo_showEye() {
        super.sectionTwo_showEye();
    }

    private void super$sectionOne_showText(boolean show) {
        super.sectionOne_showText(show);
    }

    private void super$sectionFour_catout() {
        super.sectionFour_catout();
    }

    private void super$sectionThird_bg(int res) {
        super.sectionThird_bg(res);
    }

    private void super$sectionTwo_lineToBig() {
        super.sectionTwo_lineToBig();
    }

    private void super$sectionTwo_showStar() {
        super.sectionTwo_showStar();
    }

}
