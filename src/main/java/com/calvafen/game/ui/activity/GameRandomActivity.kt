/*
 * Runs an endless series of randomly generated boards instead of numbered levels. Each round picks
 * a random grid size and difficulty and asks FindRoadUtil for a road on a background task named
 * "initGirdRoad". A loading dialog stays up until the road is handed to the Grid_Yibi view on the
 * UI thread. The view reports completion and hint state through yibiListener, whose passed dialog
 * starts another round, while the next button spends one strength per new board. onDestroy removes
 * the pending task by the same name.
 */
package com.calvafen.game.ui.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.utils.DialogUtils
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.R
import com.calvafen.game.data.bean.Bean_Road
import com.calvafen.game.ui.view.Grid_Yibi
import com.calvafen.game.utils.FindRoadUtil
import com.calvafen.game.utils.ThreadUtil
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity

class GameRandomActivity : BaseVmActivity<BaseViewModel>() {

    var gameInfo: GameInfo? = null
    var ibtnIsHelping: ImageButton? = null
    private var firstPassed = false
    private var mIsHelping = false
    private var currentLevel = 1
    var gameView: Grid_Yibi? = null
    var tvCurrentLevel: TextView? = null
    private var rows = 5
    private var columns = 5
    /**
     * Passed unchanged to getAppointedRoad on every round.
     */
    var passPassed = false
    private var difficulties = 4
    /**
     * Created in initData before the first startGame; getCurRoad dereferences it with !!, so it
     * must be set before any round starts.
     */
    private var _findRoadUtil: FindRoadUtil? = null

    override fun initContentView(): Int {
        return R.layout.game_activity_game
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        gameInfo = UserInfoUtils.getInstance()?.gameInfo
        gameView = findViewById(R.id.grid_yibi)
        tvCurrentLevel = findViewById(R.id.tv_current_level)
        ibtnIsHelping = findViewById(R.id.ibtn_is_helping)
        // This mode has no level number, so the label is hidden but keeps its layout space.
        tvCurrentLevel?.visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.ibtn_is_helping).setOnClickListener {
            if (!mIsHelping) {
                gameView?.getHelp()
            } else {
                runOnUiThread { gameView?.refreshGrid() }
            }
        }
        findViewById<ImageButton>(R.id.ibtn_go_home).setOnClickListener {
            startActivity(HomeActivity::class.java)
        }
        findViewById<ImageButton>(R.id.ibtn_restart_game).setOnClickListener {
            gameView?.refreshGrid()
        }
        findViewById<ImageButton>(R.id.ibtn_go_next).setOnClickListener {
            goNext()
        }
        _findRoadUtil = FindRoadUtil(mContext)
        // Attached before startGame so that the listener is in place when the first board is set.
        gameView?.setOnYibiListener(yibiListener)
        startGame()
    }

    private fun startGame() {
        DialogUtils.showLoading("load...")
        // The road search runs on ThreadUtil's single worker thread and is keyed by name so
        // onDestroy can remove it; only the dialog dismissal and the view update are posted back
        // to the UI thread, since views may only be touched there.
        ThreadUtil.getInstance().addRunableToSingleThead("initGirdRoad") {
            val road = getCurRoad()
            runOnUiThread {
                DialogUtils.cancelLoading()
                gameView?.initGrid(road)
            }
        }
    }

    // Each round uses a random grid size and difficulty
    private fun getCurRoad(): Bean_Road? {
        DialogUtils.showLoading("load...")
        // The ranges are inclusive, so a board is 4 to 6 cells per side (for example 5 by 6) with
        // a difficulty from 4 to 10; the chosen values are kept in the fields.
        rows = (4..6).random()
        columns = (4..6).random()
        difficulties = (4..10).random()
        return _findRoadUtil!!.getAppointedRoad(rows, columns, difficulties, passPassed)
    }

    private fun goNext() {
        // Skipping to a new board costs one strength before the board is generated; at zero
        // strength the activity closes.
        if (gameInfo!!.strength > 0) {
            gameInfo!!.strength--
            startGame()
        } else {
            showMessage("当前体力不足~")
            finish()
        }
    }

    private fun checkPosition(): Boolean {
        return true
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the task queued under the name used in startGame.
        ThreadUtil.getInstance().removeRunable("initGirdRoad")
    }

    override fun onBackPressed() {
        DialogUtils.showConfirmDialog("温馨提示", "是否确认退出本次游戏?", OnConfirmListener {
            finish()
        }, { })
    }

    private val yibiListener: Grid_Yibi.yibiListener = object : Grid_Yibi.yibiListener {
        override fun passed(road: Bean_Road?) {
            if (road == null) return
            // Shows the completion dialog once per board; the replay action clears the flag before
            // starting the next round.
            if (!firstPassed) {
                firstPassed = true
                DialogUtils.showConfirmDialog("温馨提示", "恭喜通过~", "退出游戏", "再来", OnConfirmListener {
                    // Replaying only checks that strength is above zero; unlike goNext, it deducts
                    // none.
                    if (gameInfo!!.strength > 0) {
                        firstPassed = false
                        startGame()
                    } else {
                        showMessage("当前体力不足~")
                        finish()
                    }
                }, {
                    finish()
                }, false, false)
            }
        }

        override fun setIsHelping(isHelping: Boolean) {
            runOnUiThread {
                if (isHelping) {
                    ibtnIsHelping?.setImageResource(R.mipmap.game_light_on)
                } else {
                    ibtnIsHelping?.setImageResource(R.mipmap.game_light_off)
                }
                mIsHelping = isHelping
            }
        }

        override fun initGirdRoad(initRows: Int, initColums: Int, initDifficulties: Int) {
            // The size and difficulty arguments are ignored; only a loading dialog is shown.
            DialogUtils.showLoading("加载中...")
        }

        override fun stopGettingRoad(): Boolean {
            // Returns true and dismisses the dialog only while a loading dialog is showing, so the
            // loading state doubles as the answer returned to the view.
            return if (DialogUtils.isShowLoading()) {
                DialogUtils.cancelLoading()
                true
            } else {
                false
            }
        }

        override fun isHelping(): Boolean {
            // Always false here, while the help button reads mIsHelping instead.
            return false
        }

        override fun saveYibi(road: Bean_Road?, passedPositions: MutableList<Int>?) {
        }
    }
}
