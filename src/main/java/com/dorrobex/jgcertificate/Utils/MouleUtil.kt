/*
 * Sends a module call's result through its engine context; with a null context nothing is sent.
 */
package com.dorrobex.jgcertificate.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject
import java.util.HashMap

object MouleUtil {

    /*
    *
    * 成功回调 {"status":true}, 回调随后移除
    */
    fun succes(uzModuleContext: UZModuleContext?) {
        succes(uzModuleContext, HashMap(), true)
    }

    /*
    *
    * 成功回调, 带上 par 的参数; delete 为 false 时保留回调
    */
    fun succes(uzModuleContext: UZModuleContext?, par: HashMap<String, Any>, delete: Boolean) {
        // status is put after par is copied, so it replaces any status key in par.
        uzModuleContext?.success(JSONObject(par).put("status", true), delete)
    }

    /*
    *
    * 失败回调 {"status":false}, err 中带上 msg
    */
    fun error(uzModuleContext: UZModuleContext?, msg: String?) {
        // A null msg leaves err as {}, because JSONObject.put with a null value removes the key.
        uzModuleContext?.error(JSONObject().put("status", false), JSONObject().put("msg", msg), true)
    }
}
