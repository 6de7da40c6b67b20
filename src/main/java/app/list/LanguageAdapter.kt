/*
 * Shows language names as rows, marking as selected only the row whose position equals
 * selectedPosition. The title, container and check box all take the result of that one comparison.
 */
package app.list

import adapter.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R

class LanguageAdapter(list: List<String>) :
    BaseAdapter<String>(R.layout.adapter_language, list) {

    /**
     * Starts at the first row. Rows pick up a new value only when rebound, so changing it needs a
     * refresh of the affected rows.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val isSelected = holder.bindingAdapterPosition == selectedPosition
        holder.getView<TextView>(R.id.tv_title).apply {
            text = item
            this.isSelected = isSelected
        }
        holder.getView<LinearLayoutCompat>(R.id.ll_language).apply {
            this.isSelected = isSelected
        }
        holder.getView<CheckBox>(R.id.cb_check).apply {
            isChecked = isSelected
        }
    }
}
