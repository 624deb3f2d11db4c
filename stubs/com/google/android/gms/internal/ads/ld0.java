// Stand-in for the in-app review library's completion handler.
package com.google.android.gms.internal.ads;

/**
 * Once the request's task completes, the connection forgets its completion.
 */
public class ld0 implements t3.c_2 {
    public final a5.o_2 connection;
    public final t3.h_2<?> completion;

    public ld0(a5.o_2 connection, t3.h_2<?> completion) {
        this.connection = connection;
        this.completion = completion;
    }

    @Override
    public void b(t3.g_2 task) {
        synchronized (connection.f) {
            connection.e.remove(completion);
        }
    }
}
