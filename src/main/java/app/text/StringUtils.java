package app.text;

import org.jetbrains.annotations.NotNull;

public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the number and then the suffix to the builder, and returns the builder's text. */
    @NotNull
    public static String formatWithSuffix(@NotNull StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
