/*
 * Runs readTcString only when the IABTCF_TCString key is written; changes to any other key, or a
 * null key, are ignored.
 */
package ad

import android.content.SharedPreferences

/**
 * 监听TC strings变化
 */
class TcStringChangeListener(private val readTcString: () -> Unit) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == "IABTCF_TCString") {
            readTcString()
        }
    }
}
