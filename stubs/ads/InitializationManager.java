// Stand-in for the ad SDK's initialization manager: nothing to reach, so it completes at once.
package ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import callback.CompletionListener;

/**
 * The one initialization manager. Callers queue listeners under lock; initializing says
 * initialization is running, initialized that it has completed. initialize(context) completes it
 * and tells each queued listener once.
 */
public class InitializationManager {
    private static final InitializationManager instance = new InitializationManager();

    public final Object lock = new Object();
    public final List<CompletionListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    /** Guards settingsManager. */
    public final Object settingsLock = new Object();
    public SettingsManager settingsManager;

    public static InitializationManager getInstance() {
        return instance;
    }

    /** Whether initialization has completed. */
    public boolean isInitialized() {
        synchronized (lock) {
            return initialized;
        }
    }

    /** Connects to the settings manager. */
    public void connectSettingsManager(Context context) throws RemoteException {
        if (settingsManager == null) {
            settingsManager = new SettingsManager();
        }
    }

    /** Completes initialization and tells the queued listeners. */
    public void initialize(Context context) {
        List<CompletionListener> queued;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : queued) {
            listener.onComplete();
        }
    }

    /** Takes the listener and the adapter creator; with no ad service it has nothing to do. */
    public static final class SettingsManager {
        public void setInitializationListener(SettingsManagerListener listener) throws RemoteException {
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        }
    }
}
