// Stand-in for the ad SDK's initialization-complete listener.
package callback;

/**
 * Told once when initialization has completed.
 */
public interface CompletionListener {
    void onComplete();
}
