// Stands in for the app's backend: the HTTP API that api.tracker.ApiService calls (21 POST paths,
// JSON bodies, answers in the envelope {"code", "msg", "data"} of api.tracker.BaseResponse), and the
// ad bid path /dbid of app.ads2.BidApi, and the analytics upload path /events of
// app.events2.EventUploader (batches kept in memory, see eventBatches). Plain JDK HTTP server bound
// to 127.0.0.1 only, state kept in memory, weather read from a small data file (weather.json beside
// this file) by nearest location. On the same port number it answers NTP over UDP (plain SNTP server
// replies with its own clock, see clockOffsetMillis), the time server of app.time.Clock.sync.
//
// Checks, as a real server makes them:
// - every request but /dbid carries the headers DeviceInfoInterceptor adds; "sign" must be the
//   HMAC-SHA256 that the PSARLCAT stand-in computes (key: package_name of the "base" header), else
//   code 10101 (/events bodies carry their own "sign" instead, checked for presence only);
// - every path but /account/init needs the "token" header of an account made by /account/init,
//   else code 10102.
// Other codes: 10001 bad or missing body field, 10201 unknown share code, 10202 own share code,
// 10203 no such share between the two accounts, 10204 no such place of the caller.
//
// Start from code: BackendServer.start(port = 0) returns the running server (port, baseUrl), stop()
// ends it. Manual run: main [port (default 8080)] [weather file].
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BackendServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    private val weather: List<WeatherLocation>,
    private val ntp: DatagramSocket
) {

    /** What /sys/version answers. The default is the app's own version, so no update is offered. */
    data class Version(
        val versionNumber: Long = APP_VERSION,
        val forceUpdate: Int = 0,
        val content: String = "",
        val url: String = "",
        val newPackage: String = "",
        val newClass: String = ""
    )

    class Account(val userId: Long, val token: String, val code: String, val deviceId: String) {
        var nickname: String? = null
        var avatar: String = ""
        var isShare: Int = 1
        var pushToken: String? = null
        var ele: Int = 100
        /** Reported positions, oldest first. */
        val fixes = mutableListOf<Fix>()
    }

    data class Fix(val lat: Double, val lon: Double, val time: Long)

    /** The owner shares its position with the viewer; the viewer may follow (be alerted about) it. */
    class Share(val ownerId: Long, val viewerId: Long) {
        var state: Int = STATE_ON
        var isFollow: Int = 1
    }

    class Place(val id: Long, val ownerId: Long, var lat: Double, var lon: Double, var distance: Int, var title: String)

    data class Feedback(val userId: Long, val content: String, val attach: String, val contact: String, val time: Long)

    /** A request by /place/obtain that the target report its position, sent to its push token. */
    data class WakeRequest(val fromUserId: Long, val toUserId: Long, val pushToken: String?, val time: Long)

    class WeatherLocation(val id: Long, val version: Int, val lat: Double, val lon: Double, val zone: ZoneId, val data: JsonObject)

    private class Reply(val code: Int, val msg: String, val data: JsonElement?)

    private class Refused(val code: Int, message: String) : Exception(message)

    private val lock = Any()
    private val random = SecureRandom()
    private val gson = GsonBuilder().serializeNulls().create()
    private val accountsById = LinkedHashMap<Long, Account>()
    private val shares = mutableListOf<Share>()
    private val places = LinkedHashMap<Long, Place>()
    private val feedbackList = mutableListOf<Feedback>()
    private val wakeList = mutableListOf<WakeRequest>()
    private val eventBatchList = mutableListOf<JsonObject>()
    private var nextUserId = 100001L
    private var nextPlaceId = 1L

    @Volatile
    var version = Version()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    val accounts: List<Account> get() = synchronized(lock) { accountsById.values.toList() }
    val feedback: List<Feedback> get() = synchronized(lock) { feedbackList.toList() }
    val wakeRequests: List<WakeRequest> get() = synchronized(lock) { wakeList.toList() }
    /** Analytics upload bodies taken by /events, oldest first. */
    val eventBatches: List<JsonObject> get() = synchronized(lock) { eventBatchList.toList() }

    /** The NTP answers' time: this machine's clock plus this many milliseconds. */
    @Volatile
    var clockOffsetMillis = 0L

    fun stop() {
        ntp.close()
        http.stop(0)
        executor.shutdownNow()
    }

    /** Makes an account as /account/init does for a device, for callers that act as another user. */
    fun initAccount(deviceId: String): Account = synchronized(lock) { accountFor("", deviceId) }

    /**
     * Runs one endpoint for the account holding [token], as over HTTP but without the signed
     * headers, and returns the envelope JSON.
     */
    fun request(token: String, path: String, body: String = "{}"): String =
        synchronized(lock) { gson.toJson(envelope(answer(path, token, "", body))) }

    /** Answers each NTP client request (mode 3) with a server reply (mode 4) until the socket closes. */
    private fun serveNtp() {
        while (!ntp.isClosed) {
            val request = DatagramPacket(ByteArray(48), 48)
            try {
                ntp.receive(request)
            } catch (e: java.io.IOException) {
                continue
            }
            val received = ntpTime()
            val asked = request.data
            if (request.length < 48 || asked[0].toInt() and 7 != 3) continue
            val reply = ByteArray(48)
            reply[0] = ((asked[0].toInt() and 0x38) or 4).toByte() // no leap warning, the client's version, server mode
            reply[1] = 1 // stratum: a primary server
            reply[2] = asked[2]
            reply[3] = (-20).toByte() // precision about a microsecond
            "LOCL".toByteArray(StandardCharsets.US_ASCII).copyInto(reply, 12)
            putNtpTime(reply, 16, received)
            asked.copyInto(reply, 24, 40, 48) // originate: the client's transmit time
            putNtpTime(reply, 32, received)
            putNtpTime(reply, 40, ntpTime())
            runCatching { ntp.send(DatagramPacket(reply, 48, request.socketAddress)) }
        }
    }

    /** Now as an NTP timestamp: seconds since 1900 (modulo 2^32) and a 32-bit fraction. */
    private fun ntpTime(): Long {
        val millis = System.currentTimeMillis() + clockOffsetMillis + 2_208_988_800_000L
        return ((millis / 1000) shl 32) or ((millis % 1000) * 0x1_0000_0000L / 1000)
    }

    private fun putNtpTime(buffer: ByteArray, offset: Int, time: Long) {
        for (i in 0 until 8) buffer[offset + i] = (time ushr (56 - 8 * i)).toByte()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            if (exchange.requestMethod != "POST") {
                send(exchange, 405, "")
                return
            }
            val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
            if (path == "/dbid") {
                // No bid: the answer carries no config data, so every bid request goes unmatched.
                send(exchange, 200, "{\"code\":0}")
                return
            }
            if (path == "/events") {
                // A batch carries its signature and its event array ("szta"); anything else is refused.
                val batch = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                if (batch == null || !batch.has("sign") || batch.get("szta")?.isJsonArray != true) {
                    send(exchange, 400, "")
                    return
                }
                synchronized(lock) { eventBatchList.add(batch) }
                send(exchange, 200, "{\"code\":0}")
                return
            }
            if (path != "/account/init" && path !in endpoints) {
                send(exchange, 404, "")
                return
            }
            val headers = exchange.requestHeaders
            val reply = if (!signValid(headers)) {
                Reply(10101, "sign invalid", null)
            } else {
                val deviceId = runCatching {
                    JsonParser.parseString(headers.getFirst("base")).asJsonObject.get("device_id").asString
                }.getOrDefault("")
                synchronized(lock) { answer(path, headers.getFirst("token").orEmpty(), deviceId, body) }
            }
            send(exchange, 200, gson.toJson(envelope(reply)))
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun envelope(reply: Reply) = JsonObject().apply {
        addProperty("code", reply.code)
        addProperty("msg", reply.msg)
        add("data", reply.data ?: JsonNull.INSTANCE)
    }

    private fun signValid(headers: Headers): Boolean {
        val base = headers.getFirst("base") ?: return false
        val nonce = headers.getFirst("nonce") ?: return false
        val timestamp = headers.getFirst("timestamp") ?: return false
        val sign = headers.getFirst("sign") ?: return false
        val key = runCatching { JsonParser.parseString(base).asJsonObject.get("package_name").asString }
            .getOrNull() ?: return false
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
        val digest = mac.doFinal("base=$base&nonce=$nonce&timestamp=$timestamp".toByteArray(StandardCharsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) } == sign
    }

    private fun answer(path: String, token: String, deviceId: String, body: String): Reply {
        return try {
            val params = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
            if (path == "/account/init") {
                return Reply(0, "success", userInfo(accountFor(token, deviceId)))
            }
            val handler = endpoints[path] ?: throw Refused(10001, "unknown path")
            val caller = accountByToken(token)
                ?: throw Refused(10102, "token invalid")
            Reply(0, "success", handler(caller, params))
        } catch (refused: Refused) {
            Reply(refused.code, refused.message.orEmpty(), null)
        } catch (e: IllegalStateException) {
            Reply(10001, "bad request", null)
        } catch (e: UnsupportedOperationException) {
            Reply(10001, "bad request", null)
        } catch (e: NumberFormatException) {
            Reply(10001, "bad request", null)
        } catch (e: com.google.gson.JsonParseException) {
            Reply(10001, "bad request", null)
        }
    }

    private val endpoints: Map<String, (Account, JsonObject) -> JsonElement?> = mapOf(
        "/account/sharing" to { caller, params -> sharing(caller, text(params, "code").trim()) },
        "/account/shareChange" to { caller, params -> shareChange(caller, long(params, "user_id"), int(params, "state"), int(params, "type")) },
        "/account/shareList" to { caller, _ -> JsonArray().apply {
            shares.filter { it.ownerId == caller.userId }.forEach { share ->
                val viewer = accountsById.getValue(share.viewerId)
                add(JsonObject().apply {
                    addProperty("user_id", viewer.userId)
                    addProperty("code", viewer.code)
                    addProperty("nickname", viewer.nickname)
                    addProperty("state", share.state)
                })
            }
        } },
        "/account/sharedList" to { caller, _ -> JsonArray().apply {
            shares.filter { it.viewerId == caller.userId }.forEach { add(friendItem(it)) }
        } },
        "/account/sharedFollow" to { caller, params ->
            val isFollow = flag(params, "is_follow")
            shareOf(long(params, "user_id"), caller.userId).isFollow = isFollow
            null
        },
        "/account/modify" to { caller, params ->
            params.get("nickname")?.takeUnless { it.isJsonNull }?.let { caller.nickname = it.asString }
            params.get("avatar")?.takeUnless { it.isJsonNull }?.let { caller.avatar = it.asString }
            if (params.has("is_share")) caller.isShare = flag(params, "is_share")
            null
        },
        "/account/push_token" to { caller, params ->
            caller.pushToken = text(params, "push_token").ifEmpty { throw Refused(10001, "push_token empty") }
            null
        },
        "/sys/feedback" to { caller, params ->
            val content = text(params, "content").ifBlank { throw Refused(10001, "content empty") }
            val attach = params.get("attach")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val contact = params.get("contact")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            feedbackList.add(Feedback(caller.userId, content, attach, contact, System.currentTimeMillis()))
            null
        },
        "/sys/timestamp" to { _, _ -> JsonPrimitive(System.currentTimeMillis()) },
        "/sys/version" to { _, _ -> version.let { v ->
            JsonObject().apply {
                addProperty("content", v.content)
                addProperty("force_update", v.forceUpdate)
                addProperty("new_cls", v.newClass)
                addProperty("new_pkg", v.newPackage)
                addProperty("url", v.url)
                addProperty("version_number", v.versionNumber)
            }
        } },
        "/place/save" to { caller, params -> savePlace(caller, int(params, "ele"), array(params, "coordinate")) },
        "/place/user" to { caller, params -> JsonArray().apply {
            array(params, "user_ids").map { it.asLong }.forEach { id ->
                val account = accountsById[id] ?: return@forEach
                val last = account.fixes.lastOrNull() ?: return@forEach
                if (id != caller.userId && !visible(shares.firstOrNull { it.ownerId == id && it.viewerId == caller.userId })) {
                    return@forEach
                }
                add(JsonObject().apply {
                    addProperty("user_id", id)
                    addProperty("lat", last.lat)
                    addProperty("lon", last.lon)
                    addProperty("ele", account.ele)
                    addProperty("update_time", last.time)
                })
            }
        } },
        "/place/history" to { caller, params ->
            val userId = long(params, "user_id")
            val account = if (userId == caller.userId) caller else {
                val share = shareOf(userId, caller.userId)
                if (!visible(share)) throw Refused(10203, "not shared")
                accountsById.getValue(userId)
            }
            val since = System.currentTimeMillis() - HISTORY_MILLIS
            JsonArray().apply {
                account.fixes.filter { it.time >= since }.forEach { fix ->
                    add(JsonObject().apply {
                        addProperty("lat", fix.lat)
                        addProperty("lon", fix.lon)
                        addProperty("time", fix.time)
                    })
                }
            }
        },
        "/place/obtain" to { caller, params ->
            val target = long(params, "target_user_id")
            val owners = if (target == 0L) {
                shares.filter { it.viewerId == caller.userId && visible(it) }.map { it.ownerId }
            } else {
                listOf(shareOf(target, caller.userId).ownerId)
            }
            owners.forEach { id ->
                wakeList.add(WakeRequest(caller.userId, id, accountsById.getValue(id).pushToken, System.currentTimeMillis()))
            }
            null
        },
        "/place/follow" to { caller, params ->
            val id = params.get("id")?.takeUnless { it.isJsonNull }?.asLong ?: 0L
            val lat = double(params, "lat")
            val lon = double(params, "lon")
            val distance = int(params, "distance").takeIf { it > 0 } ?: throw Refused(10001, "distance must be positive")
            val title = text(params, "title")
            val place = if (id == 0L) {
                Place(nextPlaceId++, caller.userId, lat, lon, distance, title).also { places[it.id] = it }
            } else {
                ownPlace(caller, id).apply {
                    this.lat = lat
                    this.lon = lon
                    this.distance = distance
                    this.title = title
                }
            }
            JsonObject().apply { addProperty("id", place.id) }
        },
        "/place/followCancel" to { caller, params ->
            places.remove(ownPlace(caller, long(params, "id")).id)
            null
        },
        "/place/followList" to { caller, _ -> JsonArray().apply {
            places.values.filter { it.ownerId == caller.userId }.forEach { place ->
                add(JsonObject().apply {
                    addProperty("follow_user_id", place.ownerId)
                    addProperty("id", place.id)
                    addProperty("lat", place.lat)
                    addProperty("lon", place.lon)
                    addProperty("title", place.title)
                    addProperty("distance", place.distance)
                    addProperty("address", "")
                })
            }
        } },
        "/weather/current" to { _, params -> weatherAnswer(params, "current") { location -> currentWeather(location) } },
        "/weather/daily" to { _, params -> weatherAnswer(params, "daily") { location -> dailyWeather(location) } },
        "/weather/alerts" to { _, params -> weatherAnswer(params, "alerts") { location -> location.data.getAsJsonArray("alerts") ?: JsonArray() } }
    )

    private fun accountByToken(token: String) = accountsById.values.firstOrNull { token.isNotEmpty() && it.token == token }

    /** The account for this token, else the one made earlier for this device, else a new one. */
    private fun accountFor(token: String, deviceId: String): Account {
        accountByToken(token)?.let { return it }
        accountsById.values.firstOrNull { deviceId.isNotEmpty() && it.deviceId == deviceId }?.let { return it }
        var code: String
        do {
            code = (1..8).map { CODE_LETTERS[random.nextInt(CODE_LETTERS.length)] }.joinToString("")
        } while (accountsById.values.any { it.code == code })
        val tokenBytes = ByteArray(16).also { random.nextBytes(it) }
        val account = Account(nextUserId++, tokenBytes.joinToString("") { "%02x".format(it) }, code, deviceId)
        accountsById[account.userId] = account
        return account
    }

    private fun userInfo(account: Account) = JsonObject().apply {
        addProperty("user_id", account.userId)
        addProperty("token", account.token)
        addProperty("code", account.code)
        addProperty("share_number", shareNumber(account))
        addProperty("is_share", account.isShare)
        addProperty("nickname", account.nickname)
    }

    /** Entering a friend's code shares both ways: each account then sees the other. */
    private fun sharing(caller: Account, code: String): JsonElement? {
        val friend = accountsById.values.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: throw Refused(10201, "share code not found")
        if (friend.userId == caller.userId) throw Refused(10202, "own share code")
        for ((owner, viewer) in listOf(friend.userId to caller.userId, caller.userId to friend.userId)) {
            val share = shares.firstOrNull { it.ownerId == owner && it.viewerId == viewer }
                ?: Share(owner, viewer).also { shares.add(it) }
            share.state = STATE_ON
        }
        return null
    }

    /**
     * type 1: the caller's share to user_id; type 2: user_id's share to the caller. state 1 shares,
     * 2 pauses, 3 ends the friendship (both directions).
     */
    private fun shareChange(caller: Account, userId: Long, state: Int, type: Int): JsonElement? {
        if (state !in STATE_ON..STATE_REMOVED || type !in 1..2) throw Refused(10001, "bad state or type")
        val share = if (type == 1) shareOf(caller.userId, userId) else shareOf(userId, caller.userId)
        if (state == STATE_REMOVED) {
            shares.removeAll {
                (it.ownerId == caller.userId && it.viewerId == userId) || (it.ownerId == userId && it.viewerId == caller.userId)
            }
        } else {
            share.state = state
        }
        return null
    }

    private fun friendItem(share: Share): JsonObject {
        val owner = accountsById.getValue(share.ownerId)
        val shown = visible(share)
        val last = if (shown) owner.fixes.lastOrNull() else null
        return JsonObject().apply {
            addProperty("user_id", owner.userId)
            addProperty("code", owner.code)
            addProperty("nickname", owner.nickname)
            addProperty("is_follow", share.isFollow)
            addProperty("is_share", if (shown) 1 else 0)
            addProperty("ele", if (shown) owner.ele else 0)
            addProperty("lat", last?.lat ?: 0.0)
            addProperty("lon", last?.lon ?: 0.0)
            addProperty("update_time", last?.time ?: 0L)
        }
    }

    private fun savePlace(caller: Account, ele: Int, coordinate: JsonArray): JsonElement {
        caller.ele = ele
        coordinate.map { it.asJsonObject }.forEach {
            caller.fixes.add(Fix(double(it, "lat"), double(it, "lon"), long(it, "time")))
        }
        caller.fixes.sortBy { it.time }
        // The places of everyone the caller shares with, so the app reports at once on entering
        // or leaving one of them.
        val focus = JsonArray()
        if (caller.isShare == 1) {
            shares.filter { it.ownerId == caller.userId && it.state == STATE_ON }.forEach { share ->
                places.values.filter { it.ownerId == share.viewerId }.forEach { place ->
                    focus.add(JsonObject().apply {
                        addProperty("user_id", place.ownerId)
                        addProperty("lat", place.lat)
                        addProperty("lon", place.lon)
                        addProperty("distance", place.distance.toLong())
                    })
                }
            }
        }
        return JsonObject().apply {
            addProperty("share_number", shareNumber(caller))
            add("focus", focus)
        }
    }

    /** How many accounts the owner shares its position with now. */
    private fun shareNumber(owner: Account) = shares.count { it.ownerId == owner.userId && it.state == STATE_ON }

    private fun visible(share: Share?): Boolean =
        share != null && share.state == STATE_ON && accountsById[share.ownerId]?.isShare == 1

    private fun shareOf(ownerId: Long, viewerId: Long): Share =
        shares.firstOrNull { it.ownerId == ownerId && it.viewerId == viewerId } ?: throw Refused(10203, "not shared")

    private fun ownPlace(caller: Account, id: Long): Place =
        places[id]?.takeIf { it.ownerId == caller.userId } ?: throw Refused(10204, "place not found")

    private fun weatherAnswer(params: JsonObject, key: String, block: (WeatherLocation) -> JsonElement): JsonElement {
        val lat = double(params, "lat")
        val lon = double(params, "lon")
        val location = weather.minByOrNull { distanceMeters(lat, lon, it.lat, it.lon) }
            ?: throw Refused(10001, "no weather data")
        return JsonObject().apply {
            add(key, block(location))
            addProperty("location_id", location.id)
            addProperty("location_version", location.version)
        }
    }

    private fun currentWeather(location: WeatherLocation): JsonObject {
        val current = location.data.getAsJsonObject("current")
        fun measured(field: String, units: String) = JsonObject().apply {
            addProperty("units", units)
            addProperty("value", current.get(field).asDouble)
        }
        return JsonObject().apply {
            add("temp", measured("temp", "C"))
            add("feels_like", measured("feels_like", "C"))
            add("humidity", measured("humidity", "%"))
            add("dewpoint", measured("dewpoint", "C"))
            add("wind_speed", measured("wind_speed", "m/s"))
            add("wind_direction", measured("wind_direction", "degrees"))
            add("visibility", measured("visibility", "km"))
            add("baro_pressure", JsonObject().apply {
                addProperty("hpa_value", current.get("pressure").asDouble)
                addProperty("units", "hPa")
                addProperty("value", current.get("pressure").asDouble)
            })
            add("uvi", JsonObject().apply { addProperty("value", current.get("uvi").asDouble) })
            add("weather_code", JsonObject().apply { addProperty("value", current.get("weather_code").asString) })
            add("observation_time", JsonObject().apply { addProperty("value", System.currentTimeMillis() / 1000) })
            addProperty("lat", location.lat)
            addProperty("lon", location.lon)
            addProperty("timezone", location.zone.id)
        }
    }

    private fun dailyWeather(location: WeatherLocation): JsonArray {
        val today = LocalDate.now(location.zone)
        // A day's range is two entries, the low first and the high second, as WeatherFormatter reads them.
        fun range(units: String, min: Double, max: Double) = JsonArray().apply {
            add(JsonObject().apply {
                add("min", JsonObject().apply { addProperty("units", units); addProperty("value", min) })
            })
            add(JsonObject().apply {
                add("max", JsonObject().apply { addProperty("units", units); addProperty("value", max) })
            })
        }
        return JsonArray().apply {
            location.data.getAsJsonArray("daily").forEachIndexed { index, element ->
                val day = element.asJsonObject
                add(JsonObject().apply {
                    val start = today.plusDays(index.toLong()).atStartOfDay(location.zone).toEpochSecond()
                    add("observation_time", JsonObject().apply { addProperty("value", start) })
                    add("temp", range("C", day.get("min").asDouble, day.get("max").asDouble))
                    add("humidity", range("%", day.get("humidity").asDouble, day.get("humidity").asDouble))
                    add("wind_speed", range("m/s", day.get("wind_speed").asDouble, day.get("wind_speed").asDouble))
                    add("precipitation_probability", JsonObject().apply {
                        addProperty("units", "%")
                        addProperty("value", day.get("precipitation_probability").asDouble)
                    })
                    add("weather_code", JsonObject().apply { addProperty("value", day.get("weather_code").asString) })
                })
            }
        }
    }

    private fun field(params: JsonObject, name: String): JsonElement =
        params.get(name)?.takeUnless { it.isJsonNull } ?: throw Refused(10001, "$name missing")

    private fun text(params: JsonObject, name: String) = field(params, name).asString
    private fun long(params: JsonObject, name: String) = field(params, name).asLong
    private fun int(params: JsonObject, name: String) = field(params, name).asInt
    private fun double(params: JsonObject, name: String) = field(params, name).asDouble
    private fun array(params: JsonObject, name: String): JsonArray = field(params, name).asJsonArray
    private fun flag(params: JsonObject, name: String) = int(params, name).takeIf { it == 0 || it == 1 }
        ?: throw Refused(10001, "$name must be 0 or 1")

    companion object {
        /** The app's own version number (DeviceInfoInterceptor's app_version). */
        const val APP_VERSION = 10010607L
        const val STATE_ON = 1
        const val STATE_PAUSED = 2
        const val STATE_REMOVED = 3
        private const val HISTORY_MILLIS = 12 * 60 * 60 * 1000L
        private const val CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** Starts the server on 127.0.0.1, HTTP and NTP (UDP) on one port; port 0 takes one free for both (see [port]). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, weatherFile: File = File("stubs/server/weather.json")): BackendServer {
            var attempt = 0
            while (true) {
                val ntp = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                val http = try {
                    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), ntp.localPort), 0)
                } catch (e: BindException) {
                    // The free UDP port is taken for TCP: try another one.
                    ntp.close()
                    if (port != 0 || ++attempt == 20) throw e
                    continue
                }
                val executor = Executors.newFixedThreadPool(4) { runnable ->
                    Thread(runnable, "backend-stand-in").apply { isDaemon = true }
                }
                val server = BackendServer(http, executor, readWeather(weatherFile), ntp)
                http.createContext("/") { server.handle(it) }
                http.executor = executor
                http.start()
                Thread(server::serveNtp, "backend-stand-in-ntp").apply { isDaemon = true }.start()
                return server
            }
        }

        private fun readWeather(file: File): List<WeatherLocation> {
            val root = JsonParser.parseString(file.readText(StandardCharsets.UTF_8)).asJsonObject
            return root.getAsJsonArray("locations").map { it.asJsonObject }.map {
                WeatherLocation(
                    it.get("id").asLong,
                    it.get("version").asInt,
                    it.get("lat").asDouble,
                    it.get("lon").asDouble,
                    ZoneId.of(it.get("timezone").asString),
                    it
                )
            }
        }

        private fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * 6_371_000.0 * asin(sqrt(a))
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                args.getOrNull(0)?.toInt() ?: 8080,
                args.getOrNull(1)?.let { File(it) } ?: File("stubs/server/weather.json")
            )
            println("Backend stand-in on ${server.baseUrl} (Ctrl-C stops it)")
        }
    }
}
