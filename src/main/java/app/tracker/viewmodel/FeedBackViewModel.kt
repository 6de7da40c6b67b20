package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ParamsSystemFeedback
import api.tracker.RetrofitApi

/** The feedback form: the text and the contact, and the result of sending them. */
class FeedBackViewModel : ViewModel() {
    val content = MutableLiveData<String>()
    val contact = MutableLiveData<String>()

    /** The server's answer code after a send; 0 means it was accepted. */
    val submitResult = MutableLiveData<Int>()

    suspend fun submitFeedback(content: String, contact: String) {
        val response = RetrofitApi.request(true) {
            sendFeedback(ParamsSystemFeedback(content = content, contact = contact))
        }
        submitResult.postValue(response.code)
    }
}
