package viewmodel

import api.model.ParamsUpdate
import api.model.UserInfo
import api.tracker.RetrofitApi
import app.config2.AppConfig
import app.tracker.viewmodel.MyViewModel

/** Renames the user on the server; once accepted, keeps the new name and shows it. */
class RenameCoroutine(
    private val viewModel: MyViewModel,
    private val newName: String,
    private val bean: UserInfo
) {
    suspend operator fun invoke() {
        val response = RetrofitApi.request(true) {
            modifyAccount(ParamsUpdate(nickname = newName, is_share = bean.isShare))
        }
        if (response.code == 0) {
            bean.nickname = newName
            AppConfig.setInitBean(bean, false)
            viewModel.titleText.postValue(newName)
        }
    }
}
