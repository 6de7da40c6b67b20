/*
 * Extension helpers for views and windows. Each debounce setter gives its listener a new LongRef
 * starting at 0, so the first click always passes and views never share a window. setEdgeToEdge
 * changes the insets at once, or hands that work to EdgeToEdgeAttachListener until the decor view
 * is attached.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.map.BaseActivity
import com.phonetracker.location.share.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

fun Context.dpToPx(dp: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 +
    // 0.5 = 14.25, so 14 px.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

//防抖动扩展函数
fun ViewGroup.setGroupDebouncedClick(
    action: (View) -> Unit
) {
    val lastClickTime = Ref.LongRef()
    val delayMillis: Long = 500L

    setOnClickListener(
        ActionDebouncedClickListener(lastClickTime, delayMillis, action)
    )
}
fun Window.setEdgeToEdge() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    val view = decorView
    // Only inset type 1 is hidden on either path; the deferred listener gets hideNavigationBars
    // false, so type 2 stays visible.
    if (ViewCompat.isAttachedToWindow(view)) {
        val windowInsetsController = ViewCompat.getWindowInsetsController(decorView)
        if (windowInsetsController != null) {
            windowInsetsController.hide(1)
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        view.addOnAttachStateChangeListener(
            EdgeToEdgeAttachListener(view, this, false)
        )
    }
}
fun View.setDebouncedClick(
    action: (View) -> Unit
) {
    val lastClickTime = Ref.LongRef()
    val delayMillis: Long = 500L

    setOnClickListener(
        DebouncedClickListener(lastClickTime, delayMillis, action)
    )
}


//适配分割线
fun DividerItemDecoration.setDividerDrawable(context: BaseActivity<*>) {
    // The decoration keeps its current drawable when the resource lookup returns null.
    ContextCompat.getDrawable(context, R.drawable.bg_divider)
        ?.let { this.setDrawable(it) }
}
fun roundToFiveDecimals(number: Double): Double {
    // BigDecimal(Double) keeps the exact binary value, so 12.3456789 becomes 12.34568; NaN or
    // infinite input throws NumberFormatException.
    return BigDecimal(number).setScale(5,
        RoundingMode.HALF_UP).toDouble()
}
