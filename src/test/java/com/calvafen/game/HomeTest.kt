/*
 * Robolectric tests of the home screen: spending strength on levels, opening nothing at zero
 * strength, gaining strength through the ad popups, and the help and share buttons.
 */
package com.calvafen.game

import android.content.ContextWrapper
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameHelpActivity
import com.calvafen.mvvmlazy.base.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun levelListSpendsStrengthOnUnlockedSlots() {
        val list = click(launch(), R.id.btn_classic)!!
        val slots = list.findViewById<RecyclerView>(R.id.rv_level)
        // 240 slots are expected, and on a fresh start only slot 0 is unlocked, so slot 1 is blank
        // and its click gives null.
        assertEquals(240, slots.adapter!!.itemCount)
        assertEquals("", (slots.getChildAt(1) as TextView).text.toString())
        assertNull(click(list, slots.getChildAt(1)))
        val game = click(list, slots.getChildAt(0)) as GameActivity
        assertEquals("LEVEL 1", game.tvCurrentLevel!!.text)
        assertEquals(9, game().strength)
    }

    @Test
    fun noStrengthOpensNothing() {
        val home = launch()
        game().strength = 0
        assertNull(click(home, R.id.btn_start))
        assertNull(click(home, R.id.btn_random))
        val list = click(home, R.id.btn_classic)!!
        assertNull(click(list, list.findViewById<RecyclerView>(R.id.rv_level).getChildAt(0)))
        // Three refusals, for start, random and the first level slot, each show the same toast.
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals("今天体力已耗尽~", toast())
    }

    @Test
    fun watchingAdAddsStrength() {
        val home = launch()
        click(home, R.id.btn_add)
        popupClick(R.id.btn_give_up)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        click(home, R.id.btn_add)
        popupClick(R.id.btn_ad_gain)
        val request = shadowOf(home).nextStartedActivityForResult
        // 65538 is the request code that HomeActivity checks in onActivityResult.
        assertEquals(65538, request.requestCode)
        assertNotNull(request.intent.getStringExtra("uuid"))
        val ad = shadowOf(open(request.intent))
        // Advances the main looper by three seconds to fire the ad screen's delayed result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(request.intent.getStringExtra("uuid"), ad.resultIntent.getStringExtra("uuid"))
        // Delivering the result makes HomeActivity show the claim popup for one point; receiving
        // it takes strength from 10 to 11.
        shadowOf(home).receiveResult(request.intent, ad.resultCode, ad.resultIntent)
        popupClick(R.id.btn_receive)
        assertEquals("体力：11", home.findViewById<TextView>(R.id.tv_strength).text)
        // A new appContext makes UserInfoUtils reload preferences, so 11 shows that the gain was
        // saved.
        appContext = ContextWrapper(RuntimeEnvironment.getApplication())
        assertEquals(11, game().strength)
    }

    @Test
    fun helpAndShare() {
        val home = launch()
        assertTrue(click(home, R.id.btn_help) is GameHelpActivity)
        click(home, R.id.btn_share)
        assertEquals("待开放", toast())
    }
}
