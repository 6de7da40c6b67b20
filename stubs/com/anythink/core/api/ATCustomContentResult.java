// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the answer to a custom-content review:
// the number that passed, or -1 when none did.
package com.anythink.core.api;

public final class ATCustomContentResult {
    private final double customContentDouble;

    public ATCustomContentResult(double customContentDouble) {
        this.customContentDouble = customContentDouble;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }
}
