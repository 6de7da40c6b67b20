// Stands in for the PSARLCAT request-signing SDK (com.psarlcat.PSARLCAT), which no package registry
// serves. Written from its one caller, net.landevex.DeviceInfoInterceptor: BE(context, base, nonce,
// timestamp) gives an object whose field b is the "sign" header. Here the sign is the lowercase hex
// HMAC-SHA256 of "base=<base>&nonce=<nonce>&timestamp=<timestamp>", keyed with the app's package
// name; the stand-in server checks it the same way.
package com.psarlcat;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PSARLCAT {
    /** The signature, as lowercase hex. */
    public final String b;

    private PSARLCAT(String sign) {
        this.b = sign;
    }

    public static PSARLCAT BE(Context context, String base, String nonce, String timestamp) {
        String message = "base=" + base + "&nonce=" + nonce + "&timestamp=" + timestamp;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(context.getPackageName().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                hex.append(Character.forDigit((value >> 4) & 0xF, 16)).append(Character.forDigit(value & 0xF, 16));
            }
            return new PSARLCAT(hex.toString());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
