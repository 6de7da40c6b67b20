package app.location.permission

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.dialog2.LoadingDialog
import app.ads.ActivityTracker
import app.util.setDebouncedClick
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.phonetracker.location.share.R
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Rounds the given Double value to five decimal places.
 *
 * @receiver The Double value to be rounded.
 * @return The rounded Double value with five decimal places.
 */
fun Double.roundToFiveDecimals(): Double {
  return "%.5f".format(Locale.ENGLISH, this).toDouble()
}

/**
 * Shows a loading dialog once the activity is at least started.
 */
internal fun AppCompatActivity.showLoading() {
  // Each call creates a new dialog, so repeated calls can stack several.
  val loadingDialog = LoadingDialog(true)
  fun show() {
    // When the app is in the background the dialog is skipped, not deferred.
    if (!ActivityTracker.isForeground) return
    try {
      // Show failures are printed and not rethrown.
      loadingDialog.show(supportFragmentManager, "LoadingDialog")
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  lifecycleScope.launch {
    // This waits until the lifecycle is at least STARTED. The wait ends with lifecycleScope if the
    // activity is destroyed first.
    lifecycle.withStarted {
      show()
    }
  }
}

internal fun AppCompatActivity.dismissLoadingDialogs() {
  try {
    // This blocks the calling thread for 300 ms before dismissing.
    Thread.sleep(300)
    for (fragment1 in supportFragmentManager.fragments) {
      if (fragment1 is LoadingDialog) {
        // Every LoadingDialog in this manager is dismissed, including ones other callers showed.
        // This dismiss still works after state is saved.
        fragment1.dismissAllowingStateLoss()

      }
    }
  } catch (e: Exception) {
    // Failures are reported to Crashlytics instead of being thrown.
    FirebaseCrashlytics.getInstance().recordException(e)
  }
}

/**
 * Sets up the toolbar for the given view with the specified parameters.
 *
 * @receiver The view to which the toolbar setup will be applied.
 * @param title The resource ID of the title to be displayed on the toolbar.
 * @param str The string representation of the title to be displayed on the toolbar.
 * This is used if the title is not provided by a resource ID.
 * @param backgroundColor (Optional) The background color of the toolbar.
 * If not provided, the background color is left unchanged.
 * @param back The function to be executed when the back button is clicked.
 */
fun View.setupToolbar(
  title: Int = -1,
  str: String = "",
  backgroundColor: Int? = null,
  back: () -> Unit
) {
  val ll_toolbar = findViewById<ViewGroup>(R.id.ll_toolbar)
  backgroundColor?.let {
    ll_toolbar?.setBackgroundColor(it)
  }

  val ivBack = findViewById<AppCompatImageView>(R.id.iv_back)
  ivBack?.setDebouncedClick {
    back()
  }
  val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
  tvTitle?.apply {
    // A non-empty str wins over title. The title branch leaves visibility as the layout set it.
    // Missing views are skipped through the null-safe calls.
    if (str.isNotEmpty()) {
      text = str
      visibility = View.VISIBLE
    } else if (title == -1) {
      visibility = View.GONE
    } else {
      text = this@setupToolbar.context.getString(title)
    }

  }
}
