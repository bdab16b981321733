/*
 * Holds one IO scope for the whole app; its SupervisorJob stops a failed child from cancelling the
 * others.
 */
package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScopes {
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The app-wide scope for work on the IO dispatcher. */
    fun io(): CoroutineScope = ioScope
}
