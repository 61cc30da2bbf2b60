/*
 * Overlay guide screen that highlights one view and fades a set of panels on top of the
 * main_function_show layout. onCreate marks the function page as visited, looks up the panels and
 * attaches a separate click listener to each, and loads a show animation and a hide animation with
 * their listeners. Each time the window gains focus, the six panels get the hide animation and the
 * highlighted view gets the show animation. Back and exit both go through exitActivity, which
 * applies a custom closing transition.
 */
package cyrabex.wxshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;

public class Function1Activity
  extends Activity
{
  private Animation hideAnimation;
  private View leftPanel;
  View mainView;
  private View rightPanel;
  private Animation showAnimation;
  private View bottomPanel;
  private View headerPanel;
  private View topPanel;
  private View footerPanel;
  
  final void exitActivity()
  {
    finish();
    // The transition is overridden right after finish, with no enter animation and
    // anima_activity_out for the screen that is leaving.
    overridePendingTransition(0, R.anim.anima_activity_out);
  }
  
  public void onBackPressed() {
    exitActivity();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_function_show);
    // Recorded on every creation, before any view is looked up.
    WxShopApplication.preferences.markFunctionPageVisited();
    this.mainView = findViewById(R.id.view_light);
    this.mainView.setOnClickListener(new Function1MainClickListener(this));
    this.leftPanel = findViewById(R.id.tv_title);
    this.headerPanel = findViewById(R.id.view_line);
    this.rightPanel = findViewById(R.id.layout_stat);
    this.leftPanel.setOnClickListener(new Function1LeftClickListener(this));
    this.rightPanel.setOnClickListener(new Function1RightClickListener(this));
    this.topPanel = findViewById(R.id.layout_cloumn2);
    this.topPanel.setOnClickListener(new Function1TopClickListener(this));
    this.footerPanel = findViewById(R.id.view_left);
    this.bottomPanel = findViewById(R.id.btn_more);
    this.bottomPanel.setOnClickListener(new Function1BottomClickListener(this));
    this.footerPanel.setOnClickListener(new Function1FooterClickListener(this));
    // Each animation gets its listener here, before onWindowFocusChanged first attaches it to the
    // views.
    this.showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_guide);
    this.showAnimation.setAnimationListener(new Function1ShowAnimationListener(this));
    this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_bg);
    this.hideAnimation.setAnimationListener(new Function1HideAnimationListener(this));
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // Clears the main view, both animations and several panel references once the activity is
    // destroyed.
    this.mainView = null;
    this.showAnimation = null;
    this.hideAnimation = null;
    this.leftPanel = null;
    this.rightPanel = null;
    this.topPanel = null;
    this.leftPanel = null;
    this.headerPanel = null;
  }
  
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // This runs on every focus gain, not just the first, so the animations are reassigned each
    // time the window regains focus.
    if (hasFocus) {
      // All six panels share the single hideAnimation instance.
      this.rightPanel.setAnimation(this.hideAnimation);
      this.topPanel.setAnimation(this.hideAnimation);
      this.bottomPanel.setAnimation(this.hideAnimation);
      this.footerPanel.setAnimation(this.hideAnimation);
      this.leftPanel.setAnimation(this.hideAnimation);
      this.headerPanel.setAnimation(this.hideAnimation);
      
      this.mainView.setAnimation(this.showAnimation);
    }
  }
}
