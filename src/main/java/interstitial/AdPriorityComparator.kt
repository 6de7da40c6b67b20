/*
 * Orders Ecpm by descending ecpm, breaking ties by ascending type, and returns 0 only when both
 * match.
 */
package interstitial

import ad.middleware.Ecpm
import java.util.Comparator

class AdPriorityComparator : Comparator<Ecpm> {
    override fun compare(a: Ecpm, b: Ecpm): Int {
        return if (a.ecpm == b.ecpm && a.type.compareTo(b.type) == 0) 0 else if
                (a.ecpm > b.ecpm || (a.ecpm == b.ecpm && a.type.compareTo(b.type) < 0)) -1 else 1
    }
}
