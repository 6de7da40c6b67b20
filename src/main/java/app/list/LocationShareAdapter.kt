/*
 * Lists friends with a switch showing whether location is shared with each one. Tapping the switch
 * does not change the item; it asks listener to set the opposite of the current isShared value.
 * interactive disables input on every switch once rows are bound. Diffing is keyed on userId. A
 * null or empty submitted list first installs an empty view chosen by whether the device has
 * internet.
 */
package app.list

import adapter.BaseAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import api.model.Friend
import app.config2.AppConfig
import app.util.setDebouncedClick
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrevel.trackef.widget.CustomSwitchCompat
import com.syrevel.tracker.widget.CircleAvatarView
import com.phonetracker.location.share.R

/**
 * 地址分享页面的适配器
 */
class LocationShareAdapter : BaseAdapter<Friend>(R.layout.adapter_location_share, null) {

    // 回调监听
    var listener: OnItemCheckedListener? = null

    /**
     * Read in convert, so a change reaches existing rows only after they are rebound.
     */
    var interactive = true

    init {
        setDiffCallback(LocationShareDiffCallback())
        useEmptyView = true
    }

    inner class LocationShareDiffCallback : DiffUtil.ItemCallback<Friend>() {
        override fun areItemsTheSame(oldItem: Friend, newItem: Friend): Boolean {
            return oldItem.userId == newItem.userId
        }

        /**
         * Only name and type are compared, so a change in isShared alone does not rebind the row
         * to show it.
         */
        override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean {
            return oldItem.name == newItem.name && oldItem.type == newItem.type
        }

        override fun getChangePayload(oldItem: Friend, newItem: Friend): Any? {
            return null
        }
    }

    override fun convert(holder: BaseViewHolder, item: Friend) {
        val scCheck = holder.getView<CustomSwitchCompat>(R.id.sc_check).apply {
            isChecked = item.isShared
            isClickable = interactive
            isEnabled = interactive
        }
        holder.setText(R.id.tv_content, item.name)
        holder.getView<CircleAvatarView>(R.id.cv_avatar).setAvatar(
            AppConfig.colorForId(item.userId), item.name
        )

        // The listener also checks interactive at click time. It reports the requested new state
        // rather than updating item.isShared itself.
        scCheck.setOnClickListener {
            if (interactive) {
                listener?.onItemChecked(item, !item.isShared)
            }
        }
    }

    override fun submitList(list: List<Friend>?, runnable: Runnable?) {
        // Null and empty lists both take this branch, since the ?. call yields null for a null
        // list. If the capability query throws, the check falls back to activeNetworkInfo's
        // connected flag.
        if (list?.isEmpty() != false) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val hasNetwork = try {
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                manager.activeNetworkInfo?.isConnected == true
            }
            if (hasNetwork) {
                val emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.include_empty_location_share, null, false)
                setEmptyView(emptyView)
            } else {
                val emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.include_net_work, null, false)
                val ivNet = emptyView.findViewById<AppCompatImageView>(R.id.iv_network)
                ivNet.setDebouncedClick { }
                setEmptyView(emptyView)
            }
        }
        super.submitList(list, runnable)
    }
}
