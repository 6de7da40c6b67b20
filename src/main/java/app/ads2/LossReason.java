package app.ads2;

/**
 * Why a bid did not win, as told to the bidder in its loss notice.
 */
public enum LossReason {
    /** Another ad with a higher price was shown. */
    LOST_TO_HIGHER_BIDDER,
    /** The ad failed to load or show here. */
    INTERNAL
}
