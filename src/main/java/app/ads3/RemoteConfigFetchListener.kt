/*
 * Copies two settings from a completed Firebase Remote Config fetch into AppConfig fields and
 * saves them through AppConfig.store. The work runs on a new IO-dispatcher coroutine, so
 * onComplete returns at once. Any exception goes to Crashlytics instead of propagating.
 */
package app.ads3

import app.config2.AppConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteConfigFetchListener(
    val config: FirebaseRemoteConfig,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (task.isSuccessful) {
                    // A failed task skips this loop, so the earlier AppConfig values stay.
                    config.all.forEach {
                        // This is a substring match, so with several keys containing intcd the
                        // last one iterated sets adCooldown.
                        if (it.key.contains("intcd")) {
                            AppConfig.adCooldown = it.value.asLong()
                            AppConfig.store.put(AppConfig.adCooldown, "com_ad_cd")
                        }
                        if (it.key == "blacklist") {
                            AppConfig.blackList = it.value.asString()
                            AppConfig.store.put(AppConfig.blackList, "com_black_list")
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("RemoteConfig error=$e"))
            }
        }
    }
}
