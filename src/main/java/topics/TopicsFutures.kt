/*
 * Exposes the suspending TopicsManager.getTopics as a Guava ListenableFuture, so callers outside
 * coroutines can use it. The nested implementation keeps the given manager and builds a new
 * coroutine for each request.
 */
package topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsFutures {
    class TopicsManagerImpl(mTopicsManager: TopicsManager) : TopicsFutures() {
        val topicsManager: TopicsManager

        init {
            topicsManager = mTopicsManager
        }

        /**
         * The coroutine runs on the main dispatcher, and asListenableFuture turns its Deferred into
         * the returned future.
         */
        fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call creates its own scope that is not tied to any lifecycle. The future
            // completes with the response or fails with whatever getTopics throws, and cancelling
            // the future cancels the coroutine.
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
