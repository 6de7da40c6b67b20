package app.util3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import graphics.XyzColor
import typesystem.TypeNode
import typesystem.TypeOperations
import typesystem.TypeRef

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

    /**
     * Reference white in XYZ with Y scaled to 100; lstarToArgb multiplies its unit-scaled x, y and
     * z by these values.
     */
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * Maps linear sRGB to XYZ; the middle row gives relative luminance, with weights summing to 1.
     */
    val srgbToXyzMatrix = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.95034480f)
    )

    fun createPopupWindow(
        popupView: View,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): PopupWindow {
        val popupWindow = PopupWindow(popupView, width, height)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = com.phonetracker.location.share.R.style.CommonDialogAnimation
        // Together with the non-null background, this lets a touch outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measuring with UNSPECIFIED makes the content's natural size readable before the popup is
        // shown.
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return popupWindow
    }

    /** Structural equality of two simple types: arity, nullability, constructor and every argument. */
    fun equivalentNodes(typeTable: TypeOperations, node1: TypeNode, node2: TypeNode): Boolean {
        // Cheap checks come first: a mismatch in arity, nullability, definitely-not-null form or
        // constructor returns false before any argument is compared.
        if (typeTable.argumentCount(node1) != typeTable.argumentCount(node2)) return false
        if (typeTable.isNullable(node1) != typeTable.isNullable(node2)) return false
        if ((typeTable.definitelyNotNull(node1) == null) != (typeTable.definitelyNotNull(node2) == null)) return false
        if (!typeTable.sameConstructor(typeTable.constructorOf(node1), typeTable.constructorOf(node2))) return false
        if (typeTable.identicalArguments(node1, node2)) return true
        for (i in 0 until typeTable.argumentCount(node1)) {
            val arg1 = typeTable.argumentAt(node1, i)
            val arg2 = typeTable.argumentAt(node2, i)
            // A star projection matches only another star and has no type to compare; other
            // arguments need equal variance and recursively equivalent types.
            if (typeTable.isStar(arg1) != typeTable.isStar(arg2)) return false
            if (typeTable.isStar(arg1)) continue
            if (typeTable.varianceOf(arg1) != typeTable.varianceOf(arg2)
                || !equivalentTypes(typeTable, typeTable.typeOf(arg1), typeTable.typeOf(arg2))
            ) return false
        }
        return true
    }

    /** Compares two types as simple types, or else by both bounds of their bounded forms. */
    fun equivalentTypes(typeTable: TypeOperations, type1: TypeRef, type2: TypeRef): Boolean {
        if (type1 === type2)return true
        val quickType1Node = typeTable.asNode(type1)
        val quickType2Node =typeTable.asNode(type2)
        // A simple type never equals a bounded one: mixed pairs reach the check below and return
        // false.
        if (quickType1Node !==null &&quickType2Node !==null) {
            return equivalentNodes(typeTable, quickType1Node, quickType2Node)
        }
        val quickType1 = typeTable.asBounded(type1)
        val quickType2 =typeTable.asBounded(type2)
        if (quickType1 == null || quickType2 == null) return false
        if (!equivalentNodes(typeTable,typeTable.lowerBound(quickType1),typeTable.lowerBound(quickType2)
            ))return false
        return equivalentNodes(typeTable,typeTable.upperBound(quickType1),typeTable.upperBound(quickType2)
        )
    }


    fun lstarToArgb(lstar: Float): Int {
        // L* under 1 clamps to opaque black, over 99 to opaque white.
        if (lstar < 1f) return 0xFF000000.toInt()
        if (lstar > 99f) return 0xFFFFFFFF.toInt()
        val fy = (lstar + 16.0f) / 116.0f
        // 903.2962962 is the CIE kappa (24389/27); below L* 8 the linear segment replaces the
        // cube. For L* 50, fy = 66/116 ≈ 0.569 and y ≈ 0.184.
        val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2962962f
        val fx = fy * fy * fy
        val x = if (fx > 0.008856452f) fx else (116.0f * fy - 16.0f) / 903.2962962f
        val z = if (fx > 0.008856452f) fx else (116.0f * fy - 16.0f) / 903.2962962f
        return XyzColor.toArgb(
            x * whitePoint[0],
            y * whitePoint[1],
            z * whitePoint[2]
        )
    }

    fun channelToLuminance(channel: Int): Float {
        val normalized = channel / 255.0f
        // sRGB decoding: channel 128 gives 0.502, then about 0.216, so 21.6 is returned.
        val linear = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
        }
        return linear * 100.0f
    }
    fun midLightnessLuminance(): Float {
        // L* 50 gives Y ≈ 18.42 on the 0 to 100 scale.
        val fy = (50.0 + 16.0) / 116.0
        val y = Math.pow(fy, 3.0).toFloat()
        return y * 100.0f
    }

}
