package app.adinit

import android.content.Context
import app.ads.listener.AdListener2
import app.ads2.AdConfigLoader
import app.ads2.AdState
import app.ads2.JsonHolder
import app.ads2.SdkConfig
import app.config.AdGroupList
import app.config2.AppConfig
import app.context.AppContextHolder
import app.events2.EventUploader
import com.google.gson.JsonParseException

/**
 * The mediation's start, run once the ad layer may start after consent (initializeAdsSuspend):
 * the placements of the ad_om_config setting when it holds JSON, else the shipped
 * assets/ad_groups.json, become the strategy; the SDK config is set; the SDK's event records go
 * to the analytics uploader; then OmManager.checkInit stops waiting.
 */
object AdMediationStart {
    const val ASSET = "ad_groups.json"

    /** Hands each SDK event record to the analytics uploader, at the record's own time. */
    val uploader = AdListener2 { event -> EventUploader.upload(null, event, event.get("timestamp")?.asLong ?: 0L, false) }

    fun start(context: Context? = AppContextHolder.get(), setting: String = AppConfig.adOmConfig) {
        val groups = parse(setting) ?: context?.assets?.open(ASSET)?.bufferedReader()?.use { parse(it.readText()) }
        AdState.strategy = AdConfigLoader(groups ?: AdGroupList())
        AdState.localConfig = SdkConfig()
        AdState.tracker = uploader
        OmManager.initDone = true
    }

    /** The group list in [json], or null when it is no JSON object with groups. */
    fun parse(json: String): AdGroupList? = try {
        JsonHolder.gson.fromJson(json, AdGroupList::class.java)?.takeIf { it.groups != null }
    } catch (e: JsonParseException) {
        null
    }
}
