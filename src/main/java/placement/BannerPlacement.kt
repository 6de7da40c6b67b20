package placement

/**
 * Banner slots; [adId] names the slot in show requests and in the show and click records.
 */
enum class BannerPlacement(val adId: String) {
    USE_BANNER("use_banner"),
}
