package app.lockscreen.listeners;

import com.dramenia.heart.pin.lockscreen.free.MyApplication;

import callback.CompletionListener;

/**
 * Completion callback that changes no state when it fires.
 */
public final class AdStateListener implements CompletionListener {
    @Override // callback.CompletionListener
    public final void onComplete() {
        // The flag is only read here; its value is not used
        boolean adsLoaded = MyApplication.adsLoaded;
    }
}
