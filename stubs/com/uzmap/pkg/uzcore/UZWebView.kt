/* Stand-in for the APICloud engine: the web view a module is created on, holding the app's Context. */
package com.uzmap.pkg.uzcore

import android.content.Context

class UZWebView(val context: Context)
