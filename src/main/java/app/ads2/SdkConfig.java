/*
 * Fixed app id, app key and strategy key strings, read as fields of an instance.
 */
package app.ads2;

public final class SdkConfig {

    public final String appId = "YOUR_APP_ID";
    public final String appKey = "YOUR_APP_KEY";
    public final String strategyKey = "localStrategy";

    public SdkConfig() {

    }
}
