// Stand-in for the maker's scopes library (not served): Rx disposables bound to a scope.
package com.rallazo.scopes.rx

import com.rallazo.scopes.Scope
import io.reactivex.disposables.Disposable

fun Disposable.disposeBy(scope: Scope): Disposable = apply { scope.onClose { dispose() } }
