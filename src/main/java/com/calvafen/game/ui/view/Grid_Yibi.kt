/*
 * Draws a level's open cells as squares centred in the view and turns touches into a single
 * stroke. initGrid loads a road and resets. Each down or move touch is mapped to a cell index and
 * passed to touchCell, which grows or trims the stroke, saves a copy through the listener and
 * reports a pass once every open cell is covered. getHelp overlays the road's own solving order
 * until refreshGrid clears the stroke, help and pass state.
 */
package com.calvafen.game.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calvafen.game.data.bean.Bean_Road
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

/** One-stroke grid: the player draws a path from the start cell through every open cell. */
class Grid_Yibi(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Host callbacks; the Boolean that stopGettingRoad returns is never read here.
     */
    interface yibiListener {
        fun initGirdRoad(initRows: Int, initColums: Int, initDifficulties: Int)
        fun passed(road: Bean_Road?)
        fun setIsHelping(isHelping: Boolean)
        fun isHelping(): Boolean
        fun stopGettingRoad(): Boolean
        fun saveYibi(road: Bean_Road?, passedPositions: MutableList<Int>?)
    }

    private var listener: yibiListener? = null
    var road: Bean_Road? = null
        private set
    private var open = emptySet<Int>()
    /**
     * The stroke in order. passedPositions returns this same list, not a copy, so it changes with
     * later touches.
     */
    private val stroke = mutableListOf<Int>()
    private var helping = false
    /**
     * Latched on the first full stroke, so passed fires once until refreshGrid.
     */
    private var passed = false

    /** The cells of the player's stroke, in order. */
    val passedPositions: List<Int> get() = stroke

    private val openPaint = fill(0xFFE0E0E0.toInt())
    private val startPaint = fill(0xFF4CAF50.toInt())
    private val strokeCellPaint = fill(0xFFFFD54F.toInt())
    private val strokeLinePaint = line(0xFFFF9800.toInt())
    private val helpLinePaint = line(0xAA2196F3.toInt())

    fun setOnYibiListener(listener: yibiListener) {
        this.listener = listener
    }

    fun initGrid(road: Bean_Road?) {
        this.road = road
        open = road?.road?.toSet() ?: emptySet()
        road?.let { listener?.initGirdRoad(it.rows, it.columns, it.difficulties) }
        refreshGrid()
        listener?.stopGettingRoad()
    }

    fun refreshGrid() {
        stroke.clear()
        helping = false
        passed = false
        listener?.setIsHelping(false)
        invalidate()
    }

    fun getHelp() {
        // Refused while the listener reports help as on, or while no road is loaded.
        if (listener?.isHelping() == true || road == null) return
        helping = true
        listener?.setIsHelping(true)
        invalidate()
    }

    /**
     * The stroke starts on the start cell, then grows to an open orthogonal neighbour of its last
     * cell not yet in it; touching the cell before the last undoes a step. Anything else is ignored.
     */
    fun touchCell(position: Int) {
        val r = road ?: return
        if (position !in open) return
        when {
            // A stroke can only begin on road[0]. With road 0,1,2,5,8,7,6,3, a first touch on 1 is
            // dropped and a touch on 0 starts the stroke.
            stroke.isEmpty() -> if (position == r.road.firstOrNull()) stroke.add(position) else return
            // Backtrack: with stroke 0,1,2, a touch on 1 removes 2, while a touch on 2 itself is
            // ignored.
            stroke.size > 1 && position == stroke[stroke.size - 2] -> stroke.removeAt(stroke.size - 1)
            position !in stroke && isAdjacent(position, stroke.last(), r.columns) -> stroke.add(position)
            else -> return
        }
        invalidate()
        // A copy is passed, so the saved list stays fixed as the stroke changes.
        listener?.saveYibi(r, stroke.toMutableList())
        if (!passed && stroke.size == open.size) {
            passed = true
            listener?.passed(r)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // A fast drag that jumps over a cell lands on a non-neighbour and is ignored. Returning
        // true keeps the rest of the gesture coming.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            cellAt(event.x, event.y)?.let { touchCell(it) }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = road ?: return
        val side = side(r)
        if (side <= 0f) return
        val gap = side * 0.05f
        for (p in open) {
            val paint = when (p) {
                r.road.first() -> startPaint
                in stroke -> strokeCellPaint
                else -> openPaint
            }
            val x = left(r) + p % r.columns * side
            val y = top(r) + p / r.columns * side
            canvas.drawRect(x + gap, y + gap, x + side - gap, y + side - gap, paint)
        }
        // Line widths scale with the cell side. The help line is drawn first and wider, so it sits
        // under the stroke.
        helpLinePaint.strokeWidth = side * 0.3f
        strokeLinePaint.strokeWidth = side * 0.2f
        if (helping) drawPath(canvas, r, r.road, helpLinePaint)
        drawPath(canvas, r, stroke, strokeLinePaint)
    }

    private fun drawPath(canvas: Canvas, r: Bean_Road, cells: List<Int>, paint: Paint) {
        for (i in 1 until cells.size) {
            val a = cells[i - 1]
            val b = cells[i]
            canvas.drawLine(centreX(r, a), centreY(r, a), centreX(r, b), centreY(r, b), paint)
        }
    }

    private fun cellAt(x: Float, y: Float): Int? {
        val r = road ?: return null
        val side = side(r)
        if (side <= 0f) return null
        // floor is used rather than truncation so that points left of or above the grid stay
        // negative; they then fail the range check instead of landing in column or row 0.
        val column = floor((x - left(r)) / side).toInt()
        val row = floor((y - top(r)) / side).toInt()
        return if (row in 0 until r.rows && column in 0 until r.columns) row * r.columns + column else null
    }

    /**
     * A difference of 1 must stay in one row: with 3 columns, cells 2 and 3 differ by 1 but are
     * not neighbours.
     */
    private fun isAdjacent(a: Int, b: Int, columns: Int) =
        abs(a - b) == columns || (abs(a - b) == 1 && a / columns == b / columns)

    /**
     * Largest square that fits every column and every row. A 300 by 600 view with a 3x3 road gets
     * side 100, left 0 and top 150.
     */
    private fun side(r: Bean_Road) = min(width.toFloat() / r.columns, height.toFloat() / r.rows)

    private fun left(r: Bean_Road) = (width - side(r) * r.columns) / 2

    private fun top(r: Bean_Road) = (height - side(r) * r.rows) / 2

    private fun centreX(r: Bean_Road, p: Int) = left(r) + (p % r.columns + 0.5f) * side(r)

    private fun centreY(r: Bean_Road, p: Int) = top(r) + (p / r.columns + 0.5f) * side(r)

    private fun fill(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }

    private fun line(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = color
        it.style = Paint.Style.STROKE
        it.strokeCap = Paint.Cap.ROUND
        it.strokeJoin = Paint.Join.ROUND
    }
}
