// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the answer to "is this EU traffic".
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
