/*
 * Keeps one ManagedServiceConnection per ConnectionKey and adds callbacks to it, binding only when
 * the connection is new or disconnected. Map access and state changes in bind run under the
 * connections lock. The handler, built with SupervisorHandlerCallback, processes the delayed
 * unbind (what 0) and bind-timeout (what 1) messages, each carrying a ConnectionKey.
 */
package app.service;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import binding.ServiceConnector;
import handler.ServiceHandler;

/** Shares service connections between callbacks that bind to the same service. */
public final class ServiceSupervisor extends ServiceBinder {
  @GuardedBy("connectionStatus")
  public final HashMap<ConnectionKey, ManagedServiceConnection> connections = new HashMap<ConnectionKey, ManagedServiceConnection>();
  public final Context context;
  public volatile ServiceHandler handler;
  public final ServiceConnector connector;
  public final long unbindDelayMillis;
  public final long bindTimeoutMillis;

  public ServiceSupervisor(Context context, Looper looper) {
    this.context = context.getApplicationContext();
    this.handler = new ServiceHandler(looper, new SupervisorHandlerCallback(this));
    this.connector = ServiceConnector.getInstance();
    this.unbindDelayMillis = 5000L;
    // 300000 ms is five minutes: a connection still in state 3 after this long is reported to its
    // callbacks as disconnected.
    this.bindTimeoutMillis = 300000L;
  }

  @Override
  public boolean bind(ConnectionKey connectionKey, ServiceCallback callback, String action, Executor executor) {
    boolean bound = false;

    synchronized (this.connections) {
      ManagedServiceConnection service = this.connections.get(connectionKey);

      if (service == null) {

        service = new ManagedServiceConnection(this, connectionKey);
        service.callbacks.put(callback, callback);

        service.bind(action, executor);
        this.connections.put(connectionKey, service);

      } else {
        // A new caller cancels any pending unbind for this key, keeping the shared connection
        // alive.
        this.handler.removeMessages(0, connectionKey);

        if (service.callbacks.containsKey(callback)) {
          throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + connectionKey.toString());
        }

        service.callbacks.put(callback, callback);

        // Connected: the new callback gets the stored name and binder at once. Disconnected: bind
        // again. Binding: it waits for the pending connect, which notifies every callback.
        switch (service.state) {
          case 1:
            callback.onServiceConnected(service.componentName, service.binder);
            break;
          case 2:
            service.bind(action, executor);
            break;
          default:
            break;
        }
      }

      bound = service.bound;
    }

    return bound;
  }
}
