/*
 * Launches a coroutine whose outcome goes to an Observer: the io Result is handed to observer.map
 * (with main as the converter in the second overload), while safeLaunchNoResult passes its block's
 * value to onSuccess.
 */
package com.alvatec.farmuser.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun<T> CoroutineScope.safeLaunch(
    observer: com.alvatec.farmuser.data.Observer<T>,
    io:suspend ()-> Result<T>
): Job {
    // Called before launch, so it comes ahead of any result from the coroutine.
    observer.loading()
   return launch(HandlerContext(observer).handlerContext) {
        observer.map(io())
    }
}

fun<T,R> CoroutineScope.safeLaunch(
    observer: com.alvatec.farmuser.data.Observer<T>,
    main: (R?) -> T?,
    io:suspend ()-> Result<R>
): Job {
    observer.loading()
   return launch(HandlerContext(observer).handlerContext) {
        // Mapping from R to T happens inside observer.map, not inside io.
        observer.map(io(),main)
    }
}

fun<T> CoroutineScope.safeLaunchNoResult(
    observer: com.alvatec.farmuser.data.Observer<T>,
    block:suspend ()-> T
): Job {
    observer.loading()
   return launch(HandlerContext(observer).handlerContext) {
        observer.onSuccess(block())
    }
}
