package app.dialog

import com.syrevel.tracker.ui.MainActivity

/** Runs the next step of the dialog queue; see DialogTaskRunner.processQueue. */
suspend fun processQueue(activity: MainActivity) = DialogTaskRunner.processQueue(activity)

/** Set by a step that opened another screen: the queue goes on when the main screen resumes. */
var busy: Boolean
    get() = DialogTaskRunner.busy
    set(value) {
        DialogTaskRunner.busy = value
    }
