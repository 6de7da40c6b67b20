package com.anythink.expressad.advanced.c

import app.report.AdHolderRegistry

/**
 * The ad-scene counters: each scene kind (1 app-open, 3 banner, 6 interstitial, ...) counts
 * triggers, shows and clicks per scene. [a] counts a trigger; [c] and [b] give the show and click
 * names that the scene callbacks report.
 */
object f_2 {
    /** Counts one trigger of [scene], a scene of kind [kind]. */
    @JvmStatic
    fun a(kind: Int, scene: String) {
        AdHolderRegistry.report("adscene_trigger_$kind", scene)
    }

    /** The click counter's name for scene kind [kind]. */
    @JvmStatic
    fun b(kind: Int): String = "adscene_click_$kind"

    /** The show counter's name for scene kind [kind]. */
    @JvmStatic
    fun c(kind: Int): String = "adscene_show_$kind"
}
