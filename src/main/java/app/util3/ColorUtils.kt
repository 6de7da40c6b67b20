/*
 * Holds color constants, a popup builder and lightness helpers. lstarToArgb turns a CIE L* value
 * into a neutral gray by scaling the white point and passing the XYZ to androidx ColorUtils.
 * channelToLuminance and midLightnessLuminance work on the same 0–100 Y scale.
 */
package app.util3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

internal object ColorUtils {

    val bradfordMatrix = arrayOf(
        floatArrayOf(0.4012880f, 0.6501730f, -0.0514610f),
        floatArrayOf(-0.2502680f, 1.2044140f, 0.0458540f),
        floatArrayOf(-0.0020790f, 0.0489520f, 0.9531270f)
    )

    val inverseBradfordMatrix = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    val srgbToXyzMatrix = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.95034480f)
    )

    /**
     * Builds a focusable popup with a transparent background that is dismissed by touches outside
     * it and uses the CommonDialogAnimation style.
     */
    fun createPopupWindow(
        popupView: View,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): PopupWindow {
        val popupWindow = PopupWindow(popupView, width, height)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = com.phonetracker.location.share.R.style.CommonDialogAnimation
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measures the content with no size limits, so callers can read its measured width and
        // height before showing the popup.
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return popupWindow
    }

    fun lstarToArgb(lstar: Float): Int {
        // Values below 1 give opaque black and values above 99 give opaque white, so the cube and
        // linear branches only see 1..99.
        if (lstar < 1f) return 0xFF000000.toInt()
        if (lstar > 99f) return 0xFFFFFFFF.toInt()
        val fy = (lstar + 16.0f) / 116.0f
        // For L* = 50, fy = 66/116 ≈ 0.569, and its cube gives y ≈ 0.184, which is Y ≈ 18.42 after
        // the white point.
        val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2962962f
        val fx = fy * fy * fy
        // x and z follow the same rule as y, so all three ratios are equal and the resulting color
        // is gray.
        val x = if (fx > 0.008856452f) fx else (116.0f * fy - 16.0f) / 903.2962962f
        val z = if (fx > 0.008856452f) fx else (116.0f * fy - 16.0f) / 903.2962962f
        return androidx.core.graphics.ColorUtils.XYZToColor(
            (x * whitePoint[0]).toDouble(),
            (y * whitePoint[1]).toDouble(),
            (z * whitePoint[2]).toDouble()
        )
    }

    /**
     * Undoes the sRGB transfer curve. Channel 255 gives 100, and channel 10 (≈0.039) takes the
     * linear branch, giving ≈0.30.
     */
    fun channelToLuminance(channel: Int): Float {
        val normalized = channel / 255.0f
        val linear = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
        }
        return linear * 100.0f
    }
    /**
     * Returns the Y for L* = 50, about 18.42, matching what lstarToArgb computes for that
     * lightness.
     */
    fun midLightnessLuminance(): Float {
        val fy = (50.0 + 16.0) / 116.0
        val y = Math.pow(fy, 3.0).toFloat()
        return y * 100.0f
    }

}
