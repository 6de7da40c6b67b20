package ad.scene.open

import ad.middleware.Ecpm

class AdPriceComparator : Comparator<Ecpm> {
    override fun compare(first: Ecpm, second: Ecpm): Int {
        // Higher ecpm sorts first; ties go to the smaller type. Zero is never returned.
        return if (first.ecpm > second.ecpm ||
            (first.ecpm == second.ecpm && first.type.compareTo(second.type) <= 0)
        ) -1 else 1
    }
}
