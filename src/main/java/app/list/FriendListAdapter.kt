/*
 * Binds friend rows for a pick list. The one row whose id equals selectedId gets colour c5 and a
 * check mark, and a diff callback matches rows by id.
 */
package app.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R
import api.model.FriendItem
import adapter.BaseAdapter

class FriendListAdapter :
    BaseAdapter<FriendItem>(R.layout.adapter_list_pop_friend) {
    /**
     * Id of the highlighted row; null highlights none. Assigning it does not redraw rows by
     * itself.
     */
    var selectedId: Long? = null

    init {
        setDiffCallback(FriendDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: FriendItem) {
        val isSelected = selectedId != null && selectedId == item.getId()

        holder.setText(R.id.tv_text, item.getName())
        holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context,  if (isSelected) R.color.c5 else R.color.t1))

        holder.setVisible(R.id.iv_choose, isSelected)
    }


    class FriendDiffCallback : DiffUtil.ItemCallback<FriendItem>() {
        override fun areItemsTheSame(oldItem: FriendItem, newItem: FriendItem): Boolean {
            return oldItem.getId() == newItem.getId()
        }

        /**
         * Name and status decide whether a matched row is redrawn, since id equality is already
         * settled by areItemsTheSame.
         */
        override fun areContentsTheSame(oldItem: FriendItem, newItem: FriendItem): Boolean {
            if(oldItem.getName() == newItem.getName() && oldItem.getStatus() == newItem.getStatus()){
                return true
            }
            return false
        }
    }

}
