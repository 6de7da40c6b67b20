package app.ads2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceCacheTest {

    @Test
    fun unitPriceIsTheAverageOfItsLastSixSamplesAndOutlivesTheMemoryCache() {
        val history = PriceCache.PriceHistory("unit-a")
        // The seventh sample takes the place of the first.
        listOf(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 13.0).forEach { history.addSample(it) }
        PriceCache.cache.clear()

        assertEquals(5.5, PriceCache.getPrice("unit-a"), 1e-9)
        assertEquals(0.0, PriceCache.getPrice("unit-without-samples"), 0.0)
    }
}
