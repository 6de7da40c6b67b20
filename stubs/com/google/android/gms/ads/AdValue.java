// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the value one impression earned.
package com.google.android.gms.ads;

public final class AdValue {
    public static final int PRECISION_UNKNOWN = 0;
    public static final int PRECISION_PUBLISHER_PROVIDED = 2;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    static AdValue of(long valueMicros) {
        return new AdValue(valueMicros > 0 ? PRECISION_PUBLISHER_PROVIDED : PRECISION_UNKNOWN, "USD", valueMicros);
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
