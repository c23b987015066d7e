/*
 * Robolectric tests over the whole app: launching shows the starting strength, exit asks for
 * confirmation, progress survives a restart simulated by a new appContext, and the response
 * wrapper reads the server's JSON names.
 */
package com.calvafen.game

import android.content.ContextWrapper
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.calvafen.base.entity.ApiResponse
import com.calvafen.base.entity.UserInfo
import com.calvafen.mvvmlazy.base.appContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {
    private fun strength(home: android.app.Activity) = home.findViewById<TextView>(R.id.tv_strength).text.toString()

    @Test
    fun startShowsHomeWithStrength() {
        val home = launch()
        assertEquals("体力：10", strength(home))
        val view = home.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The picture is only written to target/home.png, never compared.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun exitAsksThenCloses() {
        val home = launch()
        click(home, R.id.btn_exit)
        assertFalse(home.isFinishing)
        press(BUTTON_POSITIVE)
        assertTrue(home.isFinishing)
    }

    @Test
    fun progressSurvivesRestart() {
        click(launch(), R.id.btn_start)
        // A new ContextWrapper is a different appContext, so UserInfoUtils builds a fresh instance
        // and reloads the saved progress. A count of 9 then shows that start spent one point and
        // that it was saved.
        appContext = ContextWrapper(RuntimeEnvironment.getApplication())
        assertEquals("体力：9", strength(launch()))
    }

    @Test
    fun apiResponseReadsServerKeys() {
        val type = object : TypeToken<ApiResponse<UserInfo>>() {}.type
        val ok: ApiResponse<UserInfo> = Gson().fromJson("""{"status":1,"msg":"ok","data":{"balance":25,"avatar":"a.png"}}""", type)
        assertTrue(ok.isSuccess())
        // The keys balance and avatar come back as coin and avatar_url. Status 1 counts as success
        // and status 0 does not.
        assertEquals(25, ok.getResponseData().coin)
        assertEquals("a.png", ok.data.avatar_url)
        assertFalse(Gson().fromJson<ApiResponse<UserInfo>>("""{"status":0,"msg":"no"}""", type).isSuccess())
    }
}
