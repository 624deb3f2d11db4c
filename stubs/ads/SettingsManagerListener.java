// Stand-in for the ad SDK's initialization listener registered with the settings manager.
package ads;

/**
 * Holds the manager it reports to.
 */
public class SettingsManagerListener {
    public final InitializationManager manager;

    public SettingsManagerListener(InitializationManager manager) {
        this.manager = manager;
    }
}
