/*
 * Subclass of NewitemNetImpl that wires its dependencies when built and moves processImgFile off
 * the calling thread. getInstance_ makes a new instance on each call, storing the context and a
 * main-looper handler, then init_ fills retrofitWrapper and imageUploader before the object is
 * returned.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.net.RetrofitWrapper;

public final class NewitemNetImpl_
    extends NewitemNetImpl
{

    private Context context_;
    private Handler handler_;

    private NewitemNetImpl_(Context context) {
        this.handler_ = new Handler(Looper.getMainLooper());
        this.context_ = context;
        // init_ must come after context_ is assigned, because both lookups in it read context_.
        init_();
    }

    public static NewitemNetImpl_ getInstance_(Context context) {
        return new NewitemNetImpl_(context);
    }

    private void init_() {
        this.retrofitWrapper = RetrofitWrapper.getInstance(context_);
        this.imageUploader = ImageUploader_.getInstance_(context_);
    }

    // Runs the parent's image processing on a background thread
    @Override
	public final void processImgFile(final ImageWrapper wrapper, final int index) {
        // The task has a zero delay, so it is queued at once and this method returns before
        // processing finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
			public void execute() {
                try {
                    NewitemNetImpl_.super.processImgFile(wrapper, index);
                } catch (Throwable e) {
                    // Any throwable from the parent call is passed to the default
                    // uncaught-exception handler, on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
    
}
