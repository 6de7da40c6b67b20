/*
 * Draws each area in a list onto a Google Map as a filled circle plus a centered text marker, and
 * returns the markers keyed by area radius. For each item the circle is added first; then a layout
 * showing the area name and formatted radius is inflated, measured, laid out and drawn into a
 * bitmap that becomes the marker icon. A null map draws nothing and leaves null markers in the
 * array, which is passed to MapMarkers.updateMarkerVisibility before being returned.
 */
package app.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import api.model.AreaItem
import app.context.AppContextProvider
import app.util.dpToPx
import app.util2.ActivityTracker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.phonetracker.location.share.R
import java.util.Locale

object AreaOverlay {

    fun drawAreaMarkers(
        mGoogleMap: GoogleMap?,
        areaArray: List<AreaItem>,
    ): SparseArray<Marker?> {
        val infoMarkerArray = SparseArray<Marker?>()
        // The activity context supplies the sizes, colors and strings below; when there is none,
        // nothing is drawn and the empty array is returned.
        val activity = ActivityTracker.currentContext() ?: return infoMarkerArray
        val count = areaArray.size
        for (index in 0 until count) {
            val areaManage = areaArray[index]
            // 绘制半径圈
            val geoPoint = LatLng(areaManage.latitude, areaManage.longitude)
            // Circle radius is in meters, so an area radius of 250 gives a 250 m circle.
            val circleOptions =
                CircleOptions().radius(areaManage.radius.toDouble()).center(geoPoint)
            circleOptions.strokeWidth(
                activity.dpToPx(2).toFloat()
            )
            circleOptions.strokeColor(
                ContextCompat.getColor(
                    activity,
                    R.color.c6
                )
            )
            circleOptions.fillColor(
                ContextCompat.getColor(
                    activity,
                    R.color.c6_3
                )
            )
            mGoogleMap?.addCircle(circleOptions)
            //绘制 标注点
            if (areaManage.radius < 0) {
                continue
            }
            // Radii up to 1000 show in meters and larger ones in kilometers with two decimals: 800
            // gives "800m" and 1500 gives "1.50km". Locale.ENGLISH keeps the decimal separator a
            // dot.
            val radius: String = if (areaManage.radius <= 1000) {
                "${areaManage.radius.toString()}m"
            } else {
                "${
                    String.format(
                        Locale.ENGLISH, "%.2f",
                        (areaManage.radius / 1000f)
                    )
                }km"
            }
            val radiusDes =
                activity.getString(R.string.pt999_place_radius) + ":" + radius
            val marker = mGoogleMap?.let { map ->
                val title = areaManage.name
                val infoView = LayoutInflater  //获取LayoutInflater对象
                    .from(AppContextProvider.getAppContext())
                    .inflate(
                        R.layout.adapter_area_text_marker,
                        null
                    )//加载自定义的布局文件
                val tvTitle =
                    infoView.findViewById<AppCompatTextView>(R.id.tv_area_title)
                val tvRadius =
                    infoView.findViewById<AppCompatTextView>(R.id.tv_area_radius)
                tvTitle.text = title
                tvRadius.text = radiusDes
                // Measure specs of 0 are UNSPECIFIED, so the view takes its content size; layout
                // must follow before draw so the child text views get positions.
                infoView.measure(0, 0)
                infoView.layout(
                    0,
                    0,
                    infoView.measuredWidth,
                    infoView.measuredHeight
                )
                // The bitmap takes the measured size, so a longer name or radius text gives a
                // wider icon.
                val bitmap =
                    Bitmap.createBitmap(
                        infoView.measuredWidth,
                        infoView.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    ) //定义一个bitmap
                val canvas = Canvas(bitmap) //产生一个画布，将自定义的标注view显示在bitmap上
                infoView.draw(canvas)
                // Anchor 0.5, 0.5 puts the bitmap's center on the area center, inside the circle.
                map.addMarker(
                    MarkerOptions()
                        .position(geoPoint)
                        .zIndex(0f)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                )
            }
            // Entries are keyed by radius, so two areas with the same radius share one slot and
            // the later area's marker replaces the earlier one.
            infoMarkerArray.put(
                areaManage.radius,
                marker
            )
        }
        mGoogleMap?.apply {
            MapMarkers.updateMarkerVisibility(this, infoMarkerArray)
        }
        return infoMarkerArray
    }
}
