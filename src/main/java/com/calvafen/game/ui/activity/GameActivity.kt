/*
 * Runs one numbered level of the grid puzzle, taking the level from the launching intent and
 * loading its preset road from RoadValuesUtil.roadValuesList. The Grid_Yibi view reports back
 * through a listener. When a board is completed, the activity raises the stored unlock level,
 * saves the game info and offers a dialog to move on. goNext checks strength, the unlock level and
 * the end of the list before it advances. getCurRoad maps the 1-based level to a 0-based list
 * index after checkPosition confirms the level is in range.
 */
package com.calvafen.game.ui.activity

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
import com.calvafen.game.utils.RoadValuesUtil
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity

class GameActivity : BaseVmActivity<BaseViewModel>() {

    var gameInfo: GameInfo? = null
    var ibtnIsHelping: ImageButton? = null
    /**
     * Guards the completion dialog so that repeated passed callbacks for the same board show it
     * only once; it is cleared only when the player chooses to continue.
     */
    private var firstPassed = false
    /**
     * Mirrors the hint state the view reports through setIsHelping; the help button reads it to
     * choose between asking for a hint and resetting the grid.
     */
    private var mIsHelping = false
    private var currentLevel = 1
    var gameView: Grid_Yibi? = null
    var tvCurrentLevel: TextView? = null

    override fun initContentView(): Int {
        return R.layout.game_activity_game
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        gameInfo = UserInfoUtils.getInstance()?.gameInfo
        val bundle = intent?.extras
        if (bundle != null) {
            // If the extra or the bundle is missing, the level stays at 1.
            currentLevel = bundle.getInt("level", 1)
        }
        gameView = findViewById(R.id.grid_yibi)
        tvCurrentLevel = findViewById(R.id.tv_current_level)
        ibtnIsHelping = findViewById(R.id.ibtn_is_helping)
        tvCurrentLevel?.text = "LEVEL $currentLevel"
        findViewById<ImageButton>(R.id.ibtn_is_helping).setOnClickListener {
            // While a hint is active, a second press clears it by rebuilding the grid instead of
            // requesting another hint.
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
        // getCurRoad is evaluated twice here, and each call runs checkPosition, which shows a
        // message when the level is past the end of the list.
        if (getCurRoad() != null) {
            gameView?.initGrid(getCurRoad())
            gameView?.setOnYibiListener(object : Grid_Yibi.yibiListener {
                override fun initGirdRoad(initRows: Int, initColums: Int, initDifficulties: Int) {

                }

                override fun passed(road: Bean_Road?) {
                    if (road == null) return
                    if (!firstPassed) {
                        firstPassed = true
                        // The unlock level only moves forward: finishing level 3 with unlockLevel
                        // 5 leaves it at 5, while finishing level 5 raises it to 6 and saves it.
                        if (currentLevel + 1 > gameInfo!!.unlockLevel) {
                            gameInfo!!.unlockLevel = currentLevel + 1
                            UserInfoUtils.getInstance()
                                    ?.setGameInfo(gameInfo!!)
                        }
                        DialogUtils.showConfirmDialog("温馨提示", "恭喜通过", "退出当前关卡", "下一关", OnConfirmListener {
                            // Continuing needs strength above zero; firstPassed is cleared first
                            // so the next board can raise the dialog again.
                            if (gameInfo!!.strength > 0) {
                                firstPassed = false
                                goNext()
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

                override fun isHelping(): Boolean {
                    return mIsHelping
                }

                // Returns true unconditionally to the view.
                override fun stopGettingRoad(): Boolean {
                    return true
                }

                override fun saveYibi(road: Bean_Road?, passedPositions: MutableList<Int>?) {
                }
            })
        } else {
            // No road exists for this level, so the view is only refreshed and no listener is
            // attached.
            gameView?.refreshGrid()
        }
    }

    /**
     * Advances one level only if strength remains and the next level is unlocked: at level 3 with
     * unlockLevel 3 it refuses, and with unlockLevel 4 it moves to level 4, costing one strength
     * and loading that level's road. With no strength left, the activity closes.
     */
    private fun goNext() {
        if (gameInfo!!.strength > 0) {
            if (currentLevel + 1 > gameInfo!!.unlockLevel) {
                showMessage("当前关卡未通过，无法跳过~")
            } else if (checkPosition()) {
                // currentLevel is incremented and strength deducted only after the last-level
                // check passes.
                if (currentLevel + 1 > RoadValuesUtil.roadValuesList.size) {
                    showMessage("恭喜您,当前已是最后一关!")
                    return
                }
                currentLevel++
                gameInfo!!.strength--
                tvCurrentLevel?.text = "LEVEL $currentLevel"
                gameView?.initGrid(getCurRoad())
            }
        } else {
            showMessage("当前体力不足~")
            finish()
        }
    }

    /**
     * True while the 1-based level still fits the road list: with 10 roads, levels 1 to 10 pass,
     * and level 11 shows the cleared-all message.
     */
    private fun checkPosition(): Boolean {
        if (currentLevel <= RoadValuesUtil.roadValuesList.size) {
            return true
        }
        showMessage("获取地图失败!,您已通关~")
        return false
    }

    private fun getCurRoad(): Bean_Road? {
        // Level numbers start at 1, so level 1 reads index 0.
        return if (checkPosition()) RoadValuesUtil.roadValuesList[currentLevel - 1] else null
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // Hides the status and navigation bars for a full-screen board.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR)
    }

    /**
     * Back asks for confirmation instead of leaving directly; the cancel action does nothing.
     */
    override fun onBackPressed() {
        DialogUtils.showConfirmDialog("温馨提示", "是否确认退出本次游戏?", OnConfirmListener {
            finish()
        }, { })
    }
}
