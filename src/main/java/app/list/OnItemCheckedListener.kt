package app.list

import api.model.Friend

/** A location-share row's switch asks to turn sharing with [item] on or off. */
interface OnItemCheckedListener {
    fun onItemChecked(item: Friend, checked: Boolean)
}
