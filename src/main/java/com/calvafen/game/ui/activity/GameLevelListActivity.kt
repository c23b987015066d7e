/*
 * Shows the level slots in a five-column grid through the adapter its view model holds.
 * super.initData runs first, and the view model's own initData runs after this method returns.
 */
package com.calvafen.game.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.game.R
import com.calvafen.game.ui.viewmodel.GameLevelListViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity

class GameLevelListActivity : BaseVmActivity<GameLevelListViewModel>() {

    override fun initContentView() = R.layout.game_activity_level_list

    override fun initVariableId() = 0

    override fun initData() {
        super.initData()
        val list = findViewById<RecyclerView>(R.id.rv_level)
        list.layoutManager = GridLayoutManager(mContext, 5)
        list.adapter = viewModel.levelListAdapter
    }
}
