/*
 * Queues every block on one shared single-thread executor, so blocks run one at a time in
 * submission order. The map holds the latest task per key so that removeRunable can cancel it
 * before it starts.
 */
package com.calvafen.game.utils

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/** Runs keyed blocks one after another on a single worker thread. */
class ThreadUtil private constructor() {
    private val executor = Executors.newSingleThreadExecutor()
    private val tasks = ConcurrentHashMap<String, FutureTask<Unit>>()

    fun addRunableToSingleThead(key: String, block: () -> Unit) {
        val task = object : FutureTask<Unit>(Callable { block() }) {
            override fun done() {
                // The two-argument remove deletes the entry only if it still holds this task, so
                // an older task finishing never drops a newer one under the same key.
                tasks.remove(key, this)
            }
        }
        tasks[key] = task
        executor.execute(task)
    }

    /** Drops the block under key if it has not started yet. */
    fun removeRunable(key: String) {
        tasks.remove(key)?.cancel(false)
    }

    companion object {
        private val instance = ThreadUtil()

        fun getInstance(): ThreadUtil = instance
    }
}
