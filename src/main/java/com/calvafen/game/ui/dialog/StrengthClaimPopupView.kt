/*
 * A centred popup whose text names the strength won. btnReceive stays null until onCreate runs, so
 * the caller attaches its tap handler after that.
 */
package com.calvafen.game.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.calvafen.game.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Hands out the strength earned by an ad.
 */
class StrengthClaimPopupView(context: Context, private val strength: Int) : CenterPopupView(context) {
    var btnReceive: Button? = null

    override fun getImplLayoutId() = R.layout.game_popup_strength_claim

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_strength).text = "恭喜获得${strength}点体力"
        btnReceive = findViewById(R.id.btn_receive)
    }
}
