/*
 * Extends the guide activity to wire it at run time: it binds every view field after
 * setContentView, then starts the sequence through init. Each @UiThread method is overridden to
 * post a runnable to a main-looper handler. Each @Background section is overridden to hand a task
 * with id "regularuser" to BackgroundExecutor, so the base class's direct calls between sections
 * become queued work. The static call* methods reach the base-class bodies through private super*
 * wrappers, because these overrides would otherwise intercept any call on the instance. onCreate
 * must register the view listener before super.onCreate and set the layout after it.
 */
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

    /**
     * Collects this activity as a view-change listener during onCreate, and notifies it whenever
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Package-visible static bridge. Calling sectionFour_catbg on the instance would hit the
     * posting override, so this goes through the private wrapper and runs the base-class body
     * directly.
     */
    static void callSectionFour_catbg(RegularUsersGuideActivity_ activity_, int res) {
        activity_.superSectionFour_catbg(res);
    }

    static void callSectionFour_flash(RegularUsersGuideActivity_ activity_, int i) {
        activity_.superSectionFour_flash(i);
    }

    static void callSectionTwo_done(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo_done();
    }

    static void callSectionFour_ivout(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour_ivout();
    }

    static void callSectionThird_done(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionThird_done();
    }

    static void callSectionFour_rockImg(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour_rockImg();
    }

    static void callSectionTwo_pre(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo_pre();
    }

    static void callSectionOne_showAngry(RegularUsersGuideActivity_ activity_, View v) {
        activity_.superSectionOne_showAngry(v);
    }

    static void callSectionFour_done(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour_done();
    }

    static void callSetBg(RegularUsersGuideActivity_ activity_, int res) {
        activity_.superSetBg(res);
    }

    /**
     * Same bridge for a background section: it runs the base body, sleeps included, on whatever
     * thread calls it.
     */
    static void callSectionOne(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionOne();
    }

    static void callSectionTwo(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo();
    }

    static void callSectionFour_catUp(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour_catUp();
    }

    static void callSectionThird(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionThird();
    }

    static void callSectionFour(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour();
    }

    static void callSectionOne_showCat(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionOne_showCat();
    }

    static void callSectionTwo_showEye(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo_showEye();
    }

    static void callSectionOne_showText(RegularUsersGuideActivity_ activity_, boolean show) {
        activity_.superSectionOne_showText(show);
    }

    static void callSectionFour_catout(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionFour_catout();
    }

    static void callSectionThird_bg(RegularUsersGuideActivity_ activity_, int res) {
        activity_.superSectionThird_bg(res);
    }

    static void callSectionTwo_lineToBig(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo_lineToBig();
    }

    static void callSectionTwo_showStar(RegularUsersGuideActivity_ activity_) {
        activity_.superSectionTwo_showStar();
    }

    /**
     * Registers this activity with whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Start points for a RegularUsersGuideIntentBuilder from a platform fragment, a context or a
     * support fragment.
     */
    public static RegularUsersGuideIntentBuilder intent(Fragment fragment) {
        return new RegularUsersGuideIntentBuilder(fragment);
    }

    public static RegularUsersGuideIntentBuilder intent(Context context) {
        return new RegularUsersGuideIntentBuilder(context);
    }

    public static RegularUsersGuideIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RegularUsersGuideIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that listeners registered during setup land on it,
        // then restores the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds the views and calls init, so
        // the sequence starts only after this line.
        setContentView(R.layout.regularusers_guide);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first back press (repeat count 0) is routed to onBackPressed.
        // The event still reaches super either way.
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
        // Field names and ids do not always line up: iv_section1 binds regularusers_guide_text and
        // iv_section3 binds regularusers_guide_s3. v_s4bg is a plain View, so it needs no cast.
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
        // Called only after every field is assigned, because the first queued steps touch these
        // views.
        init();
    }

    public void sectionFour() {
        // The id matches THREAD_NAME in the base class, which is what lets onStop cancel this
        // task.
        BackgroundExecutor.execute(new SectionFourTask(this, "regularuser", ""));
    }

    public void sectionFour_catUp() {
        // Posting keeps the view change on the UI thread even though the caller is a sleeping
        // background thread. The call returns SectionTwoTask once, without waiting for the step to run.
        handler_.post(new SectionFourCatUpRunnable(this));
    }

    public void sectionFour_catbg(int res) {
        handler_.post(new SectionFourCatbgRunnable(this, res));
    }

    public void sectionFour_catout() {
        handler_.post(new SectionFourCatoutRunnable(this));
    }

    public void sectionFour_done() {
        handler_.post(new SectionFourDoneRunnable(this));
    }

    public void sectionFour_flash(int i) {
        handler_.post(new SectionFourFlashRunnable(this, i));
    }

    public void sectionFour_ivout() {
        handler_.post(new SectionFourIvoutRunnable(this));
    }

    public void sectionFour_rockImg() {
        handler_.post(new SectionFourRockImgRunnable(this));
    }

    public void sectionOne() {
        // Called from init on the UI thread. It only queues the task, so the first sleep never
        // blocks the UI thread.
        BackgroundExecutor.execute(new SectionOneTask(this, "regularuser", ""));
    }

    public void sectionOne_showAngry(View v) {
        handler_.post(new SectionOneShowAngryRunnable(this, v));
    }

    public void sectionOne_showCat() {
        handler_.post(new SectionOneShowCatRunnable(this));
    }

    public void sectionOne_showText(boolean show) {
        handler_.post(new SectionOneShowTextRunnable(this, show));
    }

    public void sectionThird() {
        BackgroundExecutor.execute(new SectionThirdTask(this, "regularuser", ""));
    }

    public void sectionThird_bg(int res) {
        handler_.post(new SectionThirdBgRunnable(this, res));
    }

    public void sectionThird_done() {
        handler_.post(new SectionThirdDoneRunnable(this));
    }

    public void sectionTwo() {
        // Reached from the end of section one's task, so section two runs as a separate task
        // rather than on the same call stack.
        BackgroundExecutor.execute(new SectionTwoTask(this, "regularuser", ""));
    }

    public void sectionTwo_done() {
        handler_.post(new SectionTwoDoneRunnable(this));
    }

    public void sectionTwo_lineToBig() {
        handler_.post(new SectionTwoLineToBigRunnable(this));
    }

    public void sectionTwo_pre() {
        handler_.post(new SectionTwoPreRunnable(this));
    }

    public void sectionTwo_showEye() {
        handler_.post(new SectionTwoShowEyeRunnable(this));
    }

    public void sectionTwo_showStar() {
        handler_.post(new SectionTwoShowStarRunnable(this));
    }

    public void setBg(int res) {
        // Posted to the same handler as the other UI steps, so the setBg calls made by one task
        // apply in the order they were made.
        handler_.post(new SetBgRunnable(this, res));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the content is in place, so
        // findViewById in onViewChanged sees the new views.
        super.setContentView(layoutResID);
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

    /**
     * Private wrappers call the base-class body through super, which the static bridges cannot do
     * from a static context.
     */
    private void superSectionFour_catbg(int res) {
        super.sectionFour_catbg(res);
    }

    private void superSectionFour_flash(int i) {
        super.sectionFour_flash(i);
    }

    private void superSectionTwo_done() {
        super.sectionTwo_done();
    }

    private void superSectionFour_ivout() {
        super.sectionFour_ivout();
    }

    private void superSectionThird_done() {
        super.sectionThird_done();
    }

    private void superSectionFour_rockImg() {
        super.sectionFour_rockImg();
    }

    private void superSectionTwo_pre() {
        super.sectionTwo_pre();
    }

    private void superSectionOne_showAngry(View v) {
        super.sectionOne_showAngry(v);
    }

    private void superSectionFour_done() {
        super.sectionFour_done();
    }

    private void superSetBg(int res) {
        super.setBg(res);
    }

    private void superSectionOne() {
        super.sectionOne();
    }

    private void superSectionTwo() {
        super.sectionTwo();
    }

    private void superSectionFour_catUp() {
        super.sectionFour_catUp();
    }

    private void superSectionThird() {
        super.sectionThird();
    }

    private void superSectionFour() {
        super.sectionFour();
    }

    private void superSectionOne_showCat() {
        super.sectionOne_showCat();
    }

    private void superSectionTwo_showEye() {
        super.sectionTwo_showEye();
    }

    private void superSectionOne_showText(boolean show) {
        super.sectionOne_showText(show);
    }

    private void superSectionFour_catout() {
        super.sectionFour_catout();
    }

    private void superSectionThird_bg(int res) {
        super.sectionThird_bg(res);
    }

    private void superSectionTwo_lineToBig() {
        super.sectionTwo_lineToBig();
    }

    private void superSectionTwo_showStar() {
        super.sectionTwo_showStar();
    }

}
