package cyrabex.wxshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** The stand-in server for the tests (started once), and waiting for what a request brings back. */
public final class Net {
    /**
     * Shared by every test class in the same JVM and created on first use, so accounts and codes
     * made in one test stay for the others.
     */
    private static ShopServer server;

    /**
     * synchronized so two first calls cannot both start a server; every later call returns the
     * same instance.
     */
    public static synchronized ShopServer server() throws Exception {
        if (server == null) {
            server = ShopServer.start(80, 443, "target/tls.p12");
        }
        return server;
    }

    /** Runs the main looper until the condition holds (a request answers on another thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        RuntimeException last = null; // a state not reached yet may throw (nothing set so far)
        // Polls for up to 15 seconds; each pass drains the main looper first, so callbacks posted
        // by the request thread run before the condition is checked.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // A later false result does not clear this; the last exception is rethrown on
                // timeout in place of the generic failure.
                last = e;
            }
            // A 20 ms pause between checks gives the request thread time to work.
            Thread.sleep(20);
        }
        if (last != null) {
            throw last;
        }
        fail("timed out");
    }

    public static String toast() {
        // Reads the text from the toast's own layout (R.id.toast_msg); with no toast shown yet
        // there is nothing to read, so callers wait for one first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog is shown or it lacks the view, so await conditions can compare the
        // result without throwing.
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
