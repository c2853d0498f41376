// Stand-in for the maker's traveler library (not served): navigation commands, carried out by the
// navigator that is set, and queued while none is.
package com.rallazo.traveler

sealed class Command {
    class Navigate(val key: Any, val data: Any?) : Command()
    class ReplaceTop(val key: Any, val data: Any?) : Command()
    class SetRoot(val key: Any, val data: Any?) : Command()
    object Back : Command()
    object Finish : Command()
}

interface Navigator {
    fun apply(command: Command)
}

class Router {
    private var navigator: Navigator? = null
    private val pending = mutableListOf<Command>()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pending.isNotEmpty() && this.navigator === navigator) {
            navigator.apply(pending.removeAt(0))
        }
    }

    fun removeNavigator() {
        navigator = null
    }

    fun execute(command: Command) {
        navigator?.apply(command) ?: run { pending += command }
    }
}

fun Router.navigate(key: Any, data: Any? = null) = execute(Command.Navigate(key, data))
fun Router.replaceTop(key: Any, data: Any? = null) = execute(Command.ReplaceTop(key, data))
fun Router.setRoot(key: Any, data: Any? = null) = execute(Command.SetRoot(key, data))
fun Router.goBack() = execute(Command.Back)
fun Router.finish() = execute(Command.Finish)
