// Short name that some lines of the app use for kotlinx.coroutines' main dispatcher.
package pd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** [a] is `Dispatchers.Main`. */
object s_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
