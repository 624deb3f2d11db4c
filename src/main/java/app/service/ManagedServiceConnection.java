/*
 * Represents one binding to a service shared by every callback registered under the same key, so
 * the platform bind happens once and its result reaches all of them. bind arms a timeout message
 * on the supervisor's handler. The connect and disconnect callbacks clear that message, store the
 * binder and name, notify each callback and only then update state, all under the supervisor's
 * connections lock.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.concurrent.Executor;

/** A {@link ServiceConnection} shared by several callbacks that tracks its binding state. */
public final class ManagedServiceConnection implements ServiceConnection, ConnectionListener {
  /**
   * Used as a set: each callback maps to itself.
   */
  public final HashMap<ServiceCallback, ServiceCallback> callbacks;
  // 1 = connected, 2 = disconnected, 3 = binding
  public int state;
  public boolean bound;
  public IBinder binder;
  public ComponentName componentName;
  public final ConnectionKey key;
  public final ServiceSupervisor supervisor;

  public ManagedServiceConnection(ServiceSupervisor supervisor, ConnectionKey key) {
    this.supervisor = supervisor;
    this.key = key;
    this.callbacks = new HashMap<ServiceCallback, ServiceCallback>();
    this.state = 2;
  }

  public void bind(String intentAction, Executor executor) {
    this.state = 3;
    StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();

    // From API 31 the VM policy is relaxed to permit unsafe intent launch for the bind, and the
    // finally block restores the saved policy on every exit.
    boolean post12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    try {
      if (post12) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
      }

      this.bound = this.supervisor.connector.bindService(this.supervisor.context, intentAction, this.key.intentFor(this.supervisor.context), this, this.key.bindFlags, executor);
      if (this.bound) {
        // Message 1 with this key fires after bindTimeoutMillis unless a connect or disconnect
        // callback removes it first.
        Message handlerMessage = this.supervisor.handler.obtainMessage(1, this.key);
        this.supervisor.handler.sendMessageDelayed(handlerMessage, this.supervisor.bindTimeoutMillis);
        return;
      }

      // A refused bind returns to disconnected and releases the connection; an
      // IllegalArgumentException from that unbind is swallowed, leaving bound false as the only
      // sign of failure.
      this.state = 2;
      try {
        this.supervisor.connector.unbindService(this.supervisor.context, this);
        return;
      } catch (IllegalArgumentException ignored) {
        return;
      }
    } finally {
      StrictMode.setVmPolicy(vmPolicy);
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    synchronized (this.supervisor.connections) {
      this.supervisor.handler.removeMessages(1, this.key);
      this.binder = service;
      this.componentName = name;

      for (ServiceConnection callback : this.callbacks.values()) {
        callback.onServiceConnected(name, service);
      }

      this.state = 1;
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    synchronized (this.supervisor.connections) {
      this.supervisor.handler.removeMessages(1, this.key);
      this.binder = null;
      this.componentName = name;

      for (ServiceConnection callback : this.callbacks.values()) {
        callback.onServiceDisconnected(name);
      }

      this.state = 2;
    }
  }
}
