/*
 * Click handler that passes its dialog and the leave-area launcher to
 * NotificationTestDialog.dismissAndPush.
 */
package app.notifytest

/** 触发「离开区域」通知推送测试。 */
class LeaveAreaClickListener(private val dialog: NotificationTestDialog) :
    (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        NotificationTestDialog.dismissAndPush(dialog, LeaveAreaTestLauncher)
    }
}
