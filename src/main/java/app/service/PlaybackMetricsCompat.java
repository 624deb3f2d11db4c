package app.service;

import android.media.metrics.PlaybackMetrics;

/** Sets the network transfer duration on a PlaybackMetrics builder. */
public final class PlaybackMetricsCompat {
  /**
   * The duration is in milliseconds and goes to the builder unchanged.
   */
  public static void setTransferDuration(PlaybackMetrics.Builder builder, long durationMs) {
    builder.setNetworkTransferDurationMillis(durationMs);
  }
}
