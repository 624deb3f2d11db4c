// Stand-in for the ad SDK's initialization listener registered with the settings manager.
package v1;

/**
 * Holds the manager it reports to.
 */
public class k2_2 {
    public final l2_2 a;

    public k2_2(l2_2 manager) {
        this.a = manager;
    }
}
