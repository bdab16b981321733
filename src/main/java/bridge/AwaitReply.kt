package bridge

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the continuation that block is handed is resumed, as a reply callback does. */
suspend fun <T> awaitReply(block: (CancellableContinuation<T>) -> Unit): T =
    suspendCancellableCoroutine(block)
