/*
 * A JUnit rule that, before each test, takes the server from StandInServer.start and registers
 * Picasso's content provider, which Picasso uses to find its context. Its waitUntil replaces
 * sleeping in tests. It runs the main looper in rounds until a condition holds, and fails the test
 * after ten seconds.
 */
package id.prinevik.android.youtubert.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.squareup.picasso.PicassoProvider;
import id.prinevik.android.youtubert.standin.StandInServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tests' rule ({@code @Rule public StandIn standIn = new StandIn();}): the stand-in server for the app's
 * hosts (started once, stopped when the JVM exits), Picasso's content provider, and waiting for results.
 */
public class StandIn extends ExternalResource {
    /**
     * Public so tests can change what the server answers, such as WidgetTest's setCounts.
     */
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // With no advance, each round runs only the tasks already due.
        waitUntil(0, done);
    }

    /** Runs the main looper until done holds (10 s at most); advanceMs > 0 also moves its clock on each round (Picasso delivers 200 ms late). */
    public static void waitUntil(long advanceMs, BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs tasks due now. idleFor also moves the clock forward, so tasks posted with
            // a delay run.
            if (advanceMs > 0) looper.idleFor(Duration.ofMillis(advanceMs)); else looper.idle();
            if (done.getAsBoolean()) return;
            // The deadline is checked after the condition, so a round that meets it just in time
            // still passes.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Timed out waiting on the main looper");
            // The short sleep gives background threads, such as network calls, time to post their
            // results between rounds.
            Thread.sleep(5);
        }
    }
}
