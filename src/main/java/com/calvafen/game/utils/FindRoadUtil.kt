/*
 * Builds a random level. A row-by-row snake that covers the whole grid is scrambled by backbite
 * moves, which keep it one path through every cell; cells are then cut from its end to set the
 * difficulty.
 */
package com.calvafen.game.utils

import android.content.Context
import com.calvafen.game.data.bean.Bean_Road
import kotlin.random.Random

class FindRoadUtil(context: Context) {

    fun getAppointedRoad(rows: Int, columns: Int, difficulties: Int, passPassed: Boolean): Bean_Road {
        val size = rows * columns
        val path = MutableList(size) { i ->
            val row = i / columns
            // Odd rows run backwards: with 3 rows and 3 columns the snake is 0,1,2,5,4,3,6,7,8.
            row * columns + if (row % 2 == 0) i % columns else columns - 1 - i % columns
        }
        if (size > 1) repeat(size * 20) { backbite(path, rows, columns) }
        // Difficulty d leaves 10 - d cells blocked (10 covers the whole grid); at least 2 cells stay open.
        val blocked = (10 - difficulties).coerceIn(0, maxOf(size - 2, 0))
        return Bean_Road(rows, columns, difficulties, path.take(size - blocked))
    }

    // Joins a path end e to a random grid neighbour v, reversing the part of the path after v.
    private fun backbite(path: MutableList<Int>, rows: Int, columns: Int) {
        if (Random.nextBoolean()) path.reverse()
        val e = path.last()
        val row = e / columns
        val column = e % columns
        val choices = listOfNotNull(
            if (row > 0) e - columns else null,
            if (row < rows - 1) e + columns else null,
            if (column > 0) e - 1 else null,
            if (column < columns - 1) e + 1 else null,
        ).filter { it != path[path.size - 2] }
        if (choices.isEmpty()) return
        // The path v,w,…,e becomes v,e,…,w: v now joins e, and w is the new end.
        path.subList(path.indexOf(choices.random()) + 1, path.size).reverse()
    }
}
