package app

import android.content.Context
import com.syrevel.tracker.MyApplication

/** The application context, for top-level use. */
val appContext: Context get() = MyApplication.context
