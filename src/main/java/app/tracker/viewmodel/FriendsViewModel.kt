package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData

/** The add-friends screen: the friends list and whether it is empty. */
class FriendsViewModel : RepositoryViewModel() {
    val emptyState = MutableLiveData(false)
}
