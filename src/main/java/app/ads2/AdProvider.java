/*
 * Contract for an ad source that names itself and turns a price into key strings, or a price plus
 * loss reason into a payload.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public interface AdProvider {
    String getName();

    @NotNull
    String buildPayload(String str, double d, LossReason lossReason);

    @NotNull
    String formatPriceKey(String str, double d);

    @NotNull
    String formatBidKey(String str, double d);
}
