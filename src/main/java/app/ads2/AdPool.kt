package app.ads2

import app.registry.AdHolderRegistry
import java.lang.ref.SoftReference
import java.util.concurrent.LinkedBlockingDeque
import app.listener.AdListener3

/**
 * Holds ads per key, each list in descending priority order. Every public method locks on the
 * pool, and list edits also lock on entries.
 */
class AdPool<T : AbstractOmAdSession> {

    fun interface Checkable {
        fun isReady(): Boolean
    }

    @JvmField
    val entries = HashMap<String, MutableList<T>>()
    @JvmField
    var sharedGroupKeys: MutableMap<String, MutableList<String>> = HashMap()
    private val checkers = HashMap<String, Checkable>()
    private val callbackQueues = HashMap<String, LinkedBlockingDeque<SoftReference<AdListener3>>>()

    /**
     * Adapters are created once and cached in AdHolderRegistry. Any other adType yields null,
     * which the pool treats as unavailable.
     */
    private fun adapterFor(adType: Int): AdHelper? = when (adType) {
        4 -> AdHolderRegistry.emptyAdapter ?: EmptyAdapter().also { AdHolderRegistry.emptyAdapter = it }
        11 -> AdHolderRegistry.facebookBidder ?: FacebookBidder().also { AdHolderRegistry.facebookBidder = it }
        26 -> AdHolderRegistry.topOnInitializer ?: TopOnInitializer().also { AdHolderRegistry.topOnInitializer = it }
        else -> null
    }

    @Synchronized
    fun addEntry(key: String, n0: T) {
        try {
            // Entries without adData2 fall into the group keyed by "".
            val groupKey = n0.adData2?.key ?: ""
            val list = sharedGroupKeys.getOrPut(groupKey) { ArrayList() }
            if (list.isEmpty() || !list.contains(key)) {
                list.add(key)
            }
            // The same entry is inserted into the list of every key in its group, so one ad can be
            // served under any of those keys.
            for (s1 in list) {
                val list1 = entries.getOrPut(s1) { ArrayList() }
                synchronized(entries) {
                    insertByPriority<T>(list1, n0)
                }
            }
            // Wake the most recently queued callback of every key that now has entries
            for (s1 in list) {
                val list1 = entries[s1]
                if ((list1?.size ?: 0) > 0) {
                    val deque = callbackQueues[s1]
                    if (deque != null) {
                        // At most one callback is taken per key. A callback whose SoftReference
                        // was cleared is dropped without being called.
                        val reference = deque.pollFirst()
                        if (reference != null) {
                            val b = reference.get()
                            b?.recycle()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures are only logged, and the caller never sees them.
            e.printStackTrace()
        }
    }

    // Keeps at most 30 callbacks per key, dropping the oldest when full
    @Synchronized
    fun cacheCallback(key: String, b: AdListener3) {
        val deque = callbackQueues.getOrPut(key) { LinkedBlockingDeque(30) }
        if (deque.remainingCapacity() <= 0) {
            deque.pollLast()
        }
        // The newest callback goes to the head, which is what addEntry polls. The tail holds the
        // oldest, which is evicted first.
        deque.offerFirst(SoftReference(b))
    }

    @Synchronized
    fun checkPeerReady(n0: T) {
        val c = n0.adData2?.key ?: ""
        val a = checkers[c]
        if (a == null || !a.isReady()) {
            val key = n0.adData2?.key ?: return
            val list = sharedGroupKeys[key] ?: return
            for (s1 in list) {
                if (s1 == c) continue
                val a1 = checkers[s1]
                if (a1 != null && a1.isReady()) return
            }
        }
    }

    @Synchronized
    fun pruneInvalid() {
        synchronized(entries) {
            for (entry in entries.entries) {
                val iterator = entry.value.iterator()
                while (iterator.hasNext()) {
                    val n0 = iterator.next()
                    // Expired entries, entries without adData2 and entries whose adapter is
                    // missing or unavailable are all removed.
                    if (n0.isViewTimeReached()) {
                        iterator.remove()
                        continue
                    }
                    val a = n0.adData2?.let { adapterFor(it.network) }
                    if (a == null || !a.isAvailable()) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    @Synchronized
    fun cachedCount(key: String): Int {
        var i = 0
        // Only expired entries are removed and left out of the count. Adapter availability is not
        // checked, so the count can include entries that getValid skips.
        val list = entries[key] ?: return 0
        synchronized(entries) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isViewTimeReached()) {
                    iterator.remove()
                } else {
                    i++
                }
            }
        }
        return i
    }

    @Synchronized
    fun get(key: String): T? {
        val list = entries[key] ?: return null
        synchronized(entries) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val n0 = iterator.next()
                if (n0.isViewTimeReached()) {
                    iterator.remove()
                    continue
                }
                val o = n0.adData2
                if (o == null) {
                    iterator.remove()
                    continue
                }
                val a = adapterFor(o.network)
                // Returns the first usable entry, which has the highest priority, and leaves it in
                // the list. Entries with an unavailable adapter are skipped but kept.
                if (a != null && a.isAvailable()) {
                    return n0
                }
            }
            return null
        }
    }

    @Synchronized
    fun getOrCreateList(key: String): MutableList<T> {
        // Returns the live list, so changes made by the caller alter the pool.
        return entries.getOrPut(key) { ArrayList() }
    }

    companion object {
        // Inserts before the first entry with a lower priority, otherwise appends
        fun <E : AbstractOmAdSession> insertByPriority(list: MutableList<E>, n0: E) {
            if (list.isEmpty()) {
                list.add(n0)
                return
            }
            // With priorities [5, 3], a new 4 gives [5, 4, 3]. A new 5 goes after the existing 5,
            // so ties keep insertion order. A null priority never compares, so that entry is
            // appended.
            val d1 = n0.adData2?.priority
            val iterator = list.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val d2 = iterator.next().adData2?.priority
                if (d1 != null && d2 != null && d1 > d2) {
                    // Adding while iterating works only because the loop breaks right after.
                    list.add(i, n0)
                    break
                }
                if (i == list.size - 1) {
                    list.add(n0)
                    break
                }
                i++
            }
        }
    }
}
