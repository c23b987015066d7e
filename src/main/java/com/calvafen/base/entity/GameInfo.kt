package com.calvafen.base.entity

/**
 * The player's progress: strength points left and the highest unlocked level.
 */
data class GameInfo(var strength: Int = 10, var unlockLevel: Int = 1)
