/*
 * Click handler that passes its dialog and the wake-up launcher to
 * NotificationTestDialog.dismissAndPush.
 */
package app.notifytest

/** 触发「唤醒」通知推送测试。 */
class WakeUpClickListener(private val dialog: NotificationTestDialog) :
    (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        NotificationTestDialog.dismissAndPush(dialog, WakeUpTestLauncher)
    }
}
