package cyrabex.wxshop.netImpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

import cyrabex.wxshop.selectpic.ImageItem;

/**
 * One of several chosen pictures uploaded to the cloud storage with an upload token; the index
 * keeps the keys of pictures sent in the same moment apart.
 */
public class UploadPicMul4QniuImpl extends UploadPicMulImpl {
	final int index;
	final String token;

	public UploadPicMul4QniuImpl(Context context, ImageItem item, Handler handler, int index, String token) {
		super(context, item, handler);
		this.index = index;
		this.token = token;
	}

	@Override
	protected void parseData(JSONObject jo) throws Exception {
		bundle.putString("url", "http://" + com.qiniu.upload.tool.a.h + "/" + jo.getString("key"));
	}

	@Override
	protected Map<String, Object> setRequestParameter(Bundle data) {
		// The index keeps keys of the same millisecond apart. For example, index 2 at time
		// 1700000000000 gives wxshop_1700000000000_2.jpg.
		return UploadPic4QiNiuImpl.storageParams(token,
				"wxshop_" + System.currentTimeMillis() + "_" + index + ".jpg", data.getString("fileUrl"));
	}
}
