package topics

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsFutures {
    class TopicsManagerImpl(mTopicsManager: e3.g_2) : TopicsFutures() {
        val topicsManager: e3.d_2

        init {
            topicsManager = mTopicsManager
        }

        /**
         * The coroutine runs on the main dispatcher, and a3.b_2.b turns its Deferred into the
         * returned future.
         */
        fun getTopics(request: e3.a_2): ListenableFuture<e3.b_2> {
            return a3.b_2.b(CoroutineScope(Dispatchers.Main).async {
                topicsManager.a(request)
            })
        }
    }
}
