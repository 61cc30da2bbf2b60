/*
 * Caches a row's label view and its kind, so OptionListAdapter can rebind a recycled view without
 * another lookup.
 */
package cyrabex.wxshop.ui;

import android.widget.TextView;

final class ViewHolder {
    TextView label;
    int type;
}
