package cyrabex.wxshop.ui.main;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Section four of the guide, run as a background task under the given id and serial.
 */
final class av extends BackgroundExecutor.Task {

	final RegularUsersGuideActivity_ activity;

	av(RegularUsersGuideActivity_ activity, String id, String serial) {
		super(id, 0, serial);
		this.activity = activity;
	}

	public final void execute() {
		RegularUsersGuideActivity_.access$21(activity);
	}
}
