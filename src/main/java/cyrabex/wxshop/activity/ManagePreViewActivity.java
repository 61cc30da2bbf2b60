package cyrabex.wxshop.activity;

/**
 * The shop's preview page: the general web page screen with the "url" and "title" it is given.
 */
public class ManagePreViewActivity extends GeneralWebViewActivity {
}
