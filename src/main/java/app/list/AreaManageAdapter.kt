/*
 * Shows each geofence area as a row with its name as the title. The subtitle is its address, or a
 * fallback string when the address is empty. List updates go through a diff callback keyed on the
 * area id.
 */
package app.list

import adapter.BaseAdapter
import androidx.recyclerview.widget.DiffUtil
import api.model.AreaItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R

/**
 * 设置地理围栏列表的适配器
 */
class AreaManageAdapter : BaseAdapter<AreaItem>(
    R.layout.adapter_area_manage, null
) {

    init {
        setDiffCallback(AreaDiffCallback())
        // Registers the close icon so taps on it are delivered through the adapter's child-click
        // callback.
        childClickViewIds.add(R.id.iv_close)
    }

    inner class AreaDiffCallback : DiffUtil.ItemCallback<AreaItem>() {
        override fun areItemsTheSame(oldItem: AreaItem, newItem: AreaItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Address is not compared, so an area whose only change is its address keeps its old
         * subtitle after a diff.
         */
        override fun areContentsTheSame(oldItem: AreaItem, newItem: AreaItem): Boolean {
            return oldItem.latitude == newItem.latitude &&
                    oldItem.longitude == newItem.longitude &&
                    oldItem.name == newItem.name &&
                    oldItem.radius == newItem.radius
        }
    }

    override fun convert(holder: BaseViewHolder, item: AreaItem) {
        holder.setText(R.id.tv_title, item.name)
        val des = item.address.ifEmpty {
            context.getString(R.string.pt999_friend_location_type1)
        }
        holder.setText(R.id.tv_sub_title, des)
    }
}
