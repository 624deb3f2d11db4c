/*
 * Adapts the connection callback interface to a ConnectionTarget by passing each connect and
 * suspend event, with its cause code unchanged, straight to the target.
 */
package app.service;

import api.ConnectionTarget;

/** Forwards {@link ServiceClient.ConnectionCallbacks} events to a {@link ConnectionTarget}. */
public final class CallbackForwarder implements ServiceClient.ConnectionCallbacks {
  public final ConnectionTarget target;

  public CallbackForwarder(ConnectionTarget target) {
    this.target = target;
  }

  @Override
  public void onConnected() {
    target.onConnected();
  }

  @Override
  public void onConnectionSuspended(int cause) {
    target.onConnectionSuspended(cause);
  }
}
