/*
 * Click handler that passes its dialog and the heartbeat launcher to
 * NotificationTestDialog.dismissAndPush.
 */
package app.notifytest

/** 触发后台心跳通知推送测试。 */
class HeartbeatClickListener(private val dialog: NotificationTestDialog) :
    (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        NotificationTestDialog.dismissAndPush(dialog, HeartbeatTestLauncher)
    }
}
