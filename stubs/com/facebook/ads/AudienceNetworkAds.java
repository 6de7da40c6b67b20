// Stand-in for Meta Audience Network, which no registry serves: SDK start-up. Initialisation succeeds and
// reports through the listener on the main thread.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            boolean ok = context != null;
            if (ok) {
                initialized = true;
            }
            InitListener l = listener;
            if (l == null) return;
            standin.PlainAd.post(() -> l.onInitialized(new InitResult() {
                @Override public boolean isSuccess() { return ok; }
                @Override public String getMessage() { return ok ? "Initialized" : "Context is null"; }
            }));
        }
    }
}
