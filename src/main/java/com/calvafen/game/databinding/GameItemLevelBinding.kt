/*
 * Holds a single nullable string variable. Setting it marks the binding dirty and asks the base
 * class to rebind. executeBindings then writes the text to the root, which must be a TextView, and
 * picks the background by whether the string is null or empty.
 */
package com.calvafen.game.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.calvafen.game.BR

/**
 * Hand-written in place of the generated binding of game_item_level: a level slot shows its number
 * on green, a locked slot (an empty item) is grey and blank.
 */
class GameItemLevelBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    private var item: String? = null
    private var dirty = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        item = value as String?
        invalidateAll()
        return true
    }

    override fun executeBindings() {
        // Cleared first, so hasPendingBindings is false once the view is written.
        dirty = false
        (root as TextView).text = item
        root.setBackgroundColor(if (item.isNullOrEmpty()) 0xFFBDBDBD.toInt() else 0xFFA5D6A7.toInt())
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
