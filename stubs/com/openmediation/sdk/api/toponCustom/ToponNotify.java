// Stand-in for the OpenMediation ad SDK (the fork the app's mediation layer is built on), which no registry serves: the notice that a TopOn custom placement is no
// longer ready.
package com.openmediation.sdk.api.toponCustom;

public interface ToponNotify {
    void onToponCustomUnReady();
}
