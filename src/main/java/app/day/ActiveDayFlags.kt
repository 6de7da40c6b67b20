package app.day

/** Retention days (2, 3, 7, 14 after install) already checked in this process. */
object ActiveDayFlags {
    var day2Checked = false
    var day3Checked = false
    var day7Checked = false
    var day14Checked = false
}
