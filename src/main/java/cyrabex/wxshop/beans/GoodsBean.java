/*
 * Holds one goods item of the shop as a serializable bean with a getter and setter per field, so
 * it can travel in intents or bundles. Price, stock and postage are stored as text and never
 * parsed here; weight and editPos are ints and updateTime a long. msBean holds the item's seckill
 * offer when one is set.
 */
package cyrabex.wxshop.beans;

import java.io.Serializable;

/**
 * One goods item of the shop, as a page of the goods list gives it.
 */
public class GoodsBean implements Serializable {
    private String goodsId;
    private String goodName;
    private String goodDesc;
    /**
     * Kept as text; no parsing, formatting or checks happen in this class.
     */
    private String priceStr;
    private String imageUrl;
    /**
     * weight and editPos stay 0 until set, and nothing here checks their range.
     */
    private int weight;
    private int editPos;
    /**
     * Null until set; GoodMSBean is Serializable too, which serializing this bean requires.
     */
    private GoodMSBean msBean;
    private String goodstate;
    private String postage;
    /**
     * False for a new bean until setPromotion is called.
     */
    private boolean promotion;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private String stock;
    /**
     * updateDateStr and updateTime are stored separately, so setting one leaves the other
     * unchanged.
     */
    private String updateDateStr;
    private long updateTime;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getEditPos() {
        return editPos;
    }

    public void setEditPos(int editPos) {
        this.editPos = editPos;
    }

    public GoodMSBean getMsBean() {
        return msBean;
    }

    public void setMsBean(GoodMSBean msBean) {
        // Stores the given reference, so changes made through it show in this item as well.
        this.msBean = msBean;
    }

    public String getGoodstate() {
        return goodstate;
    }

    public void setGoodstate(String goodstate) {
        this.goodstate = goodstate;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
