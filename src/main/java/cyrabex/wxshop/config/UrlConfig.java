package cyrabex.wxshop.config;

import android.content.Context;

/**
 * The addresses of the shop's web pages.
 */
public final class UrlConfig {
    /**
     * The instance is made when the class loads; the URLs themselves are built on each call.
     */
    private static final UrlConfig instance = new UrlConfig();

    public static UrlConfig getInstance() {
        return instance;
    }

    /**
     * Like the other pages, this follows ApiConfig.baseUrl as it is when called.
     */
    public String getTipsUrl() {
        return ApiConfig.baseUrl + "/qmm/wd/app/tips";
    }

    /** The shop page that a login lands on. */
    public String getShopUrl(Context context) {
        return ApiConfig.baseUrl + "/qmm/wd/app/shop";
    }

    /**
     * This one is not built from baseUrl, so changing baseUrl leaves it where it is.
     */
    public String getPublishUrl(Context context) {
        // on the host whose timeout page PublishWebViewClient checks
        return "http://shop.example/qmm/wd/app/newitem";
    }

    public String getSharePageUrl(Context context) {
        return ApiConfig.baseUrl + "/qmm/wd/app/share";
    }

    public String getAgreementUrl() {
        return ApiConfig.baseUrl + "/qmm/wd/app/agreement";
    }
}
