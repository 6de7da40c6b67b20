/*
 * Stand-in for AppsFlyerRequestListener of the AppsFlyer SDK (com.appsflyer:af-android-sdk): the
 * outcome of AppsFlyerLib.start.
 */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
