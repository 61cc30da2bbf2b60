package cyrabex.wxshop.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * What a NetRequest reports to: onSuccess or onFailed, run through the handler (the main thread's
 * when none is given).
 */
public abstract class BaseCallback {
    protected final Context context;
    final Handler handler;

    public BaseCallback(Context context) {
        this(context, null);
    }

    public BaseCallback(Context context, Handler handler) {
        this.context = context;
        // Without a handler, results arrive on the main thread. NetRequest posts them through
        // here, so onSuccess and onFailed may touch views.
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public abstract void onSuccess(Bundle data);

    public abstract void onFailed(Bundle data);

    /**
     * This is final so that every result goes through the chosen handler.
     */
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }
}
