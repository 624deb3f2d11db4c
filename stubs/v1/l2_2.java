// Stand-in for the ad SDK's initialization manager: nothing to reach, so it completes at once.
package v1;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import callback.CompletionListener;

/**
 * The one initialization manager. Callers queue listeners in b under lock a; c says
 * initialization is running, d that it has completed. d(context) completes it and tells each
 * queued listener once.
 */
public class l2_2 {
    private static final l2_2 instance = new l2_2();

    public final Object a = new Object();
    public final List<CompletionListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    /** Guards f. */
    public final Object e = new Object();
    public SettingsManager f;

    public static l2_2 b() {
        return instance;
    }

    /** Whether initialization has completed. */
    public boolean a() {
        synchronized (a) {
            return d;
        }
    }

    /** Connects to the settings manager. */
    public void e(Context context) throws RemoteException {
        if (f == null) {
            f = new SettingsManager();
        }
    }

    /** Completes initialization and tells the queued listeners. */
    public void d(Context context) {
        List<CompletionListener> queued;
        synchronized (a) {
            c = false;
            d = true;
            queued = new ArrayList<>(b);
            b.clear();
        }
        for (CompletionListener listener : queued) {
            listener.onComplete();
        }
    }

    /** Takes the listener and the adapter creator; with no ad service it has nothing to do. */
    public static final class SettingsManager {
        public void J2(k2_2 listener) throws RemoteException {
        }

        public void g1(u2.a00 creator) throws RemoteException {
        }
    }
}
