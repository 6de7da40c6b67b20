package base

/** Told when a dialog shown through BaseDialogFragment.showWithListener is dismissed. */
fun interface OnDismissListener {
    fun dismiss()
}
