// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the listener told that the consent dialog closed.
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo info);

    final class ConsentDismissInfo {
    }
}
