/*
 * Orders AdConfig2 items by price, highest first, because the second item's price is compared with
 * the first's; e.g. prices 1.0 and 3.0 sort as 3.0, 1.0.
 */
package app.ads2;

import java.util.Comparator;

import app.config.AdConfig2;

import kotlin.comparisons.ComparisonsKt;

public final class PriceAscComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((AdConfig2) second).price, ((AdConfig2) first).price);
   }
}
