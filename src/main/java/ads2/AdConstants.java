/*
 * Holds one shared DisplayAdController, created when the class loads, and an error code assigned
 * in the static initializer.
 */
package ads2;

import mirevel.DisplayAdController;
import org.jetbrains.annotations.NotNull;

public final class AdConstants {

    @NotNull
    public static final DisplayAdController helper = new DisplayAdController();

    @NotNull
    public static final String errorCode;

    static {
        errorCode = "D002";
    }
}
