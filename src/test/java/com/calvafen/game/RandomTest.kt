/*
 * Robolectric tests for random mode. One test goes from the launcher through solving, replaying,
 * moving to the next board and running out of strength. The other checks generated roads directly.
 * Boards are built on the single "test" thread from ThreadUtil, so the tests queue their own tasks
 * on it to hold it or to wait for it.
 */
package com.calvafen.game

import android.content.DialogInterface.BUTTON_POSITIVE
import com.calvafen.base.utils.DialogUtils
import com.calvafen.game.data.bean.Bean_Road
import com.calvafen.game.ui.activity.GameRandomActivity
import com.calvafen.game.utils.FindRoadUtil
import com.calvafen.game.utils.ThreadUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class RandomTest {
    private fun worker(block: () -> Unit) = ThreadUtil.getInstance().addRunableToSingleThead("test", block)

    // Waits for the worker thread, then runs what it handed to the screen.
    private fun built(game: GameRandomActivity): Bean_Road {
        // The latch only opens after every task queued before it has run, assuming the thread runs
        // tasks in the order they were queued; idle() then runs what those tasks posted to the
        // main looper.
        val done = CountDownLatch(1)
        worker { done.countDown() }
        done.await()
        idle()
        assertFalse(DialogUtils.isShowLoading())
        return game.gameView!!.road!!
    }

    @Test
    fun randomMode() {
        val gate = CountDownLatch(1)
        // Blocks the worker so the loading state can be checked before any board is built.
        worker { gate.await() }
        val game = click(launch(), R.id.btn_random) as GameRandomActivity
        assertEquals(9, game().strength)
        assertTrue(DialogUtils.isShowLoading())
        gate.countDown()
        val road = built(game)
        assertTrue(road.rows in 4..6 && road.columns in 4..6)
        swipe(game.gameView!!, road.road)
        // After the solving swipe, the positive dialog button builds a fresh board.
        press(BUTTON_POSITIVE)
        val again = built(game)
        assertNotSame(road, again)
        click(game, R.id.ibtn_go_next)
        // Moving to the next board costs one strength, so 9 becomes 8.
        assertEquals(8, game().strength)
        assertNotSame(again, built(game))
        // With no strength left, the next button shows a toast and closes the screen instead of
        // building.
        game().strength = 0
        click(game, R.id.ibtn_go_next)
        assertEquals("当前体力不足~", toast())
        assertTrue(game.isFinishing)
    }

    @Test
    fun generatedRoadsAreOneStroke() {
        val util = FindRoadUtil(RuntimeEnvironment.getApplication())
        repeat(300) {
            val (rows, columns, difficulties) = listOf((4..6).random(), (4..6).random(), (4..10).random())
            val road = util.getAppointedRoad(rows, columns, difficulties, false)
            assertEquals(listOf(rows, columns), listOf(road.rows, road.columns))
            // The distinct in-range cells must number rows*columns-10+difficulties, e.g. 19 for
            // 5x5 at difficulty 4; together with the size check below, no cell repeats.
            assertEquals(rows * columns - 10 + difficulties, road.road.filter { it in 0 until rows * columns }.toSet().size)
            assertEquals(rows * columns - 10 + difficulties, road.road.size)
            // Each step moves one row or one column within the same row; with 5 columns, 4→5 fails
            // because 4/5 is 0 and 5/5 is 1.
            road.road.zipWithNext { a, b -> assertTrue(abs(a - b) == columns || abs(a - b) == 1 && a / columns == b / columns) }
        }
    }
}
