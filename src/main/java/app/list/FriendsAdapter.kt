/*
 * Binds friend rows showing avatar, name, a location subtitle, a favourite mark and a battery
 * icon. Each row has a path button that opens the location history screen and a more button that
 * shows one shared action popup. showFunMenu must run first to build that popup. The more button
 * then anchors it and records the row in currentPosition, which the delete action later reads.
 * friendActionListener receives refresh, add-friend and delete requests. Submitting a null or
 * empty list first installs an empty view chosen by network state.
 */
package app.list

import adapter.BaseAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.dialog2.DeletePlaceDialog
import api.model.FriendItem
import app.ads.StatsLogger
import app.binding.SingleLinearBinding
import app.config2.AppConfig
import app.map.BaseActivity
import app.util.dpToPx
import app.util.setDebouncedClick
import app.util3.ColorUtils.createPopupWindow
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrevel.tracker.ui.HistoryWayActivity
import com.syrevel.tracker.widget.CircleAvatarView
import com.phonetracker.location.share.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 我的好友列表，fromType 用于区分地图页与好友页的点击统计
 */
class FriendsAdapter(val fromType: String) : BaseAdapter<FriendItem>(
    R.layout.adapter_my_friends, null
) {

    /**
     * Identity is userId: two items with the same userId are treated as the same row, and they are
     * rebound only if the compared contents differ.
     */
    inner class FriendsDiffCallback : DiffUtil.ItemCallback<FriendItem>() {
        override fun areItemsTheSame(oldItem: FriendItem, newItem: FriendItem): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: FriendItem, newItem: FriendItem): Boolean {
            // Rows rebind on name, longitude, timestamp, address, sharing, collected, battery or
            // location-enabled changes; other fields are not compared.
            return oldItem.name == newItem.name &&        // 好友姓名
                    oldItem.isCollected == newItem.isCollected &&
                    oldItem.batteryIcon == newItem.batteryIcon &&
                    oldItem.isLocationEnabled == newItem.isLocationEnabled &&
                    oldItem.longitude == newItem.longitude &&
                    oldItem.timestamp == newItem.timestamp &&        // 时间戳
                    oldItem.address == newItem.address &&        // 地址字符串
                    oldItem.isSharing == newItem.isSharing
        }

        override fun getChangePayload(oldItem: FriendItem, newItem: FriendItem): Any? {
            return null
        }
    }

    /**
     * One popup shared by all rows, built in showFunMenu. While it is null, the more button shows
     * nothing but still updates currentPosition.
     */
    var popupWindow: PopupWindow? = null

    init {
        setDiffCallback(FriendsDiffCallback())
        useEmptyView = true
    }

    var friendActionListener: FriendActionListener? = null
    /**
     * Adapter position of the row whose more button was last tapped. It is -1 until then, which
     * showCancelDialog treats as no item.
     */
    var currentPosition: Int = -1

    /**
     * Read only when showEmptyView builds an empty view, so a later change affects the next empty
     * view, not one already shown.
     */
    var showAddFriends = true


    override fun convert(holder: BaseViewHolder, item: FriendItem) {
        holder.getView<CircleAvatarView>(R.id.cv_avatar).apply {
            setAvatar(AppConfig.colorForId(item.userId), item.name)
        }

        holder.setText(R.id.tv_title, item.name)
        // Subtitle has three cases. Location off uses one fixed string, and location on with no
        // address uses another. Otherwise the timestamp, formatted as month/day/four-digit year in
        // English, is joined to the address by a space.
        holder.setText(
            R.id.tv_subtitle, if (item.isLocationEnabled) {
                if (item.address.isEmpty()) {
                    context.getString(R.string.pt999_friend_location_type1)
                } else {
                    val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = item.timestamp
                    val date = dateFormat.format(calendar.time)
                    "$date ${item.address}"
                }
            } else {
                context.getString(R.string.pt999_friend_location_type2)
            }
        )

        holder.setTextColor(R.id.tv_subtitle, item.getStatusColor(context))


        // 设置收藏标识的图片
        holder.setVisible(R.id.iv_collect, item.isCollected)

        // 设置电池图片
        holder.setImageResource(
            R.id.iv_battery,
            item.batteryIcon
        )

        val ivWay = holder.getView<View>(R.id.iv_way)
        // Logs a different event depending on whether the adapter was created with fromType "map",
        // then passes the friend's name and id to the history screen.
        ivWay.setDebouncedClick {
            StatsLogger.logEventWithSubBehavior(
                if (fromType == "map") {
                    "path_map_click"
                } else {
                    "path_friend_click"
                }
            )
            val intent = Intent(context, HistoryWayActivity::class.java)
            intent.putExtra("user_name", item.name)
            intent.putExtra("user_id", item.userId)
            context.startActivity(intent)
        }

        val ivFun = holder.getView<View>(R.id.iv_fun)
        ivFun.setDebouncedClick {
            // After the call, location[1] holds the icon's top edge in screen pixels.
            val location = IntArray(2)
            ivFun.getLocationOnScreen(location) // 获取图标在屏幕上的位置

            val screenHeight = context.resources.displayMetrics.heightPixels
            val popupHeight = popupWindow?.contentView?.measuredHeight
                ?: (-2) // 获取 popupWindow 内容高度，默认 WRAP_CONTENT

            // 判断图标位置是否在屏幕下半部分
            val isIconInLowerHalf = location[1] > screenHeight / 2

            // 判断弹框是否可以向下显示
            val isPopupFitsBelow =
                location[1] + ivFun.height + popupHeight <= screenHeight

            // 动态确定弹框显示位置
            val popupGravity = when {
                // The first two branches give the same gravity, so the popup opens above only when
                // the icon is in the lower half and the popup would overflow. Example: screen 2000
                // px, icon top 1500, icon height 60 and popup height 400 give 1960, which fits, so
                // it opens below. With popup height 500 the sum is 2060, so it opens above.
                !isIconInLowerHalf -> {
                    // 图标在屏幕上半部分，弹框向下显示
                    Gravity.BOTTOM or Gravity.END
                }

                isPopupFitsBelow -> {
                    // 图标在屏幕下半部分，弹框能向下显示
                    Gravity.BOTTOM or Gravity.END
                }

                else -> {
                    // 图标在屏幕下半部分且弹框不能向下显示，弹框向上显示
                    Gravity.TOP or Gravity.END
                }
            }

            popupWindow?.showAsDropDown(ivFun, 0, 0, popupGravity)
            // Read at tap time rather than captured at bind, so the stored index reflects the
            // row's current position when the delete action later uses it.
            currentPosition = holder.absoluteAdapterPosition
        }
    }

    override fun submitList(list: List<FriendItem>?, runnable: Runnable?) {
        // The ?. call yields null for a null list, and null != false is true, so both null and
        // empty lists take this branch. The empty view is set before super.submitList, so it is in
        // place when the list shows as empty.
        if (list?.isEmpty() != false) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Asks the active network for internet capability. If that throws, it falls back to
            // the older connected flag from activeNetworkInfo.
            val hasNetwork = try {
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                manager.activeNetworkInfo?.isConnected == true
            }
            // With network, an empty list means no friends, so the add-friends view is shown.
            // Without network, the retry icon asks the listener to refresh.
            if (hasNetwork) {
                showEmptyView(context)
            } else {
                val emptyView = LayoutInflater.from(context).inflate(R.layout.include_net_work, null, false)
                val ivNet = emptyView.findViewById<AppCompatImageView>(R.id.iv_network)
                ivNet.setDebouncedClick {
                    friendActionListener?.onRefresh()
                }
                setEmptyView(emptyView)
            }
        }
        super.submitList(list, runnable)
    }

    /**
     * Builds the shared popup and wires its actions. It must be called before any more-button tap
     * can show the popup, and calling it again replaces the popup with a new one.
     */
    @SuppressLint("InflateParams")
    fun showFunMenu(context: BaseActivity<*>) {
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.pop_dialog_friends_fun, null, false)
        // 校验弹框布局中必需的子 View
        val missingId = when {
            // Checks the required children in this order and reports only the first missing one.
            // The exception names its resource and is thrown before any listener is wired.
            ViewBindings.findChildViewById<AppCompatImageView>(popupView, R.id.iv_collect) == null -> R.id.iv_collect
            ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.ll_collect) == null -> R.id.ll_collect
            ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.ll_delete) == null -> R.id.ll_delete
            ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.ll_rename) == null -> R.id.ll_rename
            ViewBindings.findChildViewById<AppCompatTextView>(popupView, R.id.tv_collect) == null -> R.id.tv_collect
            else -> null
        }
        if (missingId != null) {
            val resourceName = popupView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The popup layout's root must be a LinearLayoutCompat, or this cast fails.
        val binding = SingleLinearBinding(popupView as LinearLayoutCompat)
        popupWindow = createPopupWindow(binding.root, context.dpToPx(160))
        // If the new popup has no content view, the method returns with no action listeners
        // attached.
        val contentView = popupWindow?.contentView ?: return
        val ivCall = contentView.findViewById<LinearLayoutCompat>(R.id.ll_collect)
        ivCall.setDebouncedClick {
            // Runs DismissAndToggleLambda built for this adapter on the tapped view, then closes
            // the popup.
            DismissAndToggleLambda(this)(it)
            popupWindow?.dismiss()
        }
        val ivWaypoint = contentView.findViewById<LinearLayoutCompat>(R.id.ll_rename)
        // Rename closes the popup and opens the rename dialog for the row.
        ivWaypoint.setDebouncedClick {
            ShowRenameDialogLambda(this, context)(it)
        }
        val ivDelete = contentView.findViewById<LinearLayoutCompat>(R.id.ll_delete)
        ivDelete.setDebouncedClick {
            // Closes the popup before opening the confirm dialog, using the row recorded by the
            // last more-button tap.
            popupWindow?.dismiss()
            showCancelDialog(currentPosition)
        }
    }

    /** Asks before deleting the friend at [position]; confirming hands the friend to the listener. */
    fun showCancelDialog(position: Int) {
        // Returns silently when position is out of range, such as -1 before any menu tap, or when
        // the context is not a FragmentActivity that can host the dialog.
        val item = items.getOrNull(position) ?: return
        val activity = context as? FragmentActivity ?: return
        DeletePlaceDialog { friendActionListener?.onDelete(item) }.showDialog(activity.supportFragmentManager)
    }

    /**
     * Inflates a fresh empty view on each call. Its add-friends entry is shown or hidden from
     * showAddFriends at that moment and forwards taps to onAddFriends.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun showEmptyView(context: Context){
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.include_friends_list_empty, null, false)
        val addFriends = emptyView.findViewById<LinearLayoutCompat>(R.id.ll_add_friends)
        addFriends.visibility = if (showAddFriends) View.VISIBLE else View.GONE
        addFriends.setDebouncedClick {
            friendActionListener?.onAddFriends()
        }
        setEmptyView(emptyView)
    }

}
