package common;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The application context and the app's version code, read from the package manager.
 */
public final class AppVersionHelper {

    private AppVersionHelper() {
    }

    /** The application context of context, or context itself when it has none. */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }

    /** The version code of the installed app, or 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable error) {
            return 0;
        }
    }
}
