// Test control shared by the ad network SDK stand-ins in stubs/: while fill is off, every stand-in
// load reports no fill, so a test's own call can reach the adapters' error paths; auto-loading
// stand-ins refill through it after a show.
package standin;

import java.util.Timer;
import java.util.TimerTask;

public final class AdFill {
    public static volatile boolean enabled = true;

    private AdFill() {
    }

    /**
     * An auto-loading SDK fetches its next ad after a show: refill runs a moment later.
     */
    public static void refill(final Runnable refill) {
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                refill.run();
            }
        }, 500);
    }
}
