package host;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host (Robolectric, and the stub server on this machine) does for the tests. */
public final class Host {
    private Host() {
    }

    /**
     * The stub server for a test class, on StubServer.DEFAULT_PORT, with the push instance if asked:
     * {@code @ClassRule public static final Host.Server server = new Host.Server();}
     */
    public static class Server extends ExternalResource {
        private final boolean withPush;
        public StubServer stub;
        public StubServer push;

        public Server() {
            this(false);
        }

        public Server(boolean withPush) {
            this.withPush = withPush;
        }

        @Override
        protected void before() throws Throwable {
            stub = StubServer.start(StubServer.DEFAULT_PORT);
            if (withPush) {
                try {
                    push = StubServer.startPush();
                } catch (Throwable e) {
                    stub.stop();
                    throw e;
                }
            }
        }

        @Override
        protected void after() {
            if (push != null) {
                push.stop();
            }
            stub.stop();
        }
    }

    public static void sign(Application app) {
        // An installed app is signed; the host gives this one a signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
    }

    /** Runs the main looper's tasks due in the next millis of its clock. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets other threads and the main looper run, a little at a time, until the condition holds or 15 s have passed. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(25);
        }
    }

    /** runUntil, then asserts the condition. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        runUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks the navigation button of the activity's toolbar. */
    public static void openMenu(Activity activity, int toolbarId) {
        ViewGroup toolbar = activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
