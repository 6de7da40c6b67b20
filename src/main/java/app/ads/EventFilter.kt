/*
 * Decides whether an event name is blocked by checking it against a JSON list of strings read from
 * AppConfig.blackList. The parsed list is cached and rebuilt only when the raw config string
 * changes. An empty config never triggers a rebuild, so the last parsed list stays in effect.
 */
package app.ads

import app.config2.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EventFilter {
    val gson = Gson()
    var allowedEvents: List<String> = emptyList()
    var cachedConfig = ""

    /** 事件在配置列表中时返回 true，调用方据此跳过上报 */
    fun isEventAllowed(event: String): Boolean {
        val config = AppConfig.blackList
        // 配置变化时重新解析事件列表，解析失败则清空
        if (config.isNotEmpty() && config != cachedConfig) {
            cachedConfig = config
            allowedEvents = runCatching {
                val type = object : TypeToken<List<String>>() {}.getType()
                gson.fromJson<List<String>>(config, type)
            }.getOrDefault(emptyList())
        }

        // Malformed JSON leaves this list empty, so nothing is blocked.
        if (allowedEvents.isEmpty()) return false

        return allowedEvents.contains(event)
    }
}
