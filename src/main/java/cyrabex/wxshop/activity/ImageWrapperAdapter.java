/*
 * Lists the activity's preset backgrounds, one row each, using the row's position as its item id.
 */
package cyrabex.wxshop.activity;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cyrabex.wxshop.R;

/**
 * The rows of the preset backgrounds: each shows the picture bundled under its file's name.
 */
final class ImageWrapperAdapter extends BaseAdapter {

	final SelectPicActivity activity;

	ImageWrapperAdapter(SelectPicActivity activity) {
		this.activity = activity;
	}

	/**
	 * The rows come straight from activity.wrappers, so a change to that list shows only once the
	 * adapter is told its data changed.
	 */
	public int getCount() {
		return activity.wrappers.size();
	}

	public Object getItem(int position) {
		return activity.wrappers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled row is reused as it is and only its picture is replaced. The drawable is looked
	 * up by name at runtime, so each preset picture must be bundled under its file's name without
	 * the extension.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.selectpic_item, parent, false);
		}
		// http://cdn.storage.example/shopbg/header_bg1.png is drawable header_bg1
		String name = Uri.parse(activity.wrappers.get(position).getImgPath()).getLastPathSegment();
		((ImageView) convertView.findViewById(R.id.iv_img)).setImageResource(activity.getResources()
				.getIdentifier(name.substring(0, name.lastIndexOf('.')), "drawable", activity.getPackageName()));
		return convertView;
	}
}
