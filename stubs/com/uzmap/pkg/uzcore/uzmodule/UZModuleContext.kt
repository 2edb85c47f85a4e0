/* Stand-in for the APICloud engine: one JavaScript call, its parameters and its callback(ret, err). */
package com.uzmap.pkg.uzcore.uzmodule

import org.json.JSONObject

class UZModuleContext(params: String, private val callback: (JSONObject, JSONObject?, Boolean) -> Unit) : JSONObject(params) {

    /**
     * The callback stays usable after delete true, unlike the engine, which drops it.
     */
    fun success(ret: JSONObject, delete: Boolean) = callback(ret, null, delete)

    fun error(ret: JSONObject, err: JSONObject, delete: Boolean) = callback(ret, err, delete)
}
