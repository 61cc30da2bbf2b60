package cyrabex.wxshop.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cyrabex.wxshop.R;

/**
 * The goods list with its footer (load more, or what the list holds).
 */
public class ManageListView extends ListView {
    private final View footerView;
    Handler handler;

    public ManageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so layout params from the root of the footer XML are not
        // applied.
        footerView = LayoutInflater.from(context).inflate(R.layout.list_footer_manage, null);
        // getCount includes this footer, so onDataChanged subtracts headers and footers to tell
        // whether any goods rows exist.
        addFooterView(footerView);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** After the goods changed: the footer says whether there is anything to show. */
    public void onDataChanged() {
        ((TextView) footerView.findViewById(R.id.footer_body_text)).setText(
                getCount() > getHeaderViewsCount() + getFooterViewsCount() ? "点击加载更多" : "店铺里还没有商品");
    }
}
