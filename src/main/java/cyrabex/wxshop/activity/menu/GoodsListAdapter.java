/*
 * Feeds the static ManageShopNTActivity.goodsList into GoodsItemView rows and drives each row's
 * expandable detail panel from the static selectionMap, which maps a row position to a state code.
 * A click calls toggleItem, which rewrites states and asks for a redraw. getView then applies
 * states 0 and 1 directly and starts the expand or collapse animations for states 2 and 3. The
 * four animation listeners write the final 1 or 0 back and clear isAnimating, so a moving row's
 * state settles only when its animation ends.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import cyrabex.wxshop.R;
import cyrabex.wxshop.anim.CollapseAnimation;
import cyrabex.wxshop.anim.ExpandAnimation;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.view.GoodsItemView;

final class GoodsListAdapter extends BaseAdapter {
	public GoodsListAdapter(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
		// Each new adapter replaces the shared map, so every row starts with no state entry at
		// all.
		ManageShopNTActivity.selectionMap = new HashMap<Integer, Integer>();
	}

	/*
	 * Item states: 0 closed, 1 open, 2 start opening, 3 start closing.
	 * The clicked item toggles; another open item is closed as well.
	 */
	static void toggleItem(GoodsListAdapter goodsAdapter, int position) {
		// Only keys already in the map are visited, so a clicked position with no entry gains no
		// state. Example: with map {0=1, 4=0}, a click on 4 sets entry 4 to 2. Entry 0 becomes 3
		// if isNotAnimating holds, otherwise 0, which closes it without animation.
		for (Map.Entry<Integer, Integer> temp : ManageShopNTActivity.selectionMap.entrySet()) {
			if (temp.getKey().equals(position)) {
				if (temp.getValue().intValue() == 1) {
					ManageShopNTActivity.selectionMap.put(temp.getKey(), 3);
				} else {
					ManageShopNTActivity.selectionMap.put(temp.getKey(), 2);
				}
			} else if (temp.getValue().intValue() == 1) {
				if (ManageShopNTActivity.isNotAnimating(goodsAdapter.activity)) {
					ManageShopNTActivity.selectionMap.put(temp.getKey(), 3);
				} else {
					ManageShopNTActivity.selectionMap.put(temp.getKey(), 0);
				}
			}
		}
		Logger.logInfo("states : " + ManageShopNTActivity.selectionMap);
		// The redraw calls getView for the shown rows, which is where the new states 2 and 3 start
		// their animations.
		goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return ManageShopNTActivity.goodsList != null ? ManageShopNTActivity.goodsList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return ManageShopNTActivity.goodsList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemView goodsview;
		// A recycled row is rebound to its new item with setData instead of being rebuilt. Its
		// detail panel may still carry the previous row's visibility until the state switch below
		// sets it again.
		if (convertView == null) {
			goodsview = new GoodsItemView(activity, ManageShopNTActivity.goodsList.get(position), activity.query, activity.operateListener, activity.shareListener,
					activity.uiHandler, position);
			convertView = goodsview;
		} else {
			goodsview = (GoodsItemView) convertView;
			goodsview.setData(ManageShopNTActivity.goodsList.get(position), position);
		}
		View detaillayout = convertView.findViewById(R.id.layoutDescMan);
		ImageView expand_status_icon = (ImageView) convertView.findViewById(R.id.ivArrow);
		View expand_status_text = convertView.findViewById(R.id.layout_line1);
		ImageView expand_arrow_icon = (ImageView) convertView.findViewById(R.id.iv_anim);
		// The detail height is measured once, from the first row built, and cached in detailHeight
		// for collapsing.
		if (ManageShopNTActivity.detailHeight == 0) {
			detaillayout.measure(0, 0);
			ManageShopNTActivity.detailHeight = detaillayout.getMeasuredHeight();
		}
		// A position absent from the map leaves the row exactly as it was built or recycled.
		if (ManageShopNTActivity.selectionMap.get(position) != null) {
			switch (ManageShopNTActivity.selectionMap.get(position).intValue()) {
			default:
				break;
			case 0:
				// A negative bottom margin equal to the cached height hides the detail.
				if (detaillayout.getVisibility() != View.GONE) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) detaillayout.getLayoutParams();
					lp.bottomMargin = -ManageShopNTActivity.detailHeight;
					detaillayout.setVisibility(View.GONE);
					Logger.logInfo("position is " + position + " closestate : margin bottom = " + lp.bottomMargin);
				}
				// The arrow and status line are reset even when the panel was already hidden.
				expand_status_icon.setImageResource(R.drawable.arrow_down);
				expand_status_text.setVisibility(View.VISIBLE);
				break;
			case 1:
				// The margin is reset so the detail takes its full height.
				if (detaillayout.getVisibility() != View.VISIBLE) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) detaillayout.getLayoutParams();
					lp.bottomMargin = 0;
					Logger.logInfo("position is " + position + " openstate : margin bottom = " + lp.bottomMargin);
					detaillayout.setVisibility(View.VISIBLE);
					// The status line and arrow change only together with the panel, so a panel
					// that was already visible keeps them as they were.
					expand_status_text.setVisibility(View.GONE);
					expand_status_icon.setImageResource(R.drawable.arrow_up);
				}
				break;
			case 2:
				Logger.logInfo("open position is: " + position);
				// The new animation replaces the activity's expandAnimation;
				// ExpandAnimationListener reads the position back from that field when it ends,
				// then writes state 1.
				activity.expandAnimation = new ExpandAnimation(detaillayout, activity.getResources().getInteger(R.integer.expandAnimaDuration), position);
				activity.expandAnimation.setAnimationListener(new ExpandAnimationListener(this, expand_status_text));
				// Rotates the arrow 180 degrees around its centre over 300 ms.
				RotateAnimation rotateanimation = new RotateAnimation(0.0F, 180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
				rotateanimation.setDuration(300L);
				rotateanimation.setInterpolator(new AccelerateDecelerateInterpolator());
				rotateanimation.setAnimationListener(new ExpandIconAnimationListener(this, expand_status_icon, expand_arrow_icon));
				expand_arrow_icon.startAnimation(rotateanimation);
				detaillayout.startAnimation(activity.expandAnimation);
				break;
			case 3:
				Logger.logInfo("close position is: " + position);
				// Collapse mirrors expansion, but the arrow motion comes from the
				// anim_rotate_arrow resource instead of a coded rotation.
				// CollapseAnimationListener reads the position from collapseAnimation and writes
				// state 0.
				activity.collapseAnimation = new CollapseAnimation(detaillayout,
						activity.getResources().getInteger(R.integer.expandAnimaDuration), position);
				activity.collapseAnimation.setAnimationListener(new CollapseAnimationListener(this, expand_status_text));
				Animation collapseanimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate_arrow);
				collapseanimation.setAnimationListener(new CollapseIconAnimationListener(this, expand_status_icon, expand_arrow_icon));
				expand_arrow_icon.startAnimation(collapseanimation);
				detaillayout.startAnimation(activity.collapseAnimation);
				break;
			}
		}
		return convertView;
	}

	/** Puts the item at index first; rows keep their states by position, so all close. */
	final void moveToTop(int index) {
		// Index 0 is already first and negative indexes are ignored. Example: [A, B, C] with index
		// 2 becomes [C, A, B], and every existing state entry becomes 0.
		if (index > 0) {
			ManageShopNTActivity.goodsList.add(0, ManageShopNTActivity.goodsList.remove(index));
			for (Integer row : ManageShopNTActivity.selectionMap.keySet()) {
				ManageShopNTActivity.selectionMap.put(row, 0);
			}
			notifyDataSetChanged();
		}
	}

	final ManageShopNTActivity activity;
}
