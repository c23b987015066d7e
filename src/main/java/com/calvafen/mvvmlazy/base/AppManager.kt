/*
 * A plain list that BaseVmActivity adds to in onCreate and removes from in onDestroy;
 * currentActivity is null when the list is empty.
 */
package com.calvafen.mvvmlazy.base

import android.app.Activity

/**
 * Keeps the open activities in the order they were created; the last is the current one.
 */
object AppManager {
    private val activities = mutableListOf<Activity>()

    fun getAppManager() = this

    fun addActivity(activity: Activity) = activities.add(activity)

    fun removeActivity(activity: Activity) = activities.remove(activity)

    fun currentActivity(): Activity? = activities.lastOrNull()
}
