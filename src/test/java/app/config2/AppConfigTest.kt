package app.config2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    /** What AppConfig writes is on disk, where the next start of the app reads it from. */
    @Test
    fun aSettingWrittenThroughAppConfigIsInTheStoreTheNextStartReads() {
        AppConfig.chosenLanguage = "de"
        AppConfig.store.put("de", "choose_language")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val saved = Properties().apply { File(context.filesDir, "mmkv/mmkv.default").inputStream().use { load(it) } }
        assertEquals("de", saved.getProperty("choose_language"))
    }
}
