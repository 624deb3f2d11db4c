// Stand-in for the in-app review library's completion handler.
package common;

import connection.ServiceConnector;
import tasks.PendingResult;
import tasks.ResultSource;

/**
 * Kind 8 (the only one used): once the request's result completes, the connector forgets its
 * source.
 */
public class CompletionHandler implements PendingResult.Listener {
    public final int kind;
    public final ServiceConnector connector;
    public final ResultSource<?> source;

    public CompletionHandler(int kind, ServiceConnector connector, ResultSource<?> source) {
        this.kind = kind;
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(PendingResult<?> result) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
