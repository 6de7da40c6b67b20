package com.syrevel.tracker.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.context.AppContextProvider

/** The main screen. Notifications open it through [newIntent] with the push extras. */
class MainActivity : AppCompatActivity() {

    companion object PushIntents {
        /** An intent that opens the main screen for the push [typeId] and, if given, its [actionId]. */
        fun newIntent(typeId: Int, isScreenOff: Boolean, actionId: Int?): Intent {
            return Intent(AppContextProvider.getAppContext(), MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("key_push_type_id", typeId)
                putExtra("key_push_is_screen_off", isScreenOff)
                if (actionId != null) putExtra("key_push_action_id", actionId)
            }
        }
    }
}
