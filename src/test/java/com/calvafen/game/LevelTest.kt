/*
 * Robolectric tests of play: passing level one, the restart, help, skip and back controls, asking
 * for a level past the fixed list, and the grid's touch rules driven directly without layout.
 */
package com.calvafen.game

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView
import com.calvafen.game.data.bean.Bean_Road
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameLevelListActivity
import com.calvafen.game.ui.view.Grid_Yibi
import com.calvafen.game.utils.RoadValuesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LevelTest {
    private val roads = RoadValuesUtil.roadValuesList

    @Test
    fun passingLevelOneUnlocksAndOpensLevelTwo() {
        val home = launch()
        val game = click(home, R.id.btn_start) as GameActivity
        assertEquals("LEVEL 1", game.findViewById<TextView>(R.id.tv_current_level).text)
        // Every cell but the last leaves the level unpassed, so no dialog may be showing.
        swipe(game.gameView!!, roads[0].road.dropLast(1))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        swipe(game.gameView!!, roads[0].road)
        assertEquals(2, game().unlockLevel)
        press(BUTTON_POSITIVE)
        assertEquals("LEVEL 2", game.tvCurrentLevel!!.text)
        assertEquals(roads[1], game.gameView!!.road)
        // Two level starts are expected to have spent two of the initial 10 points.
        assertEquals(8, game().strength)
        val list = click(home, R.id.btn_classic) as GameLevelListActivity
        // Slot 1 now holds the text 2, which marks it unlocked.
        assertEquals("2", list.viewModel.levelListAdapter.getItem(1))
    }

    @Test
    fun controls() {
        val game = click(launch(), R.id.btn_start) as GameActivity
        val grid = game.gameView!!
        swipe(grid, roads[0].road.take(3))
        click(game, R.id.ibtn_restart_game)
        assertEquals(emptyList<Int>(), grid.passedPositions)
        val light = game.findViewById<ImageButton>(R.id.ibtn_is_helping)
        click(game, R.id.ibtn_is_helping)
        assertEquals(R.mipmap.game_light_on, shadowOf(light.drawable).createdFromResId)
        click(game, R.id.ibtn_is_helping)
        assertEquals(R.mipmap.game_light_off, shadowOf(light.drawable).createdFromResId)
        click(game, R.id.ibtn_go_next)
        assertEquals("当前关卡未通过，无法跳过~", toast())
        game.onBackPressed()
        assertFalse(game.isFinishing)
        press(BUTTON_POSITIVE)
        assertTrue(game.isFinishing)
    }

    @Test
    fun levelPastTheLastRoad() {
        // roads.size + 1 is beyond the last fixed road.
        open(Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java).putExtra("level", roads.size + 1))
        assertEquals("获取地图失败!,您已通关~", toast())
    }

    @Test
    fun gridRules() {
        val grid = Grid_Yibi(RuntimeEnvironment.getApplication(), null)
        var passes = 0
        // Stub listener that never reports help as on and only counts passes.
        grid.setOnYibiListener(object : Grid_Yibi.yibiListener {
            override fun initGirdRoad(initRows: Int, initColums: Int, initDifficulties: Int) {}
            override fun passed(road: Bean_Road?) { passes++ }
            override fun setIsHelping(isHelping: Boolean) {}
            override fun isHelping() = false
            override fun stopGettingRoad() = true
            override fun saveYibi(road: Bean_Road?, passedPositions: MutableList<Int>?) {}
        })
        // 0 1 2 / 3 (4 blocked) 5 / 6 7 8, start at 0.
        grid.initGrid(Bean_Road(3, 3, 1, listOf(0, 1, 2, 5, 8, 7, 6, 3)))
        // Trace: 1 is not the start and is dropped, 0 starts the stroke, 4 is blocked, and 3 is
        // joined. After that, 2, 1, 2 and 5 are not neighbours of 3, 3 is the last cell itself,
        // and the final 2 is dropped, leaving 0,3.
        listOf(1, 0, 4, 3, 2, 1, 2, 5, 3, 2).forEach(grid::touchCell)
        assertEquals(listOf(0, 3), grid.passedPositions)
        // 0 undoes the stroke back to [0]. Then 1,2,5,8,7,6,3 fill all eight open cells and fire
        // passed. 6 and 3 undo and redo the last step, but the latch keeps passes at 1.
        listOf(0, 1, 2, 5, 8, 7, 6, 3, 6, 3).forEach(grid::touchCell)
        assertEquals(1, passes)
    }
}
