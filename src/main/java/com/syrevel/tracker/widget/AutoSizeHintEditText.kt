package com.syrevel.tracker.widget

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/** A text field whose hint is drawn smaller, when it must be, so that it fits on one line. */
class AutoSizeHintEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val fullTextSize = textSize

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        fitHint()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitHint()
    }

    private fun fitHint() {
        // Zero while the super constructor still runs.
        if (fullTextSize == 0f) return
        val available = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        val hintText = hint?.toString()
        var size = fullTextSize
        if (text.isNullOrEmpty() && !hintText.isNullOrEmpty() && available > 0) {
            val paint = TextPaint(paint)
            paint.textSize = size
            while (size > fullTextSize / 2 && paint.measureText(hintText) > available) {
                size -= 1f
                paint.textSize = size
            }
        }
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
