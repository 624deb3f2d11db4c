// Stand-in for the ad SDK's flags that would move initialization to a background thread: both off.
package u2;

/**
 * A flag; d() gives its value, always false here.
 */
public class rr {
    public static final rr a = new rr();
    public static final rr b = new rr();

    public Boolean d() {
        return Boolean.FALSE;
    }
}
