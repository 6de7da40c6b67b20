/*
 * Fetches the user's place history from the network and, only when the response code is zero,
 * publishes it to the view model's LiveData and copies it into the cache object and its store
 * under fixed keys.
 */
package app.tracker.viewmodel

import api.model.PositionHistoryParams
import api.tracker.RetrofitApi.request as requestNet
import app.config2.UserWeatherCache
import app.time.Clock

internal class HistoryWayBlock(
    private val userId: Long,
    private val viewModel: RepositoryViewModel,
    private val historyWay: UserWeatherCache
) {
    suspend fun run() {
        val response = requestNet {
            getPlaceHistory(
                PositionHistoryParams(
                    userId
                )
            )
        }
        if (response.code == 0) {
            val list = (response.data ?: emptyList()).toMutableList()
            viewModel.historyWayList.postValue(list)
            historyWay.historyWayList = list
            val shared = historyWay.store
            shared.put(list, "user_history_way_bean")
            // The timestamp is refreshed only for a non-empty list, so an empty result keeps the
            // previous time.
            if (list.size > 0) {
                historyWay.lastHistoryWay = Clock.now()
                shared.put(historyWay.lastHistoryWay, "user_last_history_way")
            }
        }
    }
}
