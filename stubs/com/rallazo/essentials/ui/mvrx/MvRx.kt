// Stand-in for the maker's essentials library (not served): view models holding a state that
// their controller renders, made through the controller's component and ViewModelStore.
package com.rallazo.essentials.ui.mvrx

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.rallazo.director.scopes.destroy
import com.rallazo.epoxyktx.epoxyController
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.kommon.lifecycle.getDefaultViewModelKey
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class MvRxViewModel<S : Any>(initialState: S) : ViewModel() {

    private val stateSubject = BehaviorSubject.createDefault(initialState)

    internal val states: Observable<S> get() = stateSubject

    internal val clearedScope = ReusableScope()

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun setState(reducer: S.() -> S) {
        synchronized(stateSubject) { stateSubject.onNext(stateSubject.value!!.reducer()) }
    }

    fun <R> withState(block: S.(S) -> R): R = stateSubject.value!!.let { it.block(it) }

    fun subscribe(block: (S) -> Unit): Disposable = stateSubject.subscribe(block).disposeBy(clearedScope)

    fun logStateChanges() {
        subscribe { Log.d(javaClass.simpleName, "new state: $it") }
    }

    override fun onCleared() {
        super.onCleared()
        clearedScope.clear()
        coroutineScope.cancel()
    }
}

fun <S : Any, R> withState(viewModel: MvRxViewModel<S>, block: (S) -> R): R =
    viewModel.withState { block(it) }

/**
 * Renders each new state of the view model in the controller until it is destroyed, while it has
 * a view (binding a new view renders the latest state).
 */
fun <VM : MvRxViewModel<*>> VM.setupViewModel(controller: SimpleController): VM = apply {
    states.observeOn(AndroidSchedulers.mainThread())
        .subscribe { if (controller.containerView != null) controller.invalidate() }
        .disposeBy(controller.destroy)
}

fun <S : Any> simpleEpoxyController(
    viewModel: MvRxViewModel<S>,
    buildModels: EpoxyController.(S) -> Unit
): EpoxyController = epoxyController { buildModels(viewModel.withState { it }) }

fun <VM> viewModelLazy(init: () -> VM): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE, init)

@Suppress("UNCHECKED_CAST")
fun viewModelProvider(owner: ViewModelStoreOwner, factory: () -> ViewModel): ViewModelProvider =
    ViewModelProvider(owner, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
    })

/** The controller's view model of that type, made through its component on first use. */
inline fun <reified VM : MvRxViewModel<*>> SimpleController.viewModel(): Lazy<VM> = viewModelLazy {
    viewModelProvider(this) { component.get(VM::class) }
        .get(getDefaultViewModelKey(VM::class), VM::class.java)
        .setupViewModel(this)
}

/** The view model of that type that the parent controller made. */
inline fun <reified VM : MvRxViewModel<*>> SimpleController.existingParentViewModel(): Lazy<VM> =
    viewModelLazy {
        viewModelProvider(parentController as ViewModelStoreOwner) {
            throw IllegalStateException("The parent has no ${VM::class.java.name}")
        }.get(getDefaultViewModelKey(VM::class), VM::class.java).setupViewModel(this)
    }
