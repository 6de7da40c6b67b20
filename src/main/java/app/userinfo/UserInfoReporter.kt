/*
 * Constructing an instance immediately uploads one user-info event with the friend status type and
 * the current time.
 */
package app.userinfo

import app.events2.EventUploader
import app.time.Clock
import com.google.gson.JsonObject

class UserInfoReporter(friendStatus: FriendStatus) {
	
	init {
		val jsonObject = JsonObject()
		try {
			jsonObject.addProperty("wjps", "userInfo")
			jsonObject.addProperty("ftype", friendStatus.type)
			jsonObject.addProperty("timestamp", Clock.now())
			
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
		// Runs even after a failed build, with whatever properties were added.
		EventUploader.upload(null, jsonObject, 0L, false)
	}
}
