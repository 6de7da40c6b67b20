package app.util2

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * The stack of open screens that base.BaseActivity keeps: pushed on create, removed on finish
 * and destroy. The top is the screen the user sees.
 */
object ActivityTracker {
    var activities: Stack<Activity>? = null

    fun currentActivity(): Activity? = activities?.lastOrNull()

    fun getTopActivity(): Activity? = currentActivity()

    fun currentContext(): Context? = currentActivity()
}
