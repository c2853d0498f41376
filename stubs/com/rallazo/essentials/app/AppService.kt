// Stand-in for the maker's essentials library (not served): a service of the application that
// EsApp starts; what it binds to its scope lives as long as the application.
package com.rallazo.essentials.app

import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.Scope

abstract class AppService {
    val scope: Scope = ReusableScope()

    abstract fun start()
}
