package app.dialog

/** The steps of the main screen's start-up dialog queue (DialogTaskRunner). */
enum class DialogType {
    SHARE_CODE_LINK,
    PUSH,
    SHARE_CODE_COPY,
    NOTIFICATION_PERMISSION,
    APP_UPDATE,
    APP_RATING,
    BATTERY,
    APP_DIALOG,
}
