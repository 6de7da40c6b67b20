/*
 * Click handler that passes its dialog and the electricity launcher to
 * NotificationTestDialog.dismissAndPush.
 */
package app.notifytest

/** 触发「电量」通知推送测试。 */
class ElectricityClickListener(private val dialog: NotificationTestDialog) :
    (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        NotificationTestDialog.dismissAndPush(dialog, ElectricityTestLauncher)
    }
}
