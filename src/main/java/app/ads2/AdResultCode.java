package app.ads2;

/**
 * Where one ad session's load stands.
 */
public enum AdResultCode {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED
}
