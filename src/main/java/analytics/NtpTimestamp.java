/*
 * Immutable 64-bit NTP timestamp, with the seconds in the high 32 bits and a binary fraction of a
 * second in the low 32. It converts to Java milliseconds and prints as hex. Equality, hashing and
 * ordering all use the raw value.
 */
package analytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {

    public final long value;
    public SimpleDateFormat dateFormat;

    public NtpTimestamp(long value) {
        this.value = value;
    }

    /**
     * Example: fraction 0x80000000 adds round(2147483648 × 1000 / 2^32) = 500 ms. Seconds
     * 0xE0000000 (3758096384) has the high bit set, giving 3758096384000 − 2208988800000 =
     * 1549107584000 ms.
     */
    public static long toMillis(long ntpTime) {
        long seconds = (ntpTime >>> 32) & 0x0000_0000_FFFF_FFFFL;

        // seconds with the high bit clear count from 2036-02-07 06:28:16 UTC, otherwise from 1900-01-01 UTC
        return seconds * 1000L + ((0x8000_0000L & seconds) == 0L ? 2085978496000L : -2208988800000L)
                + Math.round((ntpTime & 0xFFFF_FFFFL) * 1000.0 / 4.294967296E09);
    }

    @Override
    public final int compareTo(Object o) {
        NtpTimestamp that = (NtpTimestamp) o;
        // Comparison is signed, so values whose seconds have the high bit set are negative and
        // sort before those with it clear, matching the earlier era toMillis assigns them.
        return Long.compare(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof NtpTimestamp) {
            NtpTimestamp that = (NtpTimestamp) o;
            return this.value == that.value;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Both halves print as 8 zero-padded hex digits, e.g. value 0x0000000180000000 becomes
        // "00000001.80000000".
        StringBuilder sb = new StringBuilder();
        long value = this.value;

        long integerVal = (value >>> 32) & 0x0000_0000_FFFF_FFFFL;
        String _intStr = Long.toHexString(integerVal);
        for (int i = _intStr.length(); i < 8; ++i) {
            sb.append('0');
        }
        sb.append(_intStr);

        sb.append('.');

        long fractionVal = value & 0x0000_0000_FFFF_FFFFL;
        String _frcStr = Long.toHexString(fractionVal);
        for (int i = _frcStr.length(); i < 8; ++i) {
            sb.append('0');
        }
        sb.append(_frcStr);

        return sb.toString();
    }
}
