package ad.scene.open

import ad.middleware.Ecpm

class AdPriceComparator : Comparator<Ecpm> {
    override fun compare(first: Ecpm, second: Ecpm): Int {
        // Higher ecpm sorts first; ties go to the smaller type, and an equal type gives zero.
        return if (first.ecpm == second.ecpm && first.type.compareTo(second.type) == 0) 0 else if (first.ecpm > second.ecpm ||
            (first.ecpm == second.ecpm && first.type.compareTo(second.type) < 0)
        ) -1 else 1
    }
}
