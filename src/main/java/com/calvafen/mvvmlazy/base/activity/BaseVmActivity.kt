/*
 * Sets up a screen in a fixed order: it registers with AppManager, sets the layout, applies the
 * status bar setup and creates the view model. It then runs the activity's initData, which may use
 * viewModel, before the view model's own initData.
 */
package com.calvafen.mvvmlazy.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

/**
 * A screen with its layout and a view model of the class given as VM.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : ComponentActivity() {
    lateinit var viewModel: VM
    val mContext: Context get() = this

    abstract fun initContentView(): Int

    abstract fun initVariableId(): Int

    open fun initData() {}

    open fun createStatusBarConfig(): ImmersionBar = ImmersionBar.with(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        setContentView(initContentView())
        createStatusBarConfig().init()
        @Suppress("UNCHECKED_CAST")
        viewModel = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>).newInstance()
        initData()
        viewModel.initData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getAppManager().removeActivity(this)
    }

    fun startActivity(clz: Class<*>) = startActivity(Intent(this, clz))

    fun showMessage(msg: String) = viewModel.showMessage(msg)
}
