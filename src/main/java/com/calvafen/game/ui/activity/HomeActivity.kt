/*
 * The home screen shows strength from the view model's observed game info and sends each button
 * tap to the matching view model callback. A result for request code 65538 that arrives with
 * RESULT_OK makes the view model show the claim dialog for one point.
 */
package com.calvafen.game.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calvafen.game.R
import com.calvafen.game.ui.viewmodel.HomeViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity

class HomeActivity : BaseVmActivity<HomeViewModel>() {

    override fun initContentView() = R.layout.game_activity_home

    override fun initVariableId() = 0

    override fun initData() {
        super.initData()
        val tvStrength = findViewById<TextView>(R.id.tv_strength)
        viewModel.gameInfo.observe(this) { tvStrength.text = "体力：${it.strength}" }
        // Every id listed must be present in game_activity_home, or setting its listener fails.
        mapOf(
            R.id.btn_classic to viewModel.classicModeOnClick, R.id.btn_start to viewModel.startOnClick,
            R.id.btn_random to viewModel.randomModeOnClick, R.id.btn_add to viewModel.addStrengthOnClick,
            R.id.btn_share to viewModel.shareOnClick, R.id.btn_help to viewModel.helpOnClick,
            R.id.btn_exit to viewModel.exitOnClick
        ).forEach { (id, onClick) -> findViewById<View>(id).setOnClickListener { onClick() } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 65538 && resultCode == RESULT_OK) viewModel.showStrengthClaimDialog(this, 1)
    }
}
