/*
 * Helpers that drive screens as a user would under Robolectric: start activities, click views and
 * dialog buttons, run pending main-looper work, and read toasts and game info. Actions that post
 * work end with idle(), so their effects show before the test checks them.
 */
package com.calvafen.game

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.view.Grid_Yibi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts the launcher activity of the manifest, as the host would. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails if the manifest declares no launcher activity.
    return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

@Suppress("UNCHECKED_CAST")
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** Clicks the view and opens the screen that the click started, if any. */
fun click(activity: Activity, id: Int) = click(activity, activity.findViewById(id))

fun click(activity: Activity, view: View): Activity? {
    view.performClick()
    idle()
    // nextStartedActivity takes the intent off the shadow's queue, so each started screen opens
    // once; it gives null when nothing was started.
    return shadowOf(activity).nextStartedActivity?.let(::open)
}

fun press(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick().also { idle() }

fun popupClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun toast(): String? = ShadowToast.getTextOfLatestToast()

fun game() = UserInfoUtils.getInstance()!!.gameInfo

/** Drags a finger over the centres of the cells. */
fun swipe(grid: Grid_Yibi, cells: List<Int>) {
    val road = grid.road!!
    // Cells are squares of the smaller fitting side, centred in the view; e.g. 600x800 with 4
    // columns and 5 rows gives side 150 and a y offset of 25, so cell 6 lies at (375, 250).
    val side = minOf(grid.width / road.columns.toFloat(), grid.height / road.rows.toFloat())
    cells.forEachIndexed { i, p ->
        val x = (grid.width - side * road.columns) / 2 + (p % road.columns + .5f) * side
        val y = (grid.height - side * road.rows) / 2 + (p / road.columns + .5f) * side
        // The first cell sends action 0, ACTION_DOWN, and the rest send moves.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (i == 0) 0 else MotionEvent.ACTION_MOVE, x, y, 0))
    }
}
