/*
 * Binds weather alert rows as a title line and a content line, filling whichever is missing from
 * the other. A diff callback matches alerts by id.
 */
package app.list

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R
import api.model.WeatherAlert
import adapter.BaseAdapter

class WeatherAlertAdapter : BaseAdapter<WeatherAlert>(R.layout.adapter_weather_alerts) {
    init {
        setDiffCallback(WeatherAlertDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: WeatherAlert) {
        val alertTitle = item.getTitle()
        val alertBody = item.getDescription()
        val hasTitle = !TextUtils.isEmpty(alertTitle)
        val hasBody = !TextUtils.isEmpty(alertBody)
        // When both are empty, neither view is written.
        if (hasTitle || hasBody) {
            // A title-only alert shows the title in both views, and a body-only alert shows the
            // body in both.
            holder.setText(R.id.tv_title, if (hasTitle) alertTitle else alertBody)
            holder.setText(R.id.tv_content, if (hasBody) alertBody else alertTitle)
        }
    }

    class WeatherAlertDiffCallback : DiffUtil.ItemCallback<WeatherAlert>() {
        override fun areItemsTheSame(oldItem: WeatherAlert, newItem: WeatherAlert): Boolean {
            return oldItem.getId() == newItem.getId()
        }

        override fun areContentsTheSame(oldItem: WeatherAlert, newItem: WeatherAlert): Boolean {
            // Contents count as unchanged while id and title match, even if the description
            // differs.
            return oldItem.getId() == newItem.getId()
                    && oldItem.getTitle() == newItem.getTitle()
        }
    }

}
