package com.syrevel.tracker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.list.SharedClickListener

/** A one-line text field with a button that clears it. */
class CustomEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val editText = AppCompatEditText(context).apply {
        isSingleLine = true
        background = null
    }
    private val clearButton = AppCompatImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        contentDescription = "Clear"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        clearButton.setOnClickListener(SharedClickListener(this, 1))
    }

    /** Sets the field's background and its text. */
    fun setup(@DrawableRes background: Int, text: String?) {
        setBackgroundResource(background)
        editText.setText(text)
        editText.setSelection(editText.length())
    }

    /** Clears the text. */
    fun handleClick() {
        editText.setText("")
    }

    fun getText(): String = editText.text?.toString().orEmpty()
}
