package api;

/**
 * Receives the connection events a CallbackForwarder passes on.
 */
public interface ConnectionTarget {
    void onConnected();

    void onConnectionSuspended(int cause);
}
