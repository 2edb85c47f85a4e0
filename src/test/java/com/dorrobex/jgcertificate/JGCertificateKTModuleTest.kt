/*
 * Runs the module through the stub engine and stub SDK and compares every callback, written as
 * method, ret, err and delete, with the expected text.
 */
package com.dorrobex.jgcertificate

import android.content.ContextWrapper
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.jsCall
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class JGCertificateKTModuleTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh module and log.
     */
    private val module = JGCertificateKTModule(UZWebView(ContextWrapper(null)))
    private val log = ArrayList<String>()

    /**
     * The SDK stub keeps its state in a shared object, so without this reset an init or preLogin
     * from an earlier test would carry over.
     */
    @Before
    fun uninitialisedSdk() {
        JVerificationInterface.initialised = false
        JVerificationInterface.preLoggedIn = false
        JVerificationInterface.authPage = null
    }

    private fun call(vararg calls: String): String {
        val before = log.size
        // One call can log several lines, as getAuthorization does for its page events.
        for (c in calls) jsCall(module, c) { method, ret, err, delete -> log += "$method $ret $err $delete" }
        // Only the lines from these calls are returned, and random UUID tokens become <token> so
        // that the expected text stays fixed.
        return log.drop(before).joinToString("\n").replace(Regex("[0-9a-f-]{36}"), "<token>")
    }

    @Test
    fun callsFailBeforeInit() {
        // Before init, preLogin still reports status true, puts the SDK's failure code in code,
        // and keeps its callback.
        assertEquals("""
            checkVerifyEnable {"status":false} {} true
            getToken {"status":false} {"msg":"not initialised"} true
            preLogin {"code":7001,"status":true} null false
        """.trimIndent(), call("checkVerifyEnable", "getToken", "preLogin"))
    }

    @Test
    fun callsSucceedAfterInit() {
        assertEquals("""
            test {"status":true} null true
            init {"status":true} null true
            checkVerifyEnable {"status":true} null true
            getToken {"token":"<token>","status":true} null true
            preLogin {"code":7000,"status":true} null false
        """.trimIndent(), call("test", "init", "checkVerifyEnable", "getToken", "preLogin"))
    }

    @Test
    fun getAuthorizationReportsPageEventsOnItsCallback() {
        val opened = """getAuthorization {"type":1,"content":"opened","status":true} null false"""
        val result = """getAuthorization {"code":6000,"content":"<token>","operator":"CM","status":true} null false"""
        val closed = """getAuthorization {"type":2,"content":"closed","status":true} null false"""
        call("init", "preLogin")
        // With the default autoFinish the page opens, reports its result and closes in one call;
        // with autoFinish false it stays open until dismissLoginController, whose closed event
        // arrives on the getAuthorization callback kept by delete false.
        assertEquals("$opened\n$result\n$closed\n$opened\n$result", call("getAuthorization", """getAuthorization={"autoFinish":false}"""))
        assertEquals(closed, call("dismissLoginController"))
    }

    @Test
    fun getAuthorizationFailsAfterClearPreLoginCache() {
        call("init", "preLogin")
        // Clearing sends no callback, so nothing is logged.
        assertEquals("", call("clearPreLoginCache"))
        assertEquals("""getAuthorization {"code":6001,"content":"no pre-login","status":true} null false""", call("getAuthorization"))
    }
}
