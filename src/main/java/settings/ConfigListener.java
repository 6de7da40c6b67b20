package settings;

/**
 * Told on the main thread when the analytics SDK is enabled: at start when it was enabled before,
 * else on the first tracked activity.
 */
public interface ConfigListener {

    void onSdkEnabled();
}
