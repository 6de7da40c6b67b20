/*
 * Pairs an ad type with its ecpm value and platform number.
 */
package ad.middleware

/** 某类广告的 ecpm 与所属平台。 */
data class Ecpm(val type: AdType, val ecpm: Double, val plat: Int) {
    enum class AdType { OPEN, INT, NATIVE, BANNER }
}
