package com.calvafen.game.data.bean

/** A level: road holds the open cells (row * columns + column) in solving order, road[0] is the start. */
data class Bean_Road(val rows: Int, val columns: Int, val difficulties: Int, val road: List<Int>)
