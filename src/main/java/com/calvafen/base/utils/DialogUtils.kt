/*
 * Builds framework AlertDialogs on whatever activity AppManager reports as current, and every
 * method does nothing when there is none. The confirm dialog forwards its two buttons to XPopup's
 * confirm and cancel listener interfaces. The loading dialog is kept in one field, so a second
 * showLoading is skipped while it is visible and cancelLoading can dismiss it.
 */
package com.calvafen.base.utils

import android.app.AlertDialog
import android.app.Dialog
import com.calvafen.mvvmlazy.base.AppManager
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Confirm and loading dialogs over the current activity. At most one loading dialog is up at a time.
 */
object DialogUtils {
    private var loading: Dialog? = null
    private val activity get() = AppManager.getAppManager().currentActivity()

    /**
     * Short form: Chinese cancel and confirm labels, closable by back and by an outside touch.
     */
    fun showConfirmDialog(title: String, content: String, confirm: OnConfirmListener, cancel: OnCancelListener) =
        showConfirmDialog(title, content, "取消", "确定", confirm, cancel, true, true)

    fun showConfirmDialog(
        title: String, content: String, cancelText: String, confirmText: String, confirm: OnConfirmListener,
        cancel: OnCancelListener, cancelable: Boolean, cancelOnTouchOutside: Boolean
    ) {
        val dialog = AlertDialog.Builder(activity ?: return).setTitle(title).setMessage(content)
            .setNegativeButton(cancelText) { _, _ -> cancel.onCancel() }
            .setPositiveButton(confirmText) { _, _ -> confirm.onConfirm() }
            .setCancelable(cancelable).create()
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.show()
    }

    fun showLoading(msg: String) {
        val activity = activity ?: return
        activity.runOnUiThread {
            // The check runs on the UI thread, so back-to-back calls are handled in order and the
            // second sees the first dialog already showing.
            if (!isShowLoading()) loading = AlertDialog.Builder(activity).setMessage(msg).setCancelable(false).show()
        }
    }

    fun isShowLoading() = loading?.isShowing == true

    fun cancelLoading() {
        loading?.dismiss()
        loading = null
    }
}
