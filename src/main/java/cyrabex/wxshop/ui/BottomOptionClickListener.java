/*
 * Turns a tap in the bottom option dialog into a callback index that counts from the first label,
 * then closes the dialog.
 */
package cyrabex.wxshop.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class BottomOptionClickListener implements AdapterView.OnItemClickListener {
    private final String title;
    private final OptionCallback callback;
    private final Dialog dialog;
    private final ListView listView;
    
    BottomOptionClickListener(String title, OptionCallback callback, Dialog dialog,
            ListView listView) {
        this.title = title;
        this.callback = callback;
        this.dialog = dialog;
        this.listView = listView;
    }
    
    /**  对话框中选择事件*/
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        // With a title, the adapter places it at position 0, so positions shift down by one: with
        // a title and two labels, tapping position 2 reports index 1, and the cancel row at
        // position 3 reports 2. Without a title, or at position 0, the position passes through
        // unchanged.
        if (title == null || title.equals("") || position - 1 < 0) {
            callback.onClick(position);
            dialog.dismiss();// 消失
            listView.requestFocus();
        } else {
            callback.onClick(position - 1);
            dialog.dismiss();// 消失
            listView.requestFocus();
        }
    }
}
