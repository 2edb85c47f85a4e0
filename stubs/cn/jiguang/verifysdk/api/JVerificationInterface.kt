/* Stand-in for JiGuang's JVerification SDK, a sign-in service: it answers from its own state at once. */
package cn.jiguang.verifysdk.api

import android.content.Context
import java.util.UUID

interface RequestCallback<T> {
    fun onResult(code: Int, msg: T?)
}

interface PreLoginListener {
    fun onResult(code: Int, msg: String?)
}

abstract class AuthPageEventListener {
    abstract fun onEvent(type: Int, content: String?)
}

class LoginSettings {
    var autoFinish = true
    var authPageEventListener: AuthPageEventListener? = null
}

object JVerificationInterface {
    var initialised = false
    var preLoggedIn = false
    var authPage: LoginSettings? = null

    /**
     * Here init always succeeds at once and ignores context and timeout, unlike the SDK, whose
     * init can fail.
     */
    fun init(context: Context, timeout: Int, callback: RequestCallback<String>) {
        initialised = true
        callback.onResult(8000, "init success")
    }

    fun checkVerifyEnable(context: Context) = initialised

    fun getToken(context: Context, listener: VerifyListener) {
        if (initialised) listener.onResult(2000, UUID.randomUUID().toString(), "CM")
        else listener.onResult(2001, "not initialised", null)
    }

    fun preLogin(context: Context, timeout: Int, listener: PreLoginListener) {
        preLoggedIn = initialised
        if (initialised) listener.onResult(7000, "pre-login cached")
        else listener.onResult(7001, "not initialised")
    }

    fun clearPreLoginCache() {
        preLoggedIn = false
    }

    fun loginAuth(context: Context, settings: LoginSettings, listener: VerifyListener) {
        if (!preLoggedIn) return listener.onResult(6001, "no pre-login", null)
        // No page is shown; the settings are only kept for dismissLoginAuthActivity.
        authPage = settings
        settings.authPageEventListener?.onEvent(1, "opened")
        listener.onResult(6000, UUID.randomUUID().toString(), "CM")
        if (settings.autoFinish) dismissLoginAuthActivity()
    }

    fun dismissLoginAuthActivity() {
        authPage?.authPageEventListener?.onEvent(2, "closed")
        authPage = null
    }
}
