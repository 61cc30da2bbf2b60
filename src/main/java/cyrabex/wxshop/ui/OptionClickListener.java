/*
 * Maps a tap in the centred option dialog to a label index for the OptionCallback, then dismisses
 * the dialog, in the same way as BottomOptionClickListener.
 */
package cyrabex.wxshop.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class OptionClickListener implements AdapterView.OnItemClickListener {
    private final String title;
    private final OptionCallback callback;
    private final Dialog dialog;
    private final ListView listView;
    
    OptionClickListener(String title, OptionCallback callback, Dialog dialog,
            ListView listView) {
        this.title = title;
        this.callback = callback;
        this.dialog = dialog;
        this.listView = listView;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        // Subtracting one skips the title row at position 0 when a title is set, e.g. position 1
        // reports index 0; without a title the position is passed on as is.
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
