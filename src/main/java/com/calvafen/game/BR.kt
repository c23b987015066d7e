/*
 * Binding variable ids; item is the only one, and GameItemLevelBinding accepts only it.
 */
package com.calvafen.game

/**
 * Hand-written in place of the generated binding variable ids.
 */
object BR {
    const val item = 1
}
