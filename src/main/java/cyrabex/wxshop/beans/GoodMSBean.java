package cyrabex.wxshop.beans;

import java.io.Serializable;

/**
 * A goods item's seckill (limited-time offer): its id and the offer price.
 */
public class GoodMSBean implements Serializable {
    private String id;
    /**
     * The offer price is kept as the server's string.
     */
    private String newprice;

    /**
     * GetTlDataNetImpl builds this from ms_id and ms_price.
     */
    public GoodMSBean(String id, String newprice) {
        this.id = id;
        this.newprice = newprice;
    }

    public String getId() {
        return id;
    }

    public String getNewprice() {
        return newprice;
    }
}
