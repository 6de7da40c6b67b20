/*
 * Works out which app language to use and applies it to a Context. getLanguage settles a language
 * key once, from a saved choice or from the device locale matched against R.array.language_key,
 * then caches it. applyLanguage turns that key into a Locale through toLocale and passes it to
 * updateContextLocale, which changes the default locale and the resource configuration. The keys
 * use the app's own codes (kr, jp, vn, id, pt_br, es_la, zh_TW), so toLocale maps them back to
 * platform language codes.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import app.config2.AppConfig
import app.context.AppContextProvider
import com.phonetracker.location.share.R
import java.util.Locale

object LocaleUtils {
    val languageKeys by lazy { AppContextProvider.getAppContext().resources.getStringArray(R.array.language_key).toList() }
    val languageValues by lazy { AppContextProvider.getAppContext().resources.getStringArray(R.array.language_value).toList() }
    /**
     * Once this is non-null, getLanguage returns it without reading AppConfig, so a new choice
     * takes effect only after this is cleared or overwritten.
     */
    var cachedLanguage: String? = null

    @SuppressLint("SuspiciousIndentation")
    fun getLanguage(): String {
        cachedLanguage?.let { return it }
        if (AppConfig.chosenLanguage.isNotEmpty()) {
            cachedLanguage = AppConfig.chosenLanguage
            return cachedLanguage as String
        }
        var defaultLanguage: String = Locale.getDefault().language
        val countryr = Locale.getDefault().country
        // Two candidates are kept: defaultLanguage is the bare code and language is the
        // language_country form, and both are tried against the keys below. For example, device
        // zh_HK reaches the zh branch and becomes "zh_TW".
        var language: String = defaultLanguage + "_" + countryr
        if (defaultLanguage == "zh" && TextUtils.isEmpty(countryr)) {
            language = "zh"
        } else if (defaultLanguage == "ko") {
            defaultLanguage = "kr"
        } else if (defaultLanguage == "ja") {
            defaultLanguage = "jp"
        } else if (defaultLanguage == "in") {
            defaultLanguage = "id"
        } else if (defaultLanguage == "ar") {
            defaultLanguage = "ar"
        } else if (defaultLanguage == "vi") {
            defaultLanguage = "vn"
        } else if (defaultLanguage == "pt" && !TextUtils.isEmpty(countryr) &&
            "br".uppercase(Locale.getDefault()) == countryr
        ) {
            // For example, pt_BR gives "pt_br", while pt_PT keeps "pt_PT" and can match only
            // through the bare "pt".
            language = "pt_" + countryr.lowercase(Locale.getDefault())
        } else if (defaultLanguage == "es" && !TextUtils.isEmpty(countryr) && countryr == "US") {
            language = "es_la"
        } else if (defaultLanguage == "zh") {
            if (countryr != "CN") {
                language = "zh_TW"
            }
        } else if (defaultLanguage == "de") {
            language = "de"
        }
        // Falls back to English when neither form is a supported language key
        var matched: String? = null
        // At each key position the bare code is tested before the full form, so the order of the
        // key array decides the result when both are listed. For example, en_GB matches at the
        // first of "en" or "en_GB" that appears.
        for (i in languageKeys.indices) {
            if (languageKeys[i] == defaultLanguage) {
                matched = defaultLanguage
                break
            } else if (languageKeys[i] == language) {
                matched = language
                break
            }
        }
        language = matched ?: "en"

        // Writes the result back to AppConfig.chosenLanguage, the value checked at the start of
        // detection, and also into AppConfig.store.
        AppConfig.chosenLanguage = language
        AppConfig.store.put(
            language,
            "choose_language"
        )
        cachedLanguage = language
        return language

    }

    /**
     * Reverses the key codes into platform Locales. For example, "kr" on a device whose current
     * country is KR gives Locale("ko", "KR"), and an unmapped key such as "en" keeps the current
     * country. With a null context, Locale.getDefault() supplies that country.
     */
    fun toLocale(context: Context?, language: String): Locale {
        var locale = Locale.getDefault()
        context?.let {
            locale = it.resources.getConfiguration().locales[0]
        }
        var newLocale =
            if (language == "zh_TW") Locale("zh", "TW") else if (language == "zh_CN") Locale("zh", "CN") else if (language == "kr") Locale(
                "ko",
                locale.country
            ) else if (language == "id") Locale(
                "in",
                locale.country
            ) else if (language == "jp") Locale(
                "ja",
                locale.country
            ) else if (language == "arb") Locale(
                "ar",
                locale.country
            ) else if (language == "vn") Locale(
                "vi",
                locale.country
            ) else if (language == "pt_br") Locale(
                "pt",
                "br".uppercase(Locale.getDefault())
            ) else if (language == "es_la") Locale(
                "es",
                "US".uppercase(Locale.getDefault())
            ) else Locale(language, locale.country)

        return newLocale
    }

    /**
     * With a null context, the !! throws inside the try, so the exception is printed and null is
     * returned. Context.applyLanguage below then falls back to its receiver.
     */
    fun applyLanguage(context: Context?): Context? {
        try {
            val locale = toLocale(context, getLanguage())
            return updateContextLocale(context!!, locale)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return context
    }

    private fun updateContextLocale(context: Context, locale: Locale): Context {
        val res: Resources = context.resources
        val config: Configuration = res.configuration
        var orirentLal: Locale? = null
        orirentLal = config.locales[0]
        // Returns the context untouched when its first configured locale already has this language
        // and country.
        if (orirentLal != null && locale.language == orirentLal.language &&
            locale.country == orirentLal.country
        ) return context

        var tempLocale: Locale = locale
        try {
            val language = tempLocale.language
            val country = tempLocale.country
            // Prefers the platform's own Locale instance with the same language and country, and
            // keeps the constructed one when none matches or the lookup throws.
            val availableLocales = Locale.getAvailableLocales()
            for (i in availableLocales.indices) {
                if (language == availableLocales[i].language && country == availableLocales[i].country) {
                    tempLocale = availableLocales[i]
                    break
                }
            }
        } catch (t: kotlin.Throwable) {

        }
        // The default locale, the layout direction (right-to-left for languages such as Arabic)
        // and the locale list are all set on the same config before it is used below.
        Locale.setDefault(tempLocale)
        config.setLayoutDirection(tempLocale)
        config.setLocale(tempLocale)
        config.setLocales(LocaleList(tempLocale))

        // The returned context is built from the new config, and updateConfiguration also pushes
        // that config into the original Resources, so code still holding the old context sees the
        // new locale.
        val context = context.createConfigurationContext(config)
        res.updateConfiguration(config, res.displayMetrics)

        return context
    }


}

/** This context in the app's language (LocaleUtils.applyLanguage); unchanged when that fails. */
fun Context.applyLanguage(): Context = LocaleUtils.applyLanguage(this) ?: this
