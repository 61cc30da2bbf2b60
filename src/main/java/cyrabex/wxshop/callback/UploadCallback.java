package cyrabex.wxshop.callback;

import android.content.Context;

import cyrabex.wxshop.netImpl.UploadPicMulImpl;

/**
 * What an upload reports to: a single upload only onSuccess/onFailed; an upload among several
 * (its task given) also onFinish once it has answered, where the caller may retry it.
 */
public abstract class UploadCallback extends BaseCallback {
    /**
     * This is null for a single upload.
     */
    protected final UploadPicMulImpl task;

    public UploadCallback(Context context) {
        this(context, null);
    }

    public UploadCallback(Context context, UploadPicMulImpl task) {
        // No handler is passed, so every upload reports on the main thread.
        super(context);
        this.task = task;
    }

    /**
     * This does nothing by default. Override it to retry the failed task.
     */
    public void onFinish(boolean isSuccess, UploadPicMulImpl task) {
    }
}
