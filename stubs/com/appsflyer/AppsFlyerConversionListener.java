/*
 * Stand-in for AppsFlyerConversionListener of the AppsFlyer SDK (com.appsflyer:af-android-sdk):
 * the attribution answers that AppsFlyerLib hands to the app.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
