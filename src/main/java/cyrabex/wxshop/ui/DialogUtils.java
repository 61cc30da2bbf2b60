/*
 * Builds and shows three kinds of dialog: a message box with one OK button, a bottom-anchored
 * option list and a centred option list. The two list dialogs share OptionListAdapter for their
 * rows. Each hands taps to a click listener that turns positions into label indices, calls the
 * OptionCallback and dismisses the dialog. Each method shows the dialog before returning it, so
 * the caller keeps the reference only to dismiss it later.
 */
package cyrabex.wxshop.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cyrabex.wxshop.R;

public final class DialogUtils {
       
    /**
     * The layout's cancel button is hidden and unbound, so the dialog offers at most one button.
     */
    public static Dialog showMessageDialog(Context context, String title, String message,
                              String okText) {
        Dialog dialog = new Dialog(context, R.style.Custom_Progress);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.mesage_dialog_per, null);

        TextView titleView = (TextView) layout
                .findViewById(R.id.title_view);
        TextView messageView = (TextView) layout
                .findViewById(R.id.context_view);

        titleView.setText(title);
        messageView.setText(message);

        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(okText);

        Button cancelBtn = (Button) layout
                .findViewById(R.id.cancel_btn);
        cancelBtn.setText(null);
        cancelBtn.setVisibility(View.GONE);

        // With no OK text the dialog has no buttons and closes only by a touch outside or the back
        // key.
        if(okText==null||okText.equals("")){
            okBtn.setVisibility(View.GONE);
        }
       
        okBtn.setOnClickListener(new DismissClickListener(dialog));
        cancelBtn.setOnClickListener(null);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        
        return dialog;
    }
    
    /**
     * 底部栏对话框类 显示对话框，N个选择命令栏
     * 
     * @param context
     * @param title
     * @param labels
     * @param callback
     * @return
     */
    public static Dialog showBottomListDialog(Context context, String title, String[] labels,
                                 OptionCallback callback) {
        // The cancel row text comes from resources here, while showListDialog passes a hard-coded
        // literal.
        String cancel = context.getResources().getString(R.string.cancel_text);
         
        Dialog dialog = new Dialog(context, R.style.Dialog_Dark_Translucent_Bottom);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.option_dialog, null);
        // Asks for more width than any screen offers, so the layout takes all the width the window
        // gives it.
        layout.setMinimumWidth(10000);

        ListView listView = (ListView) layout
                .findViewById(R.id.options_listview);
        listView.setAdapter(new OptionListAdapter(context, title, labels, cancel));
        listView.setDividerHeight(0);// ListView的分割线为空
        listView.setOnItemClickListener(new BottomOptionClickListener(title, callback,
                dialog, listView));
        // The window attributes are edited in place and applied through onWindowAttributesChanged,
        // which pins the dialog to the bottom edge with no horizontal offset.
        WindowManager.LayoutParams l = dialog.getWindow().getAttributes();
        l.x = 0;// X轴
        l.y = -1000;// Y轴
        l.gravity = Gravity.BOTTOM;// 底部栏显示
        dialog.onWindowAttributesChanged(l);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

     /**
     * 显示对话框<BR>
     * context<BR>
     * title 标题栏<BR>
     * labels 显示的多个选项<BR>
     * callback<BR>
     * @return Dialog<BR>
     */
    public static Dialog showListDialog(Context context, String title, String[] labels,
                           OptionCallback callback) {
        // This dialog uses the centred style, keeps the default window placement and routes taps
        // through OptionClickListener.
        Dialog dialog = new Dialog(context, R.style.Dialog_Dark_Translucent_Center);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.option_dialog, null);
        layout.setMinimumWidth(10000);

        ListView listView = (ListView) layout
                .findViewById(R.id.options_listview);
        listView.setAdapter(new OptionListAdapter(context, title, labels, "取消"));
        listView.setDividerHeight(0);// ListView的分割线为空
        listView.setOnItemClickListener(new OptionClickListener(title, callback,
                dialog, listView));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

}
