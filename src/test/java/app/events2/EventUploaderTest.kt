package app.events2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callback.UploaderStartTask
import com.google.gson.JsonObject
import app.config2.Hosts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import session.SessionState
import server.stopAndLeave

@RunWith(RobolectricTestRunner::class)
class EventUploaderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stopAndLeave()
    }

    @Test
    fun loggedEventIsUploadedAsSignedBatchToTheHost() {
        System.setProperty(Hosts.PROPERTY, server.baseUrl)
        val uploader = EventUploader.instance
        UploaderStartTask(28, uploader, context).run()

        EventUploader.upload("map_addbtn_click", JsonObject().apply { addProperty("sub_behavior_id", "type=top") }, 0L, false)
        EventUploader.batchReportCommon(-1, 3, -1)

        // Other tests of this run may have queued events of their own on the shared uploader.
        fun sent() = server.eventBatches.firstOrNull { batch ->
            batch.getAsJsonArray("szta").any { it.asJsonObject.get("ypqe")?.asString == "map_addbtn_click" }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (sent() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val batch = sent()!!
        val event = batch.getAsJsonArray("szta").map { it.asJsonObject }.single { it.get("ypqe")?.asString == "map_addbtn_click" }
        assertEquals("v389", event.get("wjps").asString)
        assertEquals("map_addbtn_click", event.get("ypqe").asString)
        assertEquals("type=top", event.get("sub_behavior_id").asString)
        assertEquals(32, batch.get("sign").asString.length)
        uploader.executor.submit {}.get()
        assertEquals(0, uploader.state.dispatcher.countEvents())
    }

    @Test
    fun failedBatchesStayQueuedAndRetriesRunOut() {
        System.setProperty(Hosts.PROPERTY, server.baseUrl + "/gone")
        val uploader = EventUploader()
        uploader.store(JsonObject().apply { addProperty("wjps", "launch") }, 980, "EYPtEZB6")
        uploader.start(context)

        val deadline = System.currentTimeMillis() + 10_000
        while ((uploader.retryCount == 0 || uploader.sending.get()) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, uploader.retryCount)
        repeat(EventUploader.MAX_RETRIES - 1) {
            uploader.sending.set(true)
            uploader.sendBatch(SessionState(2, -1), false)
        }

        assertEquals(1, uploader.state.dispatcher.countEvents())
        assertEquals(EventUploader.MAX_RETRIES, uploader.retryCount)
        assertTrue(uploader.needsReset)
        assertFalse(uploader.sending.get())
        assertTrue(server.eventBatches.isEmpty())
    }
}
