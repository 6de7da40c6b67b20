package app.dialog2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.EditDialogBinding

/** Shows the rename field's clear icon while the field holds text, and hides it when empty. */
class ListenerRegistry(private val binding: EditDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.closeIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
