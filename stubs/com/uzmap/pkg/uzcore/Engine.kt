/* Stand-in for the APICloud engine's start: each argument, `method` or `method=JSON`, is one call to the module. */
package com.uzmap.pkg.uzcore

import android.content.ContextWrapper
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import java.io.File
import org.json.JSONObject

fun main(args: Array<String>) {
    val moduleClass = Class.forName(JSONObject(File("module.json").readText()).getString("class"))
    val module = moduleClass.getConstructor(UZWebView::class.java).newInstance(UZWebView(ContextWrapper(null)))
    for (arg in args) jsCall(module, arg) { method, ret, err, _ -> println("$method: $ret $err") }
}

fun jsCall(module: Any, arg: String, callback: (String, JSONObject, JSONObject?, Boolean) -> Unit) {
    val method = arg.substringBefore("=")
    val call = UZModuleContext(arg.substringAfter("=", "{}")) { ret, err, delete -> callback(method, ret, err, delete) }
    module.javaClass.getMethod("jsmethod_$method", UZModuleContext::class.java).invoke(module, call)
}
