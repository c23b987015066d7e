/*
 * Builds the level-selection grid and spends one strength point per level launch. onResume reloads
 * GameInfo from UserInfoUtils and fills the adapter with 240 strings, where the entry for level i
 * is its number if unlockLevel reaches i and an empty string otherwise. The click listener set in
 * initData ignores empty entries; for a numbered one it checks strength, decrements and saves it,
 * then opens GameActivity with that number.
 */
package com.calvafen.game.ui.viewmodel

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.calvafen.base.entity.GameInfo
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.BR
import com.calvafen.game.R
import com.calvafen.game.databinding.GameItemLevelBinding
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.binding.viewadapter.recyclerview.DataBindingAdapter

/**
 * 关卡选择
 */
class GameLevelListViewModel : BaseViewModel() {

    var gameInfo: MutableLiveData<GameInfo> = MutableLiveData()
    private var TAG = "GameLevelListViewModel"

    /**
     * 关卡
     */
    val levelListAdapter: DataBindingAdapter<String, GameItemLevelBinding> by lazy {
        DataBindingAdapter<String, GameItemLevelBinding>(R.layout.game_item_level, BR.item)
    }

    override fun initData() {
        super.initData()
        //初始化体力
        gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
        // The adapter position is zero-based, so position 0 holds level "1"; the handler reads the
        // string, not the position.
        levelListAdapter.setOnItemClickListener { _, _, position ->
            val level = levelListAdapter.getItem(position)
            //未解锁的关卡不消耗体力
            if (TextUtils.isEmpty(level)) return@setOnItemClickListener
            //体力大于0才能跳转到游戏
            if (gameInfo.value!!.strength > 0) {
                //体力减1
                gameInfo.value!!.strength--
                UserInfoUtils.getInstance()!!.setGameInfo(gameInfo.value!!)
                if (!TextUtils.isEmpty(level)) {
                    val bundle = Bundle()
                    // Parses the number onResume wrote; only non-empty entries reach this point.
                    bundle.putInt("level", level.toInt())
                    // Passes the level to GameActivity in the "level" extra.
                    startActivity(GameActivity::class.java, bundle)
                }
            } else {
                showMessage("今天体力已耗尽~")
            }

        }
    }

    override fun onResume() {
        super.onResume()
        //初始化体力
        gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
        val levels: MutableList<String> = ArrayList()
        // With unlockLevel 3 the list is "1", "2", "3", then 237 empty strings that act as locked
        // slots.
        for (i in 1..240) {
            if (gameInfo.value!!.unlockLevel >= i) {
                levels.add(i.toString())
            } else {
                levels.add("")
            }
        }
        // Runs on every resume, so levels unlocked during a game show once this screen returns.
        levelListAdapter.setList(levels)
    }
}
