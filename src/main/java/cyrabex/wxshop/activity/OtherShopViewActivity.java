package cyrabex.wxshop.activity;

/**
 * Shows another shop's page (the demo shop) as a plain web page screen.
 */
public class OtherShopViewActivity extends GeneralWebViewActivity {
}
