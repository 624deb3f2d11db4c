// Stand-in for the ad SDK's adapter creator, handed to the settings manager.
package ads;

/**
 * Creates mediation adapters: there are none.
 */
public class AdapterCreator {
}
