// Stand-in for the ad SDK's initialization listener that SplashActivity hands in.
package helper;

import callback.CompletionListener;

/**
 * Nothing is done when initialization completes.
 */
public class InitializationListener implements CompletionListener {
    @Override
    public void onComplete() {
    }
}
