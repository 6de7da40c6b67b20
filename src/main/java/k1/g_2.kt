package k1

import android.location.Location
import android.util.SparseArray
import androidx.appcompat.widget.u1_2
import androidx.media3.common.Player
import callbacks.LocationCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.kwai.network.a.j5_2
import com.kwai.network.a.xk
import com.syrevel.tracker.ui.HistoryWayActivity
import app.config2.AppConfig
import java.util.Locale
import m5.f0_2
import app.maps.AndroidLatLngCoroutine
import app.maps.MapLocator
import app.maps.MapMarkers

// Shared callback; [kind] selects the forwarded call in invoke().
class g_2(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : e1.m_2.a_2, e1.m_2.b_2, k.a_2, p5.f_2.a_2, SynchronizationGuard.CriticalSection<Any?>, com.kwai.network.a.b0_2.a_2.g_2, com.kwai.network.a.b0_2.a_2.a_3, y4.k_2, GoogleMap.OnCameraIdleListener {

    /**
     * Rounds the fix to five decimal places, hands it to the callback, then keeps it both in
     * AppConfig and in the persisted store.
     */
    override fun a(location: Location) {
        val owner = owner as MapLocator
        val payload = payload as LocationCallback
        MapLocator.wgsToGcj(location)
        val latitude = String.format(Locale.ENGLISH, "%.5f", location.latitude).toDouble()
        val longitude = String.format(Locale.ENGLISH, "%.5f", location.longitude).toDouble()
        payload.onLocation(LatLng(latitude, longitude))
        AppConfig.latitude = latitude
        AppConfig.store.put(latitude, "com_latitude")
        AppConfig.longitude = longitude
        AppConfig.store.put(longitude, "com_longitude")
        val cachedLat = latitude
        val cachedLng = longitude
        " = latitude= $cachedLat longitude= $cachedLng".also {
            Throwable().getStackTrace().let { it1 -> "${it1[1].fileName}|${it1[1].methodName}:${it1[1].lineNumber}" }
        }
        kd.e_2.c(kd.g0_2.a(kd.t0_2.b), null, AndroidLatLngCoroutine(owner, null), 3)
    }

    override fun apply(input: Any?): Any? {
        val owner = owner as f3.a_2.b_2
        val item = input as j3.b_2
        item.I(null)
        throw NullPointerException()
    }

    /**
     * Submits the u1_2 task at most once while p5.b_2.h stays true; any failure goes to d6.a_2.a
     * instead of being thrown.
     */
    override fun b() {
        val settings = owner as com.facebook.internal.h_2?
        if (d6.a_2.b(p5.b_2::class.java)) return
        try {
            val appId = payload as String
            val validApp = settings != null && settings.g
            var canTrack = false
            // A throw from f0_2 is reported and leaves canTrack false, so nothing is submitted.
            if (!d6.a_2.b(f0_2::class.java)) {
                try {
                    f0_2.a.e()
                    canTrack = f0_2.g.a()
                } catch (t: Throwable) {
                    d6.a_2.a(f0_2::class.java, t)
                }
            }
            // Needs non-null settings with g set and tracking allowed; otherwise the method
            // returns without touching the flag.
            if (!validApp || !canTrack) return
            val manager = p5.b_2.a
            if (d6.a_2.b(manager)) return
            try {
                // The flag is set before execute, so a repeated call returns here even if the task
                // has not run yet.
                if (p5.b_2.h) return
                p5.b_2.h = true
                m5.l_2.c().execute(u1_2(appId, 6))
            } catch (t: Throwable) {
                d6.a_2.a(manager, t)
            }
        } catch (t: Throwable) {
            d6.a_2.a(p5.b_2::class.java, t)
        }
    }

    override fun onCameraIdle() {
        val owner = owner as HistoryWayActivity
        val map = payload as GoogleMap
        val markers: SparseArray<Marker>? = owner.markers
        // A null marker array leaves the map unchanged.
        if (markers != null) {
            MapMarkers.refreshMarkers(map, markers)
        }
    }

    override fun a(source: com.kwai.network.a.b0_2.a_2, first: Int, second: Int, third: Int, fourth: Int) {
        j5_2.d(owner as j5_2, payload as xk.f_2, source, first, second, third, fourth)
    }

    override fun d(listener: Any?, flags: androidx.media3.common.h_2) {
        d0_2.q(owner as d0_2, payload as Player, listener as e0_2, flags)
    }

    override fun execute(): Any? {
        return Uploader.d(owner as Uploader, payload as TransportContext)
    }

    override fun invoke(listener: Any?) {
        // Any kind other than 0, 1 or 2 takes the last branch; the payload and listener must match
        // that branch's types or the cast throws ClassCastException.
        when (kind) {
            0 -> d0_2.e0(owner as e0_2.a_2, payload as j1.f_2, listener as e0_2)
            1 -> d0_2.C(owner as e0_2.a_2, payload as Player.a_2, listener as e0_2)
            2 -> d0_2.a0(owner as e0_2.a_2, payload as androidx.media3.common.m_2, listener as e0_2)
            else -> d0_2.m(owner as e0_2.a_2, payload as androidx.media3.common.l_2, listener as e0_2)
        }
    }
}
