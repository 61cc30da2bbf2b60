package cyrabex.wxshop.dialogs;

/**
 * An activity that answers the positive button of a simple dialog shown without a listener.
 */
public interface ActionListener {
    /**
     * This is the code given to setRequestCode, or 0 when none was set.
     */
    void onAction(int requestCode);
}
