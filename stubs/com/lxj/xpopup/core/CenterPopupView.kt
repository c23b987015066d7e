/*
 * Stand-in for XPopup's centre popup: shows the layout of getImplLayoutId in a dialog.
 */
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : FrameLayout(context) {
    lateinit var dialog: Dialog

    protected abstract fun getImplLayoutId(): Int

    // Called once the layout is inflated, before the popup shows.
    protected open fun onCreate() {}

    /**
     * Inflates anew on every call, unlike XPopup, which builds its content once.
     */
    fun show(): CenterPopupView {
        LayoutInflater.from(context).inflate(getImplLayoutId(), this)
        onCreate()
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(this)
        dialog.show()
        return this
    }
}
