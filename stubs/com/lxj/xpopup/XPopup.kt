/*
 * Stand-in for the XPopup library, which no registry here serves: only the calls this app makes.
 */
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

class XPopup {
    class Builder(context: Context) {
        /**
         * Unlike XPopup, attaches no builder settings to the view.
         */
        fun asCustom(popupView: CenterPopupView) = popupView
    }
}
