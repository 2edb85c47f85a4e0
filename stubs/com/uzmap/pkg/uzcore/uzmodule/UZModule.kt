/* Stand-in for the APICloud engine: the base of a module, created on a web view. */
package com.uzmap.pkg.uzcore.uzmodule

import android.content.Context
import com.uzmap.pkg.uzcore.UZWebView

open class UZModule(private val webView: UZWebView) {

    fun context(): Context = webView.context
}
