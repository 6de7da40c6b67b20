/*
 * Applies a name chosen by the user. Empty names and names equal to the bean's current display
 * name are ignored; any other name runs RenameCoroutine on the IO dispatcher in the view model's
 * scope.
 */
package com.syrevel.tracker.ui.me

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.model.UserInfo
import viewmodel.RenameCoroutine

class RenameHandler(
    private val activity: MyActivity,
    private val bean: UserInfo
) : (String) -> Unit {
    override fun invoke(newName: String) {
        val viewModel = activity.viewModel()
        if (newName.isEmpty() || bean.getDisplayName() == newName) return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            RenameCoroutine(viewModel, newName, bean)()
        }
    }
}
