/*
 * Plays a timed, four-part intro animation and then closes itself with RESULT_OK. Each @Background
 * section method runs off the UI thread, sleeping between steps and calling small @UiThread
 * helpers that change views. Under the generated subclass those helpers are posted to the main
 * thread and return at once, so the sleeps alone set the pacing. Each section ends by calling the
 * next, which queues a new background task under THREAD_NAME, and onStop cancels every task with
 * that id. All view fields must be bound before init starts section one.
 */
package cyrabex.wxshop.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.AppUtils;

@EActivity(R.layout.regularusers_guide)
public class RegularUsersGuideActivity extends BaseActivity {
    // Shared id of all background steps, so onStop can cancel them together
    public static final String THREAD_NAME = "regularuser";
    
    @ViewById
    RelativeLayout rl_section1,rl_section2,rl_section4;
    /**
     * iv_bg is the shared backdrop swapped by setBg. iv_angry0 to iv_angry2 appear one at a time
     * in section one. iv_s41 to iv_s44 are shaken and then rotated out in section four.
     */
    @ViewById
    ImageView iv_section1, iv_eye, iv_star, iv_whiteline, iv_cat, iv_bg, iv_angry0, iv_angry1, iv_angry2,iv_section3,
    iv_s41,iv_s42,iv_s43,iv_s44,iv_s4cat;
    @ViewById
    View v_s4bg;
    
    /**
     * Runs once the views are bound. Under the generated subclass it only queues section one, so
     * it returns at once.
     */
    @AfterViews
    void init() {
        sectionOne();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the tasks queued or running under this id. Passing true allows a running section
        // to be interrupted mid-sleep.
        BackgroundExecutor.cancelAll(THREAD_NAME, true);
    }
    
    @UiThread
    void setBg(int res) {
        // Accepts drawable and colour resource ids alike; the sections alternate the two kinds to
        // flash the backdrop.
        iv_bg.setImageResource(res);
    }
    
    @UiThread
    void sectionOne_showCat() {
        rl_section1.setVisibility(View.VISIBLE);
        // Slides the cat up by animating its bottom margin from minus 160dp (in pixels) to 0 over
        // one second.
        bottomIn(-AppUtils.dpToPx(this, 160), 0, iv_cat, 1000); 
    }
    
    @UiThread
    void sectionOne_showAngry(View v) {
        v.setVisibility(View.VISIBLE);
    }
    
    @UiThread
    void sectionOne_showText(boolean show) {
        if (show) {
            iv_section1.setVisibility(View.VISIBLE);
            // The view is made visible first, so the fade-in from alpha 0 to 1 over 200 ms can be
            // seen.
            com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_section1, "alpha", 0f, 1f);
            anim.setDuration(200);
            anim.start();
        } else {
            com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_section1, "alpha", 1f, 0f);
            // The hide path leaves visibility unchanged here and hands the end of the 200 ms fade
            // to SectionOneTextHideListener.
            anim.addListener(new SectionOneTextHideListener(this));
            anim.setDuration(200);
            anim.start();
        }
    }

    @Background(id=THREAD_NAME)
    void sectionOne() {
        // Sleeps 9000 ms in total (1500+4000+1000+1200+500+300+500). Each UI call is only queued,
        // so the sleep after it decides when the next step shows.
        setBg(R.drawable.regularusers_guide_bg1);
        sleep(1500);
        sectionOne_showText(true);
        sleep(4000);
        sectionOne_showText(false);
        // Queued right after the fade-out starts, so the 200 ms fade and the one-second cat slide
        // overlap.
        sectionOne_showCat();
        sleep(1000);
        setBg(R.drawable.regularusers_guide_bg2);
        sleep(1200);
        // The three angry marks appear 500 ms and then 300 ms apart.
        sectionOne_showAngry(iv_angry0);
        sleep(500);
        sectionOne_showAngry(iv_angry1);
        sleep(300);
        sectionOne_showAngry(iv_angry2);
        sleep(500);
        // Called directly rather than posted, so under the generated subclass it queues section
        // two SectionFourFlashRunnable a new background task with the same id.
        sectionTwo();
    }

    @UiThread
    void sectionTwo_pre() {
        // A colour resource serves as the backdrop image. Section one is hidden with INVISIBLE, so
        // it still takes up layout space.
        iv_bg.setImageResource(R.color.promo_text_color);
        rl_section1.setVisibility(View.INVISIBLE);
        rl_section2.setVisibility(View.VISIBLE);
    }
    
    @UiThread
    void sectionTwo_lineToBig() {
        // Grows the white line's height from 0 to 40dp (in pixels) over 300 ms.
        toBig(0, AppUtils.dpToPx(this, 40), iv_whiteline, 300);
    }
    
    @UiThread
    void sectionTwo_showEye() {
        iv_eye.setVisibility(View.VISIBLE);
    }
    
    @UiThread
    void sectionTwo_showStar() {
        iv_star.setVisibility(View.VISIBLE);
    }
    
    @UiThread
    void sectionTwo_done() {
        rl_section2.setVisibility(View.INVISIBLE);
    }
    
    @Background(id=THREAD_NAME)
    void sectionTwo() {
        sectionTwo_pre();
        sleep(500);
        sectionTwo_lineToBig();
        sleep(500);
        // Red for 100 ms, then back to the normal colour, gives a single flash of the backdrop.
        setBg(R.color.promo_red_text_color);
        sleep(100);
        setBg(R.color.promo_text_color);
        sleep(50);
        sectionTwo_showEye();
        sleep(500);
        sectionTwo_showStar();
        sleep(1000);
        // Under the generated subclass this only queues a new task. sectionTwo_done is therefore
        // posted straight away, and section two's container hides as section three begins.
        sectionThird();
        sectionTwo_done();
    }
    
    @UiThread
    void sectionThird_bg(int res) {
        iv_section3.setVisibility(View.VISIBLE);
        iv_section3.setImageResource(res);
    }
    
    @UiThread
    void sectionThird_done() {
        // GONE, unlike the INVISIBLE used for the earlier sections, also frees the image's layout
        // space.
        iv_section3.setVisibility(View.GONE);
    }
    
    @Background(id=THREAD_NAME)
    void sectionThird() {
        // Three rounds of a 100 ms red flash followed by a new section-three image, 200 ms apart.
        // The last image holds for 1000 ms, for 1700 ms of sleep in total.
        setBg(R.color.promo_red_text_color);
        sleep(100);
        setBg(R.color.promo_text_color);
        sectionThird_bg(R.drawable.regularusers_guide_s3_1);
        sleep(200);
        setBg(R.color.promo_red_text_color);
        sleep(100);
        setBg(R.color.promo_text_color);
        sectionThird_bg(R.drawable.regularusers_guide_s3_2);
        sleep(200);
        setBg(R.color.promo_red_text_color);
        sleep(100);
        setBg(R.color.promo_text_color);
        sectionThird_bg(R.drawable.regularusers_guide_s3_3);
        sleep(1000);
        sectionThird_done();
        sectionFour();
    }
    
    @UiThread
    void sectionFour_rockImg() {
        rl_section4.setVisibility(View.VISIBLE);
        
        // Each shake moves 0, 4 and -4 px over 500 ms and repeats 3 times, so it plays 4 times,
        // about 2000 ms. Neighbouring images start in opposite directions.
        com.nineoldandroids.animation.ObjectAnimator anim1 = 
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_s41, "translationX", 0,4f,-4f);
        anim1.setRepeatCount(3);
        anim1.setDuration(500);
        anim1.start();
        
        com.nineoldandroids.animation.ObjectAnimator anim2 = 
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_s42, "translationX", 0,-4f,4f);
        anim2.setRepeatCount(3);
        anim2.setDuration(500);
        anim2.start();
        
        com.nineoldandroids.animation.ObjectAnimator anim3 = 
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_s43, "translationX", 0,4f,-4f);
        anim3.setRepeatCount(3);
        anim3.setDuration(500);
        anim3.start();
        
        com.nineoldandroids.animation.ObjectAnimator anim4 = 
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv_s44, "translationX", 0,-4f,4f);
        anim4.setRepeatCount(3);
        anim4.setDuration(500);
        anim4.start();
        
    }
    
    @UiThread
    void sectionFour_flash(int i) {
        // Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
        v_s4bg.setVisibility(i);
    }
    
    @UiThread
    void sectionFour_catbg(int res) {
        iv_s4cat.setImageResource(res);
    }
    
    @UiThread
    void sectionFour_catout() {
        // Moves the cat's bottom margin from 0 to minus 170dp (in pixels), sliding it out below.
        bottomIn(0, -AppUtils.dpToPx(this, 170), iv_s4cat, 1000);
    }
    
    @UiThread
    void sectionFour_catUp() {
        // Raises the cat from minus 80dp to 0 over 3000 ms. It is still rising during the three
        // flashes, which start 400 ms later.
        bottomIn(-AppUtils.dpToPx(this,  80), 0, iv_s4cat, 3000);
    }
    
    @UiThread
    void sectionFour_done() {
        // Reports success to the caller before closing; this is the only place the activity
        // finishes itself.
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    @UiThread
    void sectionFour_ivout() {
        Techniques t = Techniques.RotateOutDownRight;
        // Clears the backdrop, then rotates each of the four images out over 2000 ms in
        // alternating directions.
        iv_bg.setImageResource(android.R.color.transparent);
        YoYo.with(t).duration(2000).playOn(iv_s41);
        t = Techniques.RotateOutDownLeft;
        YoYo.with(t).duration(2000).playOn(iv_s42);
        t = Techniques.RotateOutDownRight;
        YoYo.with(t).duration(2000).playOn(iv_s43);
        t = Techniques.RotateOutDownLeft;
        YoYo.with(t).duration(2000).playOn(iv_s44);
    }
    
    @Background(id=THREAD_NAME)
    void sectionFour() {
        // Three 50 ms flashes, each followed by a new cat image, 400 ms apart. After the images
        // rotate out and the cat leaves, the finish is posted about 6350 ms after this section
        // starts.
        setBg(R.drawable.regularusers_guide_bg2);
        sectionFour_rockImg();
        sleep(1000);
        sectionFour_catUp();
        sleep(400);
        sectionFour_flash(View.VISIBLE);
        sleep(50);
        sectionFour_flash(View.GONE);
        sectionFour_catbg(R.drawable.regularusers_guide_s4cat1);
        sleep(400);
        sectionFour_flash(View.VISIBLE);
        sleep(50);
        sectionFour_flash(View.GONE);
        sectionFour_catbg(R.drawable.regularusers_guide_s4cat2);
        sleep(400);
        sectionFour_flash(View.VISIBLE);
        sleep(50);
        sectionFour_flash(View.GONE);
        sectionFour_catbg(R.drawable.regularusers_guide_s4cat3);
        sleep(1000);
        sectionFour_ivout();
        sleep(1000);
        sectionFour_catout();
        sleep(1000);
        sectionFour_done();
    }
    
    private void toBig(float from, float to, final View view, long duration) {
        // Animates between the two values over the given duration. HeightUpdateListener receives
        // each frame together with this activity and the target view.
        com.nineoldandroids.animation.ValueAnimator anim = com.nineoldandroids.animation.ValueAnimator.ofFloat(from, to);
        anim.addUpdateListener(new HeightUpdateListener(this, view));
        anim.setDuration(duration);
        anim.start();
    }
    
    /**
     * Same SectionFourFlashRunnable toBig but for the bottom margin, through changeBottomMargin.
     */
    private void bottomIn(float from, float to, final View view, long duration) {
        com.nineoldandroids.animation.ValueAnimator anim = com.nineoldandroids.animation.ValueAnimator.ofFloat(from, to);
        anim.addUpdateListener(new BottomMarginUpdateListener(this, view));
        anim.setDuration(duration);
        anim.start();
    }
    
    final void changeBottomMargin(float f, View v) {
        // The cast requires the view to sit in a RelativeLayout; any other parent throws
        // ClassCastException. The float is truncated, so -12.7 becomes -12.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.bottomMargin = (int) f;
        v.requestLayout();
    }
    
    final void changeHeight(float f, View v) {
        // Same cast rule as changeBottomMargin. requestLayout is needed because editing the params
        // alone does not re-measure the view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.height = (int) f;
        v.requestLayout();
    }
    
    private void sleep(long time) {
        try {
            // An interrupt, such as one from onStop's cancelAll, ends the wait early. It is caught
            // and its stack trace printed rather than rethrown.
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
