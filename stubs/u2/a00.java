// Stand-in for the ad SDK's adapter creator, handed to the settings manager.
package u2;

/**
 * Creates mediation adapters: there are none.
 */
public class a00 {
}
