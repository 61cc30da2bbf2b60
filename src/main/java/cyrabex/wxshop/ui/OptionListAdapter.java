/*
 * Supplies rows to the option dialogs: an optional title first, then the labels, then an optional
 * cancel row. A parallel tags array records each row's kind, which getView uses to choose a layout
 * and to check whether a recycled view fits. isEnabled keeps the title row from being clicked.
 */
package cyrabex.wxshop.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyrabex.wxshop.R;

final class OptionListAdapter extends BaseAdapter {
    /**
     * Always a mutable ArrayList, since the constructor inserts the title and appends the cancel
     * row.
     */
    private List<String> options;
    private Context context;
    /**
     * Row kinds by position; the array is sized three beyond the label count before the title and
     * cancel rows are added, so both fit, and untouched entries stay 0, the command kind.
     */
    private int[] tags;
    private boolean hasHeader = false;
    
    public OptionListAdapter(Context context, String title, String[] options, String cancelText) {
        if (options == null || options.length == 0) {
            this.options = new ArrayList<String>();
        } else {
            this.options = toList(options);
        }
        
        tags = new int[this.options.size() + 3];
        
        this.context = context;

        // Example: with a title, labels a and b, and cancel text, options become [title, a, b,
        // cancel] and tags become [1, 0, 0, 3, 0].
        if (title != null && !title.equals("")) {
            tags[0] = 1;
            hasHeader = true;
            this.options.add(0, title);
        }
        
        if (cancelText != null && !cancelText.equals("")) {
            tags[this.options.size()] = 3;
            this.options.add(cancelText);
        }
    }
    
    private static List<String> toList(String[] strs) {
        if (strs == null || strs.length == 0) {
            return null;
        }

        List<String> list = new ArrayList<String>();
        for (int i=0; i<strs.length; ++i) {
            list.add(strs[i]);
        }
        
        return list;
    }
    
    @Override
    public final int getCount() {
        return options.size();
    }
    @Override
    public final Object getItem(int position) {
        return options.get(position);
    }
    @Override
    public final long getItemId(int position) {
        // Every row reports id 0; the click listeners work from position instead.
        return 0;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String item = (String) getItem(position);
        int tag = tags[position];

        View view = null;
        ViewHolder holder = null;
        
        // A recycled view is reused only when its holder records the same kind as this row, so a
        // title view is never rebound as a command row; each inflated layout must contain
        // optional_label.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type != tag) {
            view = null;
            holder = new ViewHolder();
            
            // 3: cancel, 0: command, 1: title, 2: item
            if (tag == 3) {
                view = View.inflate(context, R.layout.bottom_cancel_item, null);
            } else if (tag == 0) {
                view = View.inflate(context, R.layout.bottom_command_item, null);
            } else if (tag == 1) {
                view = View.inflate(context, R.layout.option_dialog_title, null);
            } else if (tag == 2) {
                view = View.inflate(context, R.layout.option_dialog_item, null);
            }
            
            holder.label = (TextView) view.findViewById(R.id.optional_label);
            holder.type = tag;
            
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(item);

        return view;
    }
    
    @Override
    public final boolean isEnabled(int position) {
        // Disabling the title row means the click listeners only see positions from 1 upward when
        // a title exists.
        if (position == 0 && hasHeader) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }
}
