package cyrabex.wxshop.beans;

/**
 * What a share carries: the page's link, title, text and picture, and the moments' own title and
 * text.
 */
public class ShareBean {
    public String imgUrl;
    public String link;
    public String title;
    /**
     * desc starts as "", unlike the other fields, which stay null until set.
     */
    public String desc = "";
    public String momentTitle;
    public String momentDesc;
}
