// Stand-in for the ad SDK's flag store.
package v1;

/**
 * d.c.a(name) reads a flag: every flag is off.
 */
public class m_2 {
    public static final m_2 d = new m_2();

    public final Flags c = new Flags();

    /** The flag values. */
    public static final class Flags {
        public Boolean a(String name) {
            return Boolean.FALSE;
        }
    }
}
