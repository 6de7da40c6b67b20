package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.context.AppContextProvider;
import common.KeyValueStore;

/**
 * Device facts and small helpers of the analytics SDK: the install's instance id, the network
 * type, days in the SDK's time zone, and the digests used for signing and ids.
 */
public final class DeviceUtil {

    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_OTHER = 4;

    public static final Random random = new Random();
    /** Lowercase Build.BRAND, filled by RequestBuilder. */
    public static volatile String brand;
    /** Build.MODEL, prefixed with the brand when it doesn't name it; filled by RequestBuilder. */
    public static volatile String model;
    private static volatile String instanceId;

    private DeviceUtil() {
    }

    /**
     * A random id made once per install and kept in the store, so every event of the install
     * carries the same one.
     */
    public static String getInstanceId() {
        String id = instanceId;
        if (id == null) {
            synchronized (DeviceUtil.class) {
                id = instanceId;
                if (id == null) {
                    id = KeyValueStore.getString("instance_id", null);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        KeyValueStore.putString("instance_id", id);
                    }
                    instanceId = id;
                }
            }
        }
        return id;
    }

    /** NETWORK_NONE without a connected network, else its kind. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType() {
        try {
            Context context = AppContextProvider.getContext();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NETWORK_MOBILE;
                default:
                    return NETWORK_OTHER;
            }
        } catch (Throwable error) {
            return NETWORK_NONE;
        }
    }

    /** Whether both times fall on one calendar day in the SDK's time zone (AppConfig). */
    public static boolean isSameDay(long first, long second) {
        Calendar calendar = Calendar.getInstance(AppConfig.instance.getTimeZone());
        calendar.setTimeInMillis(first);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(second);
        return year == calendar.get(Calendar.YEAR) && day == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** The day of timestamp in the calendar's zone as yyyyMMdd, e.g. 20240131. */
    public static String formatDate(Calendar calendar, long timestamp) {
        calendar.setTimeInMillis(timestamp);
        return String.format(Locale.ENGLISH, "%04d%02d%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Lowercase hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    /** Lowercase hex SHA-1 of the UTF-8 text. */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    /** A hardware id turned into a name-based UUID, the form the other device ids have. */
    public static String encode(String hardwareId) {
        return UUID.nameUUIDFromBytes(hardwareId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (Exception error) {
            throw new IllegalStateException(error);
        }
    }
}
