package callbacks;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

/**
 * Receives either a LatLng location or a failure code with a message.
 */
public interface LocationCallback
{
    void onFail(int code, @NotNull String message);

    void onLocation(@NotNull LatLng latLng);
}
