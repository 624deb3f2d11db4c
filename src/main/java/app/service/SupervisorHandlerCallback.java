/*
 * Handles the supervisor's delayed messages under its connections lock. What 0 tears down a
 * connection whose callbacks are all gone, and what 1 reports a bind still pending after the
 * timeout as a disconnect. Both cases return true; other codes return false so the handler deals
 * with them itself.
 */
package app.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/** Callback for the supervisor's handler. */
public final class SupervisorHandlerCallback implements Handler.Callback {
  public final ServiceSupervisor supervisor;

  public SupervisorHandlerCallback(ServiceSupervisor supervisor) {
    this.supervisor = supervisor;
  }

  @Override
  public boolean handleMessage(Message message) {
    boolean bool = true;
    switch(message.what) {
      // Unbind a connection that no longer has callbacks
      case 0:
        synchronized (this.supervisor.connections) {
          ConnectionKey key = (ConnectionKey) message.obj;
          ManagedServiceConnection socketmanagedserviceconnection = this.supervisor.connections.get(key);
          // A callback added since the unbind was posted keeps the connection alive; an empty
          // entry that is not bound is only dropped from the map.
          if (socketmanagedserviceconnection != null && socketmanagedserviceconnection.callbacks.isEmpty()) {
            if (socketmanagedserviceconnection.bound) {
              // Clears any pending bind timeout for this key before unbinding.
              socketmanagedserviceconnection.supervisor.handler.removeMessages(1, socketmanagedserviceconnection.key);
              ServiceSupervisor scocketsupervisor = socketmanagedserviceconnection.supervisor;
              scocketsupervisor.connector.unbindService(scocketsupervisor.context, socketmanagedserviceconnection);
              socketmanagedserviceconnection.bound = false;
              socketmanagedserviceconnection.state = 2;
            }

            this.supervisor.connections.remove(key);
          }
          return bool;
        }
      // Binding timed out
      case 1:
        synchronized (this.supervisor.connections) {
          ConnectionKey key = (ConnectionKey) message.obj;
          ManagedServiceConnection socketmanagedserviceconnection = this.supervisor.connections.get(key);
          // Only a connection still binding (state 3) counts as timed out; one that connected or
          // disconnected has already removed its timeout message.
          if (socketmanagedserviceconnection != null && socketmanagedserviceconnection.state == 3) {
            String stringKey = String.valueOf(key);
            Exception exception = new Exception();
            Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + stringKey, exception);
            ComponentName onservicedisconnected = socketmanagedserviceconnection.componentName;
            if (onservicedisconnected == null) {
              String packagename = key.packageName;
              Preconditions.checkNotNull(packagename);
              onservicedisconnected = new ComponentName(packagename, "unknown");
            }
            // Re-entering the connections lock is allowed because Java monitors are reentrant;
            // this notifies every callback and sets state 2.
            socketmanagedserviceconnection.onServiceDisconnected(onservicedisconnected);
          }
          return bool;
        }
      default:
        return false;
    }
  }
}
