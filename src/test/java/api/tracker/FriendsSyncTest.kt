package api.tracker

import app.config2.AppConfig
import com.syrevel.tracker.db.RoomMr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import org.junit.Rule
import server.online

/**
 * The friends list: signed in on first use, fetched from the server and stored; a friend's position
 * read through the app's own requests; a request to a stopped server.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsSyncTest {
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun aFriendWhoSharesIsFetchedStoredAndReadBack() = runBlocking(Dispatchers.IO) {
        // The first request signs this install in (token from /account/init); nobody shares yet.
        assertTrue(CommonRequest.requestSharedList().isEmpty())
        val me = AppConfig.initBean!!
        val friend = server.initAccount("friend-device")
        server.request(friend.token, "/account/sharing", """{"code":"${me.code}"}""")

        val fetched = CommonRequest.requestSharedList()

        assertEquals(listOf(friend.userId), fetched.map { it.userId })
        assertEquals(listOf(friend.userId), RoomMr.instance.sharedListDao().getAll().map { it.userId })

        // The friend's install reports a position; this install reads it through its own code.
        server.request(friend.token, "/place/save", """{"ele":80,"coordinate":[{"lat":40.76088,"lon":-111.89165,"time":${System.currentTimeMillis()}}]}""")
        val position = CommonRequest.getPositionUser(listOf(friend.userId))!!.single()
        assertEquals(40.76088, position.lat, 1e-9)
        assertEquals(-111.89165, RoomMr.instance.sharedListDao().findByUserId(friend.userId)!!.lon, 1e-9)

        // With the server gone the request ends in the app's own error answer.
        server.stop()
        assertEquals(null, CommonRequest.getPositionUser(listOf(friend.userId)))
    }
}
