/*
 * Orders Double values highest first by comparing the second with the first; e.g. 2.0, 5.0 sorts
 * as 5.0, 2.0.
 */
package app.ads2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriceDescComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues((Double) second, (Double) first);
   }
}
