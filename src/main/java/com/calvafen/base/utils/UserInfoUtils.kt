/*
 * Keeps game progress in memory and writes it to a private preferences file as Gson JSON on every
 * setGameInfo. User info is read from the file afresh on each access and is never written here.
 * getInstance builds a new object whenever appContext is a different object, and that also reloads
 * the saved progress.
 */
package com.calvafen.base.utils

import android.content.Context
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.entity.UserInfo
import com.calvafen.mvvmlazy.base.appContext
import com.google.gson.Gson

/**
 * The player's data, kept in memory and saved as JSON in the app's preferences.
 */
class UserInfoUtils private constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * When no progress is saved, this starts with 10 strength and unlockLevel 1.
     */
    private var game = read("gameInfo", GameInfo::class.java) ?: GameInfo()

    /**
     * Returns the live object, so changing its fields alters memory only; nothing is saved until
     * setGameInfo.
     */
    val gameInfo: GameInfo get() = game

    val userInfo: UserInfo? get() = read("userInfo", UserInfo::class.java)

    fun setGameInfo(gameInfo: GameInfo) {
        game = gameInfo
        prefs.edit().putString("gameInfo", gson.toJson(gameInfo)).apply()
    }

    private fun <T> read(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, type) }

    companion object {
        private var instance: UserInfoUtils? = null

        // A newly started app (a new appContext) reads its saved data anew.
        fun getInstance(): UserInfoUtils? {
            if (instance?.context !== appContext) instance = UserInfoUtils(appContext)
            return instance
        }
    }
}
