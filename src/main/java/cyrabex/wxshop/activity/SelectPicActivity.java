/*
 * Lists preset shop background images and opens a preview of the one tapped. The generated
 * SelectPicActivity_ binds the annotated views and fills wrappers from a string array. onItemClick
 * sends the wrapper at the tapped position to the preview screen with request code 103, and the
 * subclass passes an OK result from that screen back to this screen's caller.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.beans.ImageWrapper;

@EActivity(R.layout.selectpic_layout)
public class SelectPicActivity extends BaseActivity {

    @ViewById
    TextView titleView;
    @ViewById
    Button cancelButton;
    @ViewById
    ListView imageList;
    List<ImageWrapper> wrappers = new ArrayList<ImageWrapper>();

    @Click
    final void onCancelClick() {
        finish();
    }

    @ItemClick
    final void onItemClick(int position) {
        Intent intent = new Intent(this, ShopPreviewActivity_.class);
        intent.putExtra("title", "预览店铺效果");
        // position indexes wrappers directly, so the list rows must follow wrappers' order.
        intent.putExtra("wrapper", wrappers.get(position));
        intent.putExtra("isLoadFirst", false);
        startActivityForResult(intent, 103);
    }
}
