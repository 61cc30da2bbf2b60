package cyrabex.wxshop.ui.main;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Section four of the guide, run SectionFourFlashRunnable a background task under the given id and serial.
 */
final class SectionFourTask extends BackgroundExecutor.Task {

	final RegularUsersGuideActivity_ activity;

	SectionFourTask(RegularUsersGuideActivity_ activity, String id, String serial) {
		// A delay of 0 starts the task at once. Tasks that share a serial run one at a time in
		// order, and the id lets them be cancelled together.
		super(id, 0, serial);
		this.activity = activity;
	}

	public final void execute() {
		RegularUsersGuideActivity_.callSectionFour(activity);
	}
}
