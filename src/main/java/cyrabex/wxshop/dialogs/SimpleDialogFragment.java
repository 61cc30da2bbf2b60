/*
 * Shows an alert dialog whose title, message, button texts and request code travel in the
 * fragment's arguments bundle, filled by the builder and read back in onCreateDialog. The positive
 * listener is set on a plain field by show, so it is not in the arguments. When that listener is
 * null, a positive click goes to the hosting activity's ActionListener with the request code. A
 * button whose text was never set is left off the dialog.
 */
package cyrabex.wxshop.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A dialog with a title, a message and up to two buttons. The positive button calls its listener,
 * or, without one, the activity's {@link ActionListener#onAction} with the request code.
 */
public class SimpleDialogFragment extends DialogFragment {
    /**
     * Not part of the arguments bundle, so a fragment recreated from its arguments alone has this
     * null and takes the activity path.
     */
    View.OnClickListener positiveClick;

    /**
     * The context is not used; only the manager is kept, for show.
     */
    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager manager) {
        return new SimpleDialogBuilder(manager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title")).setMessage(args.getString("message"));
        // A null text means that setter was never called, so the button is omitted.
        if (args.getString("negative") != null) {
            builder.setNegativeButton(args.getString("negative"), null);
        }
        if (args.getString("positive") != null) {
            builder.setPositiveButton(args.getString("positive"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveClick != null) {
                        // The listener gets the dialog's positive Button view, looked up by which.
                        positiveClick.onClick(((AlertDialog) dialog).getButton(which));
                    } else if (getActivity() instanceof ActionListener) {
                        ((ActionListener) getActivity()).onAction(args.getInt("request_code"));
                    }
                }
            });
        }
        return builder.create();
    }

    public static class SimpleDialogBuilder {
        private final FragmentManager manager;
        private final Bundle args = new Bundle();
        private View.OnClickListener positiveClick;
        private boolean cancelable = true;

        SimpleDialogBuilder(FragmentManager manager) {
            this.manager = manager;
        }

        public SimpleDialogBuilder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            args.putString("message", message);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            args.putString("negative", text);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            args.putString("positive", text);
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Without this call, getInt returns 0, so the activity sees request code 0.
         */
        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt("request_code", requestCode);
            return this;
        }

        public SimpleDialogBuilder setPositiveClick(View.OnClickListener listener) {
            positiveClick = listener;
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.positiveClick = positiveClick;
            // Set on the fragment rather than the AlertDialog; false keeps back presses and
            // outside taps from closing the shown dialog.
            fragment.setCancelable(cancelable);
            fragment.show(manager, "simple_dialog");
            return fragment;
        }
    }
}
