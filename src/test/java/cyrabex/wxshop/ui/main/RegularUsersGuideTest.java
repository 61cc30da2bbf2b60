package cyrabex.wxshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cyrabex.wxshop.ui.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RegularUsersGuideTest {
    /** The background sections run on one worker; the test keeps each task's future. */
    final List<Future<?>> futures = new CopyOnWriteArrayList<>();
    volatile Thread worker;
    /**
     * One thread runs the sections one after another. The factory keeps that thread so drive() can
     * see whether it is sleeping and interrupt it.
     */
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), r -> worker = new Thread(r)) {
        // Only tasks submitted as a Runnable pass through here. A task given to execute() makes no
        // future and would not be counted.
        @Override
        protected <T> RunnableFuture<T> newTaskFor(Runnable task, T value) {
            RunnableFuture<T> future = super.newTaskFor(task, value);
            futures.add(future);
            return future;
        }
    };

    /**
     * The real stderr, put back in tearDown.
     */
    final PrintStream err = System.err;

    /** Each cut pause prints its InterruptedException: to memory, where an interrupt breaks nothing. */
    @Before
    public void setUp() {
        BackgroundExecutor.setExecutor(executor);
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void tearDown() {
        // Interrupts a section that is still running so it stops after the test. The default
        // executor is restored so later tests do not submit to this shut-down one.
        executor.shutdownNow();
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        System.setErr(err);
    }

    /**
     * Runs the main looper until the condition holds. Each pause of the worker is cut short by an
     * interrupt (sleep() swallows it) and stands for a second of the looper's clock, so the steps'
     * animations run about as far as they would before the next steps come.
     */
    private void drive(Callable<Boolean> condition) throws Exception {
        // Stops after 20 wall-clock seconds. The assertion below then fails instead of hanging.
        for (long end = System.currentTimeMillis() + 20000; !condition.call() && System.currentTimeMillis() < end; ) {
            // TIMED_WAITING means the worker is inside a timed pause.
            if (worker.getState() == Thread.State.TIMED_WAITING) {
                worker.interrupt();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                // Gives the worker a moment to reach its next pause or finish.
                Thread.sleep(1);
            }
        }
        assertTrue(condition.call());
    }

    @Test
    public void playsTheFourSectionsToResultOk() throws Exception {
        Intent intent = RegularUsersGuideActivity_.intent(RuntimeEnvironment.getApplication()).get();
        ActivityController<RegularUsersGuideActivity_> controller =
                Robolectric.buildActivity(RegularUsersGuideActivity_.class, intent).setup();
        RegularUsersGuideActivity_ a = controller.get();
        drive(() -> a.rl_section4.getVisibility() == View.VISIBLE);
        // Each of the four sections was one task.
        assertEquals(4, futures.size());
        assertEquals(View.INVISIBLE, a.rl_section2.getVisibility());
        assertEquals(View.GONE, a.iv_section3.getVisibility());

        // Leaving the screen cancels section four, which is still running; its sleep() swallows
        // the interrupt, so it plays on to the end.
        controller.pause().stop();
        // The fourth future is section four's.
        assertTrue(futures.get(3).isCancelled());
        drive(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Five more seconds of looper time let the last animations end before their final states
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, a.iv_section1.getVisibility());
        assertEquals(AppUtils.dpToPx(a, 40), a.iv_whiteline.getLayoutParams().height);
        assertEquals(-AppUtils.dpToPx(a, 170), ((RelativeLayout.LayoutParams) a.iv_s4cat.getLayoutParams()).bottomMargin);
    }
}
