/*
 * Holds one shared symbol named NULL that can be compared by reference.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;

import coroutineinternal.NamedSymbol;

public final class NullMarker {
    @NotNull
    public static final NamedSymbol NULL;

    static {
        NULL = new NamedSymbol("NULL");
    }


}
