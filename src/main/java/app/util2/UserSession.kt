package app.util2

import app.config2.AppConfig

/**
 * The signed-in account of this install: user id and token, restored from the account that
 * `/account/init` returned and AppConfig keeps.
 */
object UserSession {
    var userId: Long? = AppConfig.initBean?.userId

    var token: String = AppConfig.initBean?.token ?: ""
}
