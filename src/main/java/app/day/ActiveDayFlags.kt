package app.day

/**
 * Retention days already checked in this process (ActivityForegroundHandler): once set, later
 * returns to the foreground skip the stored lookup for that day.
 */
object ActiveDayFlags {
    var day2Checked = false
    var day3Checked = false
    var day7Checked = false
    var day14Checked = false
}
