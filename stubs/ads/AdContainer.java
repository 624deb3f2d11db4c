// Stand-in for the ad SDK's loadable banner type.
package ads;

/**
 * A banner that can be asked to load.
 */
public interface AdContainer {
    void load(AdLoadRequest request);
}
