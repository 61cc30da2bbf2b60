package cyrabex.wxshop.config;

/**
 * The addresses of the shop's web pages.
 */
public final class UrlConfig {
    private static final UrlConfig instance = new UrlConfig();

    public static UrlConfig getInstance() {
        return instance;
    }

    public String getTipsUrl() {
        return ApiConfig.baseUrl + "/qmm/wd/app/tips";
    }

    public String getAgreementUrl() {
        return ApiConfig.baseUrl + "/qmm/wd/app/agreement";
    }
}
