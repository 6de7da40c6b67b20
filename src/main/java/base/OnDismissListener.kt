package base

/** Told when a dialog shown through BaseDialogFragment.showWithListener is dismissed. */
interface OnDismissListener {
    fun dismiss()
}
