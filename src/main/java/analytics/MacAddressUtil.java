/*
 * Resolves a device hardware address by trying three sources in turn: the wlan0 interface, the
 * interface owning the first non-loopback IPv4 address, then WifiManager's connection info. Each
 * source starts from the 02:00:00:00:00:00 placeholder and is accepted only if isValidMac passes.
 * Failures, the placeholder and any caller-listed excludes therefore fall through to the next
 * source, ending with an empty string. Exceptions inside a source are printed and count as no
 * result.
 */
package analytics;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class MacAddressUtil {

    /**
     * excludes lists addresses to reject; matching is exact and case-sensitive, so an upper-case
     * entry does not exclude the lower-case hex the first two sources produce.
     */
    public static String resolveMacAddress(Context context, String... excludes) {
        // hardware address of the wlan0 interface
        String address7a = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (ni != null) {
                    if (ni.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = ni.getHardwareAddress();
                        // A wlan0 interface with no hardware address does not end the loop, so a
                        // later interface with that name can still supply one.
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder s = new StringBuilder();
                            for (byte b : macBytes) {
                                // Formatting a Byte with %02x gives two unsigned hex digits: bytes
                                // 00, 1A, FF yield "00:1a:ff:", and the trailing colon is cut
                                // below.
                                s.append(String.format("%02x:", b));
                            }
                            address7a = s.substring(0, s.length() - 1);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isValidMac(address7a, excludes)) {
            return address7a;
        }

        // hardware address of the interface owning the first non-loopback IPv4 address
        String address8 = "02:00:00:00:00:00";
        try {
            InetAddress firstAddress = null;
            try {
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                while (nis.hasMoreElements()) {
                    NetworkInterface ni = nis.nextElement();
                    if (ni.isUp()) {
                        Enumeration<InetAddress> addresses = ni.getInetAddresses();
                        while (addresses.hasMoreElements()) {
                            InetAddress address = addresses.nextElement();
                            // A host string without ':' is taken as IPv4; the first such address
                            // on an interface that is up wins, and the outer break then ends the
                            // scan.
                            if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                                firstAddress = address;
                                break;
                            }
                        }
                        if (firstAddress != null) {
                            break;
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
            if (firstAddress != null) {
                // getByInetAddress finds the interface bound to that address; a null result or
                // empty hardware address leaves the placeholder.
                NetworkInterface ni = NetworkInterface.getByInetAddress(firstAddress);
                if (ni != null) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder s = new StringBuilder();
                        for (byte b : macBytes) {
                            s.append(String.format("%02x:", b));
                        }
                        address8 = s.substring(0, s.length() - 1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isValidMac(address8, excludes)) {
            return address8;
        }

        // address reported by WifiManager
        String addressX = "02:00:00:00:00:00";
        try {
            // The application context is used for the Wi-Fi service lookup; a missing service,
            // missing connection info or empty address leaves the placeholder.
            WifiManager w = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (w != null) {
                WifiInfo wi = w.getConnectionInfo();
                if (wi != null) {
                    String macX = wi.getMacAddress();
                    if (!TextUtils.isEmpty(macX)) {
                        addressX = macX;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isValidMac(addressX, excludes)) {
            return addressX;
        }

        // An empty string signals that no source produced an acceptable address.
        return "";
    }

    /**
     * Rejects null or empty strings, the placeholder and any exact match in excludes; null entries
     * in excludes are skipped.
     */
    public static boolean isValidMac(String addr, String... excludes) {
        if (TextUtils.isEmpty(addr)) {
            return false;
        }
        // 02:00:00:00:00:00 is the placeholder reported instead of a real address
        if ("02:00:00:00:00:00".equals(addr)) {
            return false;
        }
        if (excludes.length != 0) {
            for (String excluded : excludes) {
                if (excluded != null && excluded.equals(addr)) {
                    return false;
                }
            }
        }
        return true;
    }
}
