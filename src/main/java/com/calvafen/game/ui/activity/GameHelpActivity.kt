/*
 * A screen that shows only the help layout, with the plain base view model and no binding
 * variable.
 */
package com.calvafen.game.ui.activity

import com.calvafen.game.R
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity

class GameHelpActivity : BaseVmActivity<BaseViewModel>() {

    override fun initContentView() = R.layout.game_activity_help

    override fun initVariableId() = 0
}
