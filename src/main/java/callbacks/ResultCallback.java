package callbacks;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for a result object and a separate completion signal.
 */
public interface ResultCallback
{
    void onCompleted();

    void onResult(@NotNull Object result);
}
