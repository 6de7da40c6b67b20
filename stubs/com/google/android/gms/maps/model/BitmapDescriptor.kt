// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps): a marker's image, a bitmap
// or a drawable resource, turned into a bitmap when the stand-in map draws it.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

class BitmapDescriptor internal constructor(private val bitmap: Bitmap?, val resourceId: Int) {

    /** The image to draw; null when the resource can't be read as a drawable. */
    fun toBitmap(context: Context): Bitmap? {
        if (bitmap != null) return bitmap
        val drawable = ContextCompat.getDrawable(context, resourceId) ?: return null
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(image))
        return image
    }
}
