package loadmore

/** The state of a list's load-more footer; BaseLoadMoreView shows one view per state. */
enum class LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End
}
