// Stand-in for the Google Maps SDK's MapView (play-services-maps). The real view needs Google Play
// services and map tiles; this one holds a stand-in GoogleMap, hands it over at once, and draws it
// plainly: a background colour for the map type, then circles, lines and markers placed by the
// Web Mercator projection around the camera target; a marker without an icon is a plain red pin.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val map = GoogleMap { invalidate() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
    }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    /** Screen pixels of [point] for the current camera, with the target at the view's centre. */
    fun toScreen(point: LatLng): Pair<Float, Float> {
        val camera = map.cameraPosition
        val worldSize = 256.0 * resources.displayMetrics.density * 2.0.pow(camera.zoom.toDouble())
        fun x(p: LatLng) = (p.longitude + 180.0) / 360.0 * worldSize
        fun y(p: LatLng): Double {
            val lat = p.latitude.coerceIn(-85.0, 85.0) * PI / 180.0
            return (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * worldSize
        }
        return Pair(
            (width / 2.0 + x(point) - x(camera.target)).toFloat(),
            (height / 2.0 + y(point) - y(camera.target)).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(
            when (map.mapType) {
                GoogleMap.MAP_TYPE_NONE -> Color.WHITE
                GoogleMap.MAP_TYPE_SATELLITE -> Color.rgb(0x3B, 0x5B, 0x45)
                GoogleMap.MAP_TYPE_TERRAIN -> Color.rgb(0xDD, 0xE8, 0xC9)
                GoogleMap.MAP_TYPE_HYBRID -> Color.rgb(0x4A, 0x5E, 0x6A)
                else -> Color.rgb(0xEE, 0xEA, 0xDF)
            }
        )
        val camera = map.cameraPosition
        // Metres per screen pixel at the camera's latitude.
        val metresPerPixel = 156543.03392 * cos(camera.target.latitude * PI / 180.0) /
            2.0.pow(camera.zoom.toDouble()) / resources.displayMetrics.density
        for (circle in map.circles) {
            val (cx, cy) = toScreen(circle.center)
            val radius = (circle.radius / metresPerPixel).toFloat()
            paint.style = Paint.Style.FILL
            paint.color = circle.fillColor
            canvas.drawCircle(cx, cy, radius, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = circle.strokeWidth
            paint.color = circle.strokeColor
            canvas.drawCircle(cx, cy, radius, paint)
        }
        for (line in map.polylines) {
            if (line.points.isEmpty()) continue
            val path = Path()
            line.points.forEachIndexed { index, point ->
                val (px, py) = toScreen(point)
                if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = line.width
            paint.color = line.color
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
        for (marker in map.markers.filter { it.isVisible }.sortedBy { it.zIndex }) {
            val image = marker.icon?.toBitmap(context)
            val (mx, my) = toScreen(marker.position)
            if (image == null) {
                drawPin(canvas, mx, my, marker.anchorU, marker.anchorV)
                continue
            }
            canvas.drawBitmap(image, mx - image.width * marker.anchorU, my - image.height * marker.anchorV, paint)
        }
    }

    /** The default pin, 20 x 30 dp: a round head over a point, placed by its anchor. */
    private fun drawPin(canvas: Canvas, x: Float, y: Float, anchorU: Float, anchorV: Float) {
        val r = 10f * resources.displayMetrics.density
        val cx = x - 2 * r * anchorU + r
        val top = y - 3 * r * anchorV
        val point = Path().apply {
            moveTo(cx - r * 0.87f, top + r * 1.5f)
            lineTo(cx, top + 3 * r)
            lineTo(cx + r * 0.87f, top + r * 1.5f)
            close()
        }
        paint.color = Color.rgb(0xEA, 0x43, 0x35)
        canvas.drawCircle(cx, top + r, r, paint)
        canvas.drawPath(point, paint)
        paint.color = Color.rgb(0xA5, 0x27, 0x14)
        canvas.drawCircle(cx, top + r, r * 0.35f, paint)
    }
}
