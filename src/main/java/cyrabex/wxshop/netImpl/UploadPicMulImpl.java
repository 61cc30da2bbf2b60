package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;

import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.callback.UploadCallback;
import cyrabex.wxshop.selectpic.ImageItem;

/**
 * Uploads one of several chosen pictures (its compressed copy). When it has answered, the callback's
 * onFinish may retry it; after the last try, or on success, it is ended and message 5 goes to the
 * handler, which waits for every task to end.
 */
public class UploadPicMulImpl extends UploadPicImpl {
	static final int MAX_TRIES = 3;
	final ImageItem item;
	final Handler handler;
	private boolean uploadEnd;
	private boolean uploadSuccess;
	private String returnURL;
	private int tries;

	public UploadPicMulImpl(Context context, ImageItem item, Handler handler) {
		super(context);
		this.item = item;
		this.handler = handler;
		setNoNeedShowDialog();
	}

	public boolean isUploadEnd() {
		return uploadEnd;
	}

	public boolean isUploadSuccess() {
		return uploadSuccess;
	}

	public String getReturnURL() {
		return returnURL;
	}

	@Override
	public void request(Bundle data, final BaseCallback callback) {
		final UploadPicMulImpl task = this;
		Bundle params = new Bundle();
		// smallPicPath has to be set before this call, since the constructor of ImageItem leaves
		// it unset.
		params.putString("fileUrl", item.smallPicPath);
		params.putString("fileName", new File(item.smallPicPath).getName());
		super.request(params, new BaseCallback(context) {
			public void onSuccess(Bundle result) {
				returnURL = result.getString("url");
				uploadSuccess = true;
				callback.onSuccess(result);
				end(callback, true);
			}

			public void onFailed(Bundle result) {
				callback.onFailed(result);
				// tries counts failures. With MAX_TRIES at 3, the first two failures ask
				// onFinish(false) to retry and the third ends the task. A callback that is not an
				// UploadCallback ends the task on its first failure.
				if (++tries < MAX_TRIES && callback instanceof UploadCallback) {
					((UploadCallback) callback).onFinish(false, task);
				} else {
					end(callback, false);
				}
			}
		});
	}

	void end(BaseCallback callback, boolean success) {
		// The task is marked ended before message 5 goes out, so a handler that checks isUploadEnd
		// on that message sees this task as done.
		uploadEnd = true;
		if (success && callback instanceof UploadCallback) {
			((UploadCallback) callback).onFinish(true, this);
		}
		handler.sendEmptyMessage(5);
	}
}
