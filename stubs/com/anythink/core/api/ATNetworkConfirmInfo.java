// Stand-in for the TopOn/AnyThink SDK, which no registry serves: a download confirmation request.
package com.anythink.core.api;

public final class ATNetworkConfirmInfo {
}
