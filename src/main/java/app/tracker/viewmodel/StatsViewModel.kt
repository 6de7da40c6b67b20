package app.tracker.viewmodel

import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.model.LocationFix
import api.model.ParamsHistoryProgress
import app.config2.UserWeatherCache
import app.time.Clock
import app.time.convertTimestampToTimeWithoutDot12Or24
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Playback of a friend's last 12 hours: one step per 15 s from [baseTime] to [endTime]
 * ([progressMap], steps 0 to 2880), the step shown ([progress]) and whether it plays ([isPlay]).
 */
class StatsViewModel : RepositoryViewModel() {
    val timeSpan: Long = 12 * 60 * 60 * 1000L
    var endTime: Long = Clock.now()
    var baseTime: Long = endTime - timeSpan

    val isPlay = MutableLiveData(false)
    val progress = MutableLiveData(2880)
    val pointCount = MutableLiveData(2880)
    val elapsedText = MutableLiveData(baseTime.convertTimestampToTimeWithoutDot12Or24())
    val totalText = MutableLiveData(endTime.convertTimestampToTimeWithoutDot12Or24())
    val progressMap: MutableMap<Int, ParamsHistoryProgress> = HashMap()

    /** Loads the path of [userId] (from the cache while it is fresh). */
    fun loadHistory(userId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            HistoryWayBlock(userId, this@StatsViewModel, UserWeatherCache(userId)).run()
        }
    }

    /** The fixes just before and just after [time] in the time-sorted [list], or null outside it. */
    fun findSurrounding(time: Long, list: List<LocationFix>): Pair<LocationFix, LocationFix>? {
        for (index in 0 until list.size - 1) {
            val previous = list[index]
            val next = list[index + 1]
            if ((previous.time ?: 0L) <= time && time <= (next.time ?: 0L)) {
                return Pair(previous, next)
            }
        }
        return null
    }

    /** The slider moved: a move by the user becomes the step shown; the time shown follows. */
    fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
        if (fromUser) {
            progress.value = value
        }
        progressMap[value]?.let { elapsedText.value = it.time }
    }
}
