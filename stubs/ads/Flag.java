// Stand-in for the ad SDK's flags that would move initialization to a background thread: both off.
package ads;

/**
 * A flag; get() gives its value, always false here.
 */
public class Flag {
    /** Initialize on the pool of AdExecutors.POOL. */
    public static final Flag INITIALIZE_ON_POOL = new Flag();
    /** Initialize on AdExecutors.SINGLE_THREAD. */
    public static final Flag INITIALIZE_ON_SINGLE_THREAD = new Flag();

    public Boolean get() {
        return Boolean.FALSE;
    }
}
