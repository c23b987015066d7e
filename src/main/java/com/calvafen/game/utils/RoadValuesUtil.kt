/*
 * Fixed levels in ascending difficulty, 1 to 10. Each road lists its open cells in solving order
 * from road[0], and any grid cell left out is blocked; for example, the second level leaves cell
 * 4, the centre of its 3x3 grid, closed.
 */
package com.calvafen.game.utils

import com.calvafen.game.data.bean.Bean_Road

object RoadValuesUtil {
    val roadValuesList: List<Bean_Road> = listOf(
        Bean_Road(3, 3, 1, listOf(0, 1, 2, 5, 4, 3, 6, 7, 8)),
        Bean_Road(3, 3, 2, listOf(0, 1, 2, 5, 8, 7, 6, 3)),
        Bean_Road(3, 4, 3, listOf(0, 1, 2, 3, 7, 11, 10, 9, 8, 4, 5, 6)),
        Bean_Road(4, 4, 4, listOf(0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 5, 6, 10, 9)),
        Bean_Road(4, 4, 5, listOf(4, 0, 1, 2, 3, 7, 11, 15, 14, 10, 9, 8, 12, 13)),
        Bean_Road(4, 5, 6, listOf(1, 0, 5, 10, 15, 16, 11, 12, 17, 18, 19, 14, 13, 8, 7, 2, 3, 4, 9)),
        Bean_Road(5, 5, 7, listOf(12, 7, 6, 11, 16, 17, 18, 13, 8, 3, 2, 1, 0, 5, 10, 15, 20, 21, 22, 23, 24, 19, 14, 9, 4)),
        Bean_Road(5, 5, 8, listOf(1, 0, 5, 10, 15, 20, 21, 16, 11, 12, 7, 2, 3, 4, 9, 8, 13, 14, 19, 24, 23, 22, 17)),
        Bean_Road(6, 5, 9, listOf(0, 1, 2, 3, 4, 9, 8, 7, 6, 5, 10, 11, 16, 15, 20, 25, 26, 21, 22, 27, 28, 23, 18, 13, 14, 19, 24, 29)),
        Bean_Road(5, 6, 10, listOf(6, 0, 1, 2, 8, 14, 13, 12, 18, 24, 25, 19, 20, 26, 27, 21, 15, 9, 3, 4, 5, 11, 10, 16, 17, 23, 29, 28)),
    )
}
