/*
 * Three ad categories, plus an empty Companion singleton exposed as instance that adds no
 * behavior.
 */
package app.adtype;

import org.jetbrains.annotations.NotNull;

public enum AdCategory {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    @NotNull
    public static final Companion instance = new Companion();

    public static final class Companion {
    }
}
