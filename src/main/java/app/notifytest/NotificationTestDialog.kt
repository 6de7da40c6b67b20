/*
 * Shows a debug dialog whose buttons each trigger a test notification push, while tapping the root
 * view just closes it. The lambda buttons pass one of the push action objects to delayToPush,
 * which dismisses the dialog, shows a toast, waits five seconds and then runs the action. The
 * other buttons get listener objects built with this dialog. Every click goes through
 * setDebouncedClick.
 */
package app.notifytest

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.binding.BaseWeatherBinding
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.blankj.utilcode.util.ToastUtils
import com.phonetracker.location.share.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationTestDialog : BaseBindingDialog<ViewDataBinding>() {

    override val layoutId: Int get() = R.layout.dialog_notification_test

    companion object {
        /**
         * Forwards to delayToPush, so code that holds only a dialog reference can start the same
         * dismiss-then-push flow.
         */
        fun dismissAndPush(dialog: NotificationTestDialog, push: () -> Unit) = dialog.delayToPush(push)
    }

    /**
     * The coroutine runs in its own Main scope, which is not bound to the dialog, so the toast,
     * the 5000 ms wait and the push still happen after dismissal.
     */
    fun delayToPush(push: () -> Unit) {
        dismiss()
        CoroutineScope(Dispatchers.Main).launch {
            ToastUtils.showShort("5push，")
            delay(5 * 1000)
            push()
        }
    }

    override fun initView() {
    }

    override fun bindView(
        context: FragmentActivity,
        binding: ViewDataBinding
    ) {
        // The binding must be a BaseWeatherBinding; any other type throws ClassCastException here,
        // before any click handler is set.
        binding as BaseWeatherBinding
        binding.root.setDebouncedClick {
            dismiss()
        }
        binding.tvAreaIn.setDebouncedClick {
            delayToPush(EnterAreaAction)
        }
        binding.tvAreaOut.setDebouncedClick(LeaveAreaClickListener(this))
        binding.tvElectricity.setDebouncedClick(ElectricityClickListener(this))
        binding.tvHeartbeat.setDebouncedClick(HeartbeatClickListener(this))
        binding.tvAllNotification.setDebouncedClick(DefaultClickListener(this))
        binding.tvWakeUp.setDebouncedClick(WakeUpClickListener(this))
        binding.tvWeatherAlter.setDebouncedClick {
            delayToPush(WeatherAlertAction)
        }
        binding.tvWeatherAlterFriend.setDebouncedClick {
            delayToPush(WeatherAlertFriendAction)
        }
        binding.tvWeather.setDebouncedClick {
            delayToPush(WeatherAction)
        }
        binding.tvWeatherFriend.setDebouncedClick {
            delayToPush(WeatherFriendAction)
        }
    }

}
