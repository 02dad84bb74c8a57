// Test control shared by the ad network SDK stand-ins in stubs/: while fill is off, every stand-in
// load reports no fill, so a test's own call can reach the adapters' error paths.
package standin;

public final class AdFill {
    public static volatile boolean enabled = true;

    private AdFill() {
    }
}
