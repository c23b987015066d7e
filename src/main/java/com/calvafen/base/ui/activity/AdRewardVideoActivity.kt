/*
 * A screen that shows one centred line of text and, three seconds after creation, ends itself with
 * RESULT_OK.
 */
package com.calvafen.base.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/**
 * Stand-in for the ad network's rewarded video, which can't be had here: a plain screen that
 * "plays" for three seconds, then returns RESULT_OK with the "uuid" extra it was given and closes.
 */
class AdRewardVideoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "广告播放中…"
            gravity = Gravity.CENTER
        })
        // The post waits 3000 ms on the main looper, and a test can advance that clock to fire it;
        // the uuid goes back unchanged, or null if the starting intent had none.
        Handler(Looper.getMainLooper()).postDelayed({
            setResult(RESULT_OK, Intent().putExtra("uuid", intent.getStringExtra("uuid")))
            finish()
        }, 3000)
    }
}
