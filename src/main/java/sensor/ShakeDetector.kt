/*
 * Turns accelerometer events into a shake trigger by comparing each reading's total magnitude in g
 * with a fixed threshold; above it, the assigned listener starts app events. Both callbacks do
 * nothing while BelveRa tracks this instance.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.callbacks.CallbackDispatcher
import belvera.BelveRa
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface ShakeListener
    var listener: ShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Returns at once while BelveRa tracks this listener. Exceptions inside are reported
        // rather than thrown.
        if (BelveRa.isTracked(this)) {
            return
        }
        try {
            // nothing
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (BelveRa.isTracked(this)) {
            return
        }
        try {
            // Copying the listener to a local value means a reset to null cannot land between the
            // null check and the cast.
            val currentListener = listener
            if (currentListener != null) {
                // acceleration in units of standard gravity
                val x = (event.values[0] / 9.80665f).toDouble()
                val y = (event.values[1] / 9.80665f).toDouble()
                val z = (event.values[2] / 9.80665f).toDouble()
                val acceleration = sqrt(x * x + y * y + z * z)
                // For example, (20, 10, 5) m/s² gives about (2.04, 1.02, 0.51) g and a magnitude
                // of 2.34, which triggers. A listener that is not a CallbackDispatcher throws
                // ClassCastException, which the catch reports.
                if (acceleration > 2.3) {
                    (currentListener as CallbackDispatcher).ensureAppEventsStarted()
                }
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
    }
}
