package cyrabex.wxshop.activity;

/**
 * Ticks the get-code button once a second until the countdown runs out or is stopped; the last
 * tick enables the button again.
 */
final class CountdownTask implements Runnable {

	final RegStep1Activity activity;

	CountdownTask(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void run() {
		// A do-while loop, so the first tick goes out at once, even when countdown is already 1 or
		// below.
		do {
			activity.handler.sendEmptyMessage(1);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt stops the countdown without the last tick.
				return;
			}
		} while (activity.countdown > 1);
		activity.handler.sendEmptyMessage(1);
	}
}
