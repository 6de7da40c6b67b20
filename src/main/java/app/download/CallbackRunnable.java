package app.download;

import settings.ConfigListener;

/**
 * Tells a ConfigListener that the SDK is enabled; posted to the main thread. The type picks the
 * call; 3 is the one the analytics code posts.
 */
public final class CallbackRunnable implements Runnable {

    public final ConfigListener listener;
    public final int type;

    public CallbackRunnable(ConfigListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 3) {
            listener.onSdkEnabled();
        }
    }
}
