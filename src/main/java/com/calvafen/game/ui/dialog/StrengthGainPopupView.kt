/*
 * A centred popup that names the strength on offer. Both buttons stay null until onCreate has
 * looked them up, so callers must set their handlers after the popup is created.
 */
package com.calvafen.game.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.calvafen.game.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Offers strength for watching an ad.
 */
class StrengthGainPopupView(context: Context, private val strength: Int) : CenterPopupView(context) {
    var btnAdGain: Button? = null
    var btnGiveUp: Button? = null

    override fun getImplLayoutId() = R.layout.game_popup_strength_gain

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_strength).text = "观看广告获得${strength}点体力"
        btnAdGain = findViewById(R.id.btn_ad_gain)
        btnGiveUp = findViewById(R.id.btn_give_up)
    }
}
