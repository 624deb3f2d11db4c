/*
 * Robolectric tests that call three small service helpers directly: a forwarder of connection
 * events to a target, an action that asks a host to start an activity for a result, and a setter
 * on a playback-metrics builder. The first two tests record what reaches their callbacks in the
 * shared calls list, which starts empty in each test because JUnit builds a new instance for every
 * test method.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.metrics.PlaybackMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ActivityHost;
import api.ConnectionTarget;

/** The library pieces in app/service, each called as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class ServicePiecesTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void callbackForwarderPassesBothEventsWithTheCauseUnchanged() {
        CallbackForwarder forwarder = new CallbackForwarder(new ConnectionTarget() {
            @Override
            public void onConnected() {
                calls.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                calls.add("suspended " + cause);
            }
        });
        forwarder.onConnected();
        // The cause must arrive as the same number, so the second entry reads "suspended 7".
        forwarder.onConnectionSuspended(7);
        assertEquals(List.of("connected", "suspended 7"), calls);
    }

    @Test
    public void startActivityActionStartsForResultWithCodeTwoAndSkipsANullIntent() {
        ActivityHost host = (intent, requestCode) -> calls.add(intent.getAction() + " " + requestCode);
        new StartActivityAction(new Intent("x.OPEN"), host).execute();
        assertEquals(List.of("x.OPEN 2"), calls);
        // With a null intent the host is never called, so the list keeps its single earlier entry.
        new StartActivityAction(null, host).execute();
        assertEquals(1, calls.size());
    }

    @Test
    public void setTransferDurationSetsItOnTheBuilder() {
        PlaybackMetrics.Builder builder = new PlaybackMetrics.Builder();
        // The value goes into the builder in milliseconds and comes back unchanged from the built
        // metrics.
        PlaybackMetricsCompat.setTransferDuration(builder, 1234L);
        assertEquals(1234L, builder.build().getNetworkTransferDurationMillis());
    }
}
