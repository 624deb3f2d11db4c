// Stand-in for the ad SDK's flag store.
package ads;

/**
 * INSTANCE.values.get(name) reads a flag: every flag is off.
 */
public class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public final Values values = new Values();

    /** The flag values. */
    public static final class Values {
        public Boolean get(String name) {
            return Boolean.FALSE;
        }
    }
}
