/*
 * Marker interface with no members, plus one shared instance, DefaultMarker.INSTANCE.
 */
package app.util4;

import org.jetbrains.annotations.NotNull;

public interface ContextMarker {

    public static final class DefaultMarker implements ContextMarker {
        @NotNull
        public static final DefaultMarker INSTANCE = new DefaultMarker();
    }
}
