// Stand-in for the in-app review library's completion handler.
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Once the request's task completes, the connection forgets its completion.
 */
public class ld0 implements OnCompleteListener {
    public final a5.o_2 connection;
    public final com.google.android.gms.tasks.TaskCompletionSource<?> completion;

    public ld0(a5.o_2 connection, com.google.android.gms.tasks.TaskCompletionSource<?> completion) {
        this.connection = connection;
        this.completion = completion;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connection.f) {
            connection.e.remove(completion);
        }
    }
}
