package app.service;

import android.content.Intent;

import api.ActivityHost;

/** Action that starts an activity for result with request code 2. */
public final class StartActivityAction extends Action {
  public final Intent intent;
  public final ActivityHost host;

  public StartActivityAction(Intent intent, ActivityHost host) {
    this.intent = intent;
    this.host = host;
  }

  @Override
  public void execute() {
    // A null intent makes this a no-op; any result comes back under request code 2.
    if (this.intent != null) {
      host.startActivityForResult(this.intent, 2);
    }
  }
}
