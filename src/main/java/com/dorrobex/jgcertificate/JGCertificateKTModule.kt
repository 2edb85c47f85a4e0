/*
 * Bridges JS calls from a UZModule web view to the JVerificationInterface one-click login SDK and
 * sends results back through the caller's UZModuleContext via MouleUtil. Most methods start an
 * asynchronous SDK call, and its callback later answers the same context that made the request.
 * The module keeps no state of its own. During authorization, an MAuthPageEventListener holds the
 * context so that auth-page events and the final login result both reach that one JS caller.
 */
package com.dorrobex.jgcertificate

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import cn.jiguang.verifysdk.api.VerifyListener

import com.dorrobex.jgcertificate.Utils.MouleUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import java.util.HashMap

class JGCertificateKTModule(webView: UZWebView) : UZModule(webView) {

    /*
    *
    * 质量检测接口
    */
    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        MouleUtil.succes(uzModuleContext)
    }

    /*
    *
    * 初始化极光一键登录
    */
    fun jsmethod_init(uzModuleContext: UZModuleContext) {
        // 5000 is the timeout handed to the SDK. The reply is sent only from the callback: code
        // 8000 reports success, and any other code reports an error with no message.
        JVerificationInterface.init(context(), 5000, object : RequestCallback<String> {
            override fun onResult(code: Int, msg: String?) {
                // 8000 为初始化成功
                if (code == 8000) {
                    MouleUtil.succes(uzModuleContext)
                } else {
                    MouleUtil.error(uzModuleContext, null)
                }
            }
        })
    }

    /*
    * 检测环境是否支持认证
    */
    fun jsmethod_checkVerifyEnable(uzModuleContext: UZModuleContext) {
        // A synchronous check, so the reply is sent before this method returns.
        val support: Boolean = JVerificationInterface.checkVerifyEnable(context())

        if (support) {
            MouleUtil.succes(uzModuleContext)
        } else MouleUtil.error(uzModuleContext, null)

    }

    /*
    *
    * 获取认证token
    */
    fun jsmethod_getToken(uzModuleContext: UZModuleContext) {
        JVerificationInterface.getToken(context(), object : VerifyListener {
            override fun onResult(code: Int, token: String?, operator: String?) {
                // 2000 为获取token成功
                if (code == 2000) {
                    // A success map is always sent on code 2000, but it holds "token" only if the
                    // SDK gave one. On any other code, the token argument itself is passed to the
                    // error reply.
                    var par = HashMap<String, Any>()
                    token?.let { par.put("token", it) }
                    MouleUtil.succes(uzModuleContext, par, true)
                } else {
                    MouleUtil.error(uzModuleContext, token)
                }
            }
        })
    }

    /*
    *
    * 预获取手机号码
    */
    fun jsmethod_preLogin(uzModuleContext: UZModuleContext) {

        JVerificationInterface.preLogin(context(), 5000, object : PreLoginListener {
            override fun onResult(code: Int, msg: String?) {

                // Every outcome, success or failure, goes through succes with only the code. msg
                // is dropped, so JS must inspect "code" itself.
                var par = HashMap<String, Any>()
                par.put("code", code)

                MouleUtil.succes(uzModuleContext, par, false)
            }
        })
    }

    /*
    *
    * 清除预登陆的缓存结果
    */
    fun jsmethod_clearPreLoginCache(uzModuleContext: UZModuleContext) {
        // No reply is ever sent to uzModuleContext here.
        JVerificationInterface.clearPreLoginCache()

    }

    /*
    *
    * 获取授权
    */
    fun jsmethod_getAuthorization(uzModuleContext: UZModuleContext) {
        var setting = LoginSettings()

        // Defaults to true when the JS parameter is absent.
        setting.autoFinish = uzModuleContext.optBoolean("autoFinish", true)

        // Auth-page events and the final result answer the same context. JS tells them apart by
        // the "type" key versus the "code" key.
        setting.authPageEventListener = MAuthPageEventListener(uzModuleContext)

        JVerificationInterface.loginAuth(context(), setting, object : VerifyListener {
            override fun onResult(code: Int, content: String?, operator: String?) {
                // Reports every result code. "content" and "operator" are included only when they
                // are non-null, e.g. {code, operator} if content is null.
                var par = HashMap<String, Any>()
                par.put("code", code)
                content?.let { par.put("content", it) }
                operator?.let { par.put("operator", it) }
                MouleUtil.succes(uzModuleContext, par, false)
            }

        })
    }

    /*
    *
    * 手动关闭授权页面
    */
    fun jsmethod_dismissLoginController(uzModuleContext: UZModuleContext) {

        // Sends no reply to JS.
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /*
    * 一些事件的回调
    */

    class MAuthPageEventListener(uzModuleContext: UZModuleContext) : AuthPageEventListener() {

        var moduleContext: UZModuleContext? = uzModuleContext

        /**
         * Each page event sends one reply with "type", plus "content" when the SDK supplies it.
         */
        override fun onEvent(type: Int, content: String?) {
            var par = HashMap<String, Any>()
            par.put("type", type)
            content?.let {
                par.put("content", it)
            }
            MouleUtil.succes(moduleContext, par, false)

        }

    }
}
