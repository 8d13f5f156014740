/*
 * One shared list of activities; adding does not check for duplicates, and removing an absent
 * activity does nothing.
 */
package com.zm.base.util

import android.app.Activity

class ActivityStack private constructor() {

    val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        val INSTANCE = ActivityStack()
    }
}
