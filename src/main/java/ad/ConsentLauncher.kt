/*
 * Creates a job that reads the stored consent string and sets the matching analytics consent.
 */
package ad

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

class ConsentLauncher(
    private val activity: FragmentActivity,
    private val preferences: SharedPreferences,
) : () -> Job {
	
	/**
	 * Suspends until the activity is at least created.
	 */
	override fun invoke() = activity.lifecycleScope.launchWhenCreated {
		TcStringConsentSync(
			activity, preferences, "IABTCF_TCString"
		).syncConsent()
	}
}
