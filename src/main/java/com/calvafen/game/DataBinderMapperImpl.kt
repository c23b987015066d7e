/*
 * Maps exactly one layout, game_item_level, to a GameItemLevelBinding built on the given view.
 * Every other layout id, view array, tag or id lookup gets null or 0, so no other binding can be
 * made through it.
 */
package com.calvafen.game

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.calvafen.game.databinding.GameItemLevelBinding

/**
 * Hand-written in place of the generated mapper: layout id to its binding.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.game_item_level) GameItemLevelBinding(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
