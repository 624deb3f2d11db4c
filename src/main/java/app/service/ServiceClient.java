package app.service;

/**
 * A client of a service connection; CallbackForwarder implements its callbacks.
 */
public interface ServiceClient {
    /** The two connection events. */
    interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }
}
