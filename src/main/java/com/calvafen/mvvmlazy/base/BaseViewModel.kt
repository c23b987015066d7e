/*
 * Each call looks up the current activity at that moment, so starts and finishes act on the
 * topmost tracked screen and do nothing when there is none. Toasts use appContext instead.
 */
package com.calvafen.mvvmlazy.base

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

/**
 * A screen's logic; it acts on the screen through the current activity.
 */
open class BaseViewModel {
    private val activity get() = AppManager.getAppManager().currentActivity()

    open fun initData() {}

    open fun onResume() {}

    fun startActivity(clz: Class<*>, bundle: Bundle = Bundle()) {
        activity?.let { it.startActivity(Intent(it, clz).putExtras(bundle)) }
    }

    fun showMessage(msg: String) = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()

    fun finish() {
        activity?.finish()
    }
}
