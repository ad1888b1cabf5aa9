/*
 * Posts work to the main thread, either at once or after a delay, and runs work on a pool of three
 * background threads. The handler and the pools are file-level, so every caller shares them.
 */
package com.alvatec.farmuser.toolkit

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val executor:ExecutorService = Executors.newSingleThreadExecutor()
private val bgExecutor:ExecutorService = Executors.newFixedThreadPool(3)
private val mainHandler = Handler(Looper.getMainLooper())

object ThreadUtils {

// Only this Runnable form can be cancelled, by passing the same instance to removeCallbacks; the
// lambda forms wrap their argument in new objects.
fun postDelayed(delay: Long, runnable: Runnable){
    mainHandler.postDelayed(runnable, delay)
}

fun postDelayedAction(delay: Long, runnable:()->Unit) {
    mainHandler.postDelayed({
        runDelayedAction(runnable)
    }, delay)
}

fun postAction(runnable: () -> Unit) {
    mainHandler.post {
        runPostedAction(runnable)
    }
}
private fun runPostedAction(runnable: () -> Unit) {
    runnable()
}
private fun runDelayedAction(runnable: () -> Unit) {
    runnable()
}

fun removeCallbacks(runnable: Runnable){
    mainHandler.removeCallbacks(runnable)
}

fun executeInBackground(runnable: () -> Unit){
    // Up to three tasks run at once, and any more wait in the queue.
    bgExecutor.execute {
        runBackgroundAction(runnable)
    }
}

private fun runBackgroundAction(runnable: () -> Unit) {
    runnable()
}
}
