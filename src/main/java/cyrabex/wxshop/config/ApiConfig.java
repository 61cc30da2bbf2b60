package cyrabex.wxshop.config;

/**
 * The shop server's API addresses.
 */
public final class ApiConfig {
    /**
     * Every getter reads baseUrl when it is called. Changing it moves all later calls, including
     * UrlConfig's.
     */
    public static String baseUrl = "http://app.example";
    private static ApiConfig instance;

    /**
     * The instance is made on first use; getInstance always calls this first.
     */
    public static void init() {
        if (instance == null) {
            instance = new ApiConfig();
        }
    }

    public static ApiConfig getInstance() {
        init();
        return instance;
    }

    public String getLoginUrl() {
        return baseUrl + "/qmm/wd/app/login";
    }

    public String getRegisterUrl() {
        return baseUrl + "/qmm/wd/app/register";
    }

    public String getMobileCodeUrl() {
        return baseUrl + "/qmm/wd/app/verify_code";
    }

    public String getCarriageUrl() {
        return baseUrl + "/qmm/wd/app/carriage";
    }

    public String getReceiptUrl() {
        return baseUrl + "/qmm/wd/app/receipt";
    }

    /** The shop's page as its buyers see it; the shop id follows. */
    public String getShopPreviewUrl() {
        // The URL ends in "shopid=", so the id is appended directly, e.g.
        // "...shop_preview?shopid=42".
        return baseUrl + "/qmm/wd/app/shop_preview?shopid=";
    }

    public String getShopInfoUrl() {
        return baseUrl + "/qmm/wd/app/shop_info";
    }

    public String getGoodsListUrl() {
        return baseUrl + "/qmm/wd/app/goods";
    }

    /** Followed by the goods id. */
    public String getGoodsWeightUrl() {
        // The trailing slash means the id is appended as a path segment.
        return baseUrl + "/qmm/wd/app/goods_weight/";
    }

    public String getUploadUrl() {
        return baseUrl + "/qmm/wd/app/upload";
    }
}
