package com.syrevel.tracker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A round avatar: a circle in one of ten colours with the first letter of the name on it. */
class CircleAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private var letter = ""

    /** [avatar] picks the colour (0 to 9, as AppConfig.colorForId gives); [name] gives the letter. */
    fun setAvatar(avatar: Int, name: String?) {
        circlePaint.color = COLORS[Math.floorMod(avatar, COLORS.size)]
        letter = name?.trim()?.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint)
        if (letter.isNotEmpty()) {
            textPaint.textSize = radius
            val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(letter, width / 2f, baseline, textPaint)
        }
    }

    private companion object {
        val COLORS = intArrayOf(
            0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(), 0xFFFB8C00.toInt(),
            0xFF00897B.toInt(), 0xFF3949AB.toInt(), 0xFFD81B60.toInt(), 0xFF6D4C41.toInt(), 0xFF546E7A.toInt()
        )
    }
}
