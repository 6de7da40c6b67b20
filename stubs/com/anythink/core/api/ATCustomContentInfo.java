// Stand-in for the TopOn/AnyThink SDK, which no registry serves: one item of a custom-content review request:
// a text (the placement) or a number (a price to test).
package com.anythink.core.api;

import java.util.Map;

public final class ATCustomContentInfo {
    private final String text;
    private final double number;
    private final boolean isNumber;

    public ATCustomContentInfo(String text, Map<String, Object> extra) {
        this.text = text;
        this.number = 0.0;
        this.isNumber = false;
    }

    public ATCustomContentInfo(double number, Map<String, Object> extra) {
        this.text = null;
        this.number = number;
        this.isNumber = true;
    }

    public String getText() {
        return text;
    }

    public double getNumber() {
        return number;
    }

    public boolean isNumber() {
        return isNumber;
    }
}
