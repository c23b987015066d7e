/*
 * Backs the home screen by holding userInfo and gameInfo loaded from UserInfoUtils and exposing
 * click lambdas for the bound view. The random-mode and start handlers share one rule: with
 * strength above 0 they decrement it, save the changed GameInfo through setGameInfo and open their
 * activity; otherwise they show a message. Strength is regained through two dialogs.
 * showStrengthGainDialog sends the foreground activity to AdRewardVideoActivity.
 * showStrengthClaimDialog adds a given amount when the user confirms. onResume reloads gameInfo,
 * so strength spent or gained on other screens shows here.
 */
package com.calvafen.game.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.lxj.xpopup.XPopup
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.entity.UserInfo
import com.calvafen.base.ui.activity.AdRewardVideoActivity
import com.calvafen.base.utils.DialogUtils
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameHelpActivity
import com.calvafen.game.ui.activity.GameLevelListActivity
import com.calvafen.game.ui.activity.GameRandomActivity
import com.calvafen.game.ui.dialog.StrengthClaimPopupView
import com.calvafen.game.ui.dialog.StrengthGainPopupView
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.appContext

import java.util.UUID

class HomeViewModel : BaseViewModel() {
    var userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    var gameInfo: MutableLiveData<GameInfo> = MutableLiveData()
    private var TAG = "HomeViewModel"

    override fun initData() {
        super.initData()
        //初始化用户信息
        userInfo.value = UserInfoUtils.getInstance()?.userInfo
        //初始化游戏信息
        gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
    }

    /**
     * 经典模式
     */
    var classicModeOnClick: () -> Unit = {
        startActivity(GameLevelListActivity::class.java)
    }

    /**
     * 随机模式
     */
    var randomModeOnClick: () -> Unit = {
        //体力大于0才能跳转到游戏
        if (gameInfo.value!!.strength > 0) {
            //体力减1
            gameInfo.value!!.strength--
            UserInfoUtils.getInstance()!!.setGameInfo(gameInfo.value!!)
            // Strength is saved before the activity starts, so the point is spent even if the game
            // is left at once.
            startActivity(GameRandomActivity::class.java)
        } else {
            showMessage("今天体力已耗尽~")
        }
    }

    /**
     * 开始游戏
     */
    var startOnClick: () -> Unit = {
        //体力大于0才能跳转到游戏
        if (gameInfo.value!!.strength > 0) {
            //体力减1
            gameInfo.value!!.strength--
            UserInfoUtils.getInstance()!!.setGameInfo(gameInfo.value!!)
            // Unlike the level list, no bundle is passed, so GameActivity gets no "level" extra
            // here.
            startActivity(GameActivity::class.java)
        } else {
            showMessage("今天体力已耗尽~")
        }
    }

    /**
     * 退出
     */
    var exitOnClick: () -> Unit = {
        DialogUtils.showConfirmDialog("温馨提示", "是否确认退出游戏?", {
            // Runs only on confirm; the second, empty lambda is the cancel action and does
            // nothing.
            finish()
        },{

        })
    }

    /**
     * 增加体力
     */
    var addStrengthOnClick: () -> Unit = {
        showStrengthGainDialog()
    }

    /**
     * 分享
     */
    var shareOnClick: () -> Unit = {
        showMessage("待开放")
    }

    /**
     * 攻略
     */
    var helpOnClick: () -> Unit = {
        startActivity(GameHelpActivity::class.java)
    }

    /**
     * 设置
     */
    var settingOnClick: () -> Unit = {
    }

    /**
     * 显示增加体力弹窗
     */
    fun showStrengthGainDialog() {
        // The popup is built on the current foreground activity.
        val popupView = StrengthGainPopupView(AppManager.getAppManager().currentActivity()!!, 1)
        XPopup.Builder(appContext).asCustom(popupView).show()
        // Both listeners are set after show(), and each is skipped if its button reference is
        // null.
        popupView.btnAdGain?.setOnClickListener {
            //关闭弹窗
            popupView.dialog.dismiss()
            //跳转到广告获得体力
            val bundle = Bundle()
            // Each tap sends a new random UUID in the "uuid" extra.
            bundle.putString("uuid", UUID.randomUUID().toString())
            //请求
            val activity = AppManager.getAppManager().currentActivity()
            val intent = Intent(
                activity,
                AdRewardVideoActivity::class.java
            )
            intent.putExtras(bundle)
            // The result goes to the foreground activity's onActivityResult under request code
            // 65538, not to this ViewModel.
            activity!!.startActivityForResult(
                intent,
                65538
            )
        }
        popupView.btnGiveUp?.setOnClickListener {
            //关闭弹窗
            popupView.dialog.dismiss()
        }
    }

    /**
     * 显示体力领取弹窗
     */
    fun showStrengthClaimDialog(context: Context, strength: Int) {
        // The popup uses the caller's context, while the builder uses appContext.
        val popupView = StrengthClaimPopupView(context, 1)
        XPopup.Builder(appContext).asCustom(popupView).show()
        popupView.btnReceive?.setOnClickListener {
            //关闭弹窗
            popupView.dialog.dismiss()
            //获得体力
            gameInfo.value!!.strength += strength
            // Persists the changed GameInfo and gives it back to gameInfo, so its observers show it.
            UserInfoUtils.getInstance()!!.setGameInfo(gameInfo.value!!)
            gameInfo.value = gameInfo.value
        }
    }

    /**
     * Replaces gameInfo with the stored copy, dropping any unsaved in-memory change.
     */
    override fun onResume() {
        super.onResume()
        //初始化游戏信息
        gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
    }
}
