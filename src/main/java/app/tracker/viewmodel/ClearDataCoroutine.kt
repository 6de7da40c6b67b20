package app.tracker.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.phonetracker.location.share.R
import com.syrevel.tracker.db.RoomMr

/**
 * "Clear data" on the Me screen: empties the local copies of friends, places and areas; the next
 * visit of each screen loads them again.
 */
class ClearDataCoroutine(private val model: MyViewModel) {
    suspend operator fun invoke() {
        RoomMr.instance.clearAllTables()
        model.isLoading.postValue(false)
        ToastUtils.showShort(R.string.screens_data_cleared)
    }
}
