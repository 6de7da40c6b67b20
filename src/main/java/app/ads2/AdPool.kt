/*
 * Keeps pools of ad sessions keyed by string, each ordered by descending priority, and hands out
 * the first one that can still be used. addEntry puts an entry into the list of every key that
 * shares its group key, then wakes one listener per key that now holds entries; cacheCallback is
 * where those listeners are queued. get, cachedCount and pruneInvalid delete expired entries as
 * they scan. get and pruneInvalid judge usability by the adapter mapped from the entry's network
 * code. Every instance method is synchronized on the pool, and the list work is also done under
 * the entries map's lock.
 */
package app.ads2

import app.registry.AdHolderRegistry
import java.lang.ref.SoftReference
import java.util.concurrent.LinkedBlockingDeque
import app.listener.AdListener3

class AdPool<T : AbstractOmAdSession> {

    fun interface Checkable {
        fun isReady(): Boolean
    }

    @JvmField
    val entries = HashMap<String, MutableList<T>>()
    @JvmField
    var sharedGroupKeys: MutableMap<String, MutableList<String>> = HashMap()
    /**
     * Readiness checks keyed by group or pool key, read by checkPeerReady.
     */
    private val checkers = HashMap<String, Checkable>()
    /**
     * Holds each key's listeners newest first, as soft references, so the garbage collector may
     * clear them under memory pressure.
     */
    private val callbackQueues = HashMap<String, LinkedBlockingDeque<SoftReference<AdListener3>>>()

    /**
     * Creates the adapter on first use and stores it in AdHolderRegistry so later calls reuse it;
     * any other code gives null, which get and pruneInvalid treat as unusable.
     */
    private fun adapterFor(adType: Int): AdHelper? = when (adType) {
        4 -> AdHolderRegistry.emptyAdapter ?: EmptyAdapter().also { AdHolderRegistry.emptyAdapter = it }
        11 -> AdHolderRegistry.facebookBidder ?: FacebookBidder().also { AdHolderRegistry.facebookBidder = it }
        26 -> AdHolderRegistry.topOnInitializer ?: TopOnInitializer().also { AdHolderRegistry.topOnInitializer = it }
        else -> null
    }

    @Synchronized
    fun addEntry(key: String, entry: T) {
        try {
            val groupKey = entry.adData2?.key ?: ""
            val list = sharedGroupKeys.getOrPut(groupKey) { ArrayList() }
            // Registers key in its group only once, so adding again for the same key does not
            // duplicate it.
            if (list.isEmpty() || !list.contains(key)) {
                list.add(key)
            }
            // The same entry object goes into every key of the group; with group keys [a, b], an
            // entry added under a can later be returned by get("b").
            for (sharedKey in list) {
                val list1 = entries.getOrPut(sharedKey) { ArrayList() }
                synchronized(entries) {
                    insertByPriority<T>(list1, entry)
                }
            }
            // Wake the most recently queued callback of every key that now has entries
            for (sharedKey in list) {
                val list1 = entries[sharedKey]
                if ((list1?.size ?: 0) > 0) {
                    val deque = callbackQueues[sharedKey]
                    if (deque != null) {
                        // pollFirst takes the newest listener because cacheCallback pushes to the
                        // front; at most one listener per key is woken per add, and one the GC has
                        // cleared is simply dropped.
                        val reference = deque.pollFirst()
                        if (reference != null) {
                            val b = reference.get()
                            b?.recycle()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure is printed and swallowed, so keys processed before it keep the inserted
            // entry.
            e.printStackTrace()
        }
    }

    // Keeps at most 30 callbacks per key, dropping the oldest when full
    @Synchronized
    fun cacheCallback(key: String, b: AdListener3) {
        val deque = callbackQueues.getOrPut(key) { LinkedBlockingDeque(30) }
        // offerFirst on a full bounded deque adds nothing, so a slot is freed first.
        if (deque.remainingCapacity() <= 0) {
            deque.pollLast()
        }
        deque.offerFirst(SoftReference(b))
    }

    @Synchronized
    fun checkPeerReady(entry: T) {
        val groupKey = entry.adData2?.key ?: ""
        val a = checkers[groupKey]
        if (a == null || !a.isReady()) {
            val key = entry.adData2?.key ?: return
            val list = sharedGroupKeys[key] ?: return
            for (peerKey in list) {
                if (peerKey == groupKey) continue
                val a1 = checkers[peerKey]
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
                    val adEntry = iterator.next()
                    if (adEntry.isViewTimeReached()) {
                        iterator.remove()
                        continue
                    }
                    val a = adEntry.adData2?.let { adapterFor(it.network) }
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
                val entry = iterator.next()
                if (entry.isViewTimeReached()) {
                    iterator.remove()
                    continue
                }
                val adData = entry.adData2
                if (adData == null) {
                    iterator.remove()
                    continue
                }
                val a = adapterFor(adData.network)
                if (a != null && a.isAvailable()) {
                    return entry
                }
            }
            return null
        }
    }

    @Synchronized
    fun getOrCreateList(key: String): MutableList<T> {
        return entries.getOrPut(key) { ArrayList() }
    }

    companion object {
        // Inserts before the first entry with a lower priority, otherwise appends
        fun <E : AbstractOmAdSession> insertByPriority(list: MutableList<E>, entry: E) {
            if (list.isEmpty()) {
                list.add(entry)
                return
            }
            val newPriority = entry.adData2?.priority
            val iterator = list.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val priority = iterator.next().adData2?.priority
                // The new entry goes ahead of the first strictly lower priority, so ties land
                // after existing equals: [5,3] plus 4 gives [5,4,3], and [5,3] plus 5 gives
                // [5,5,3]. A null priority on either side never matches.
                if (newPriority != null && priority != null && newPriority > priority) {
                    list.add(i, entry)
                    break
                }
                // Reaching the last element with no match appends, so [5,3] plus 2 gives [5,3,2];
                // breaking right after each add keeps the iterator from being used on the changed
                // list.
                if (i == list.size - 1) {
                    list.add(entry)
                    break
                }
                i++
            }
        }
    }
}
