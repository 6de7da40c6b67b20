package com.syrevel.tracker.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher: goes on to the main screen, or only closes when it was opened for a return to
 * the foreground (extra `key_from` = `value_from_foreground`).
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("key_from") != "value_from_foreground") {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
