/*
 * Draws one stroked arc per ProgressData entry inside the view's bounds. setData replaces the
 * entry list and setProgressWidth changes the stroke width, and both request a redraw. onDraw
 * reads the current width and entries on every pass, and paints the entries with the largest
 * fraction first so that shorter arcs land on top and stay visible.
 */
package com.nordelor.juzhen.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class SuperProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rectF = RectF()

    private var strokeWidth = 10f

    private var cx: Float = 0f

    private var cy: Float = 0f

    private var radius: Float = 0f

    private val progressData = ArrayList<ProgressData>()

    init {
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
    }

    fun setProgressWidth(width: Float) {
        this.strokeWidth = width
        invalidate()
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list do not
     * change what is drawn.
     */
    fun setData(progressData: List<ProgressData>) {
        this.progressData.clear()
        this.progressData.addAll(progressData)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cx = w / 2f
        cy = h / 2f
    }

    override fun onDraw(canvas: Canvas) {

        // Reapplies the width on every draw, so a call to setProgressWidth takes effect on the
        // next frame.
        paint.strokeWidth = strokeWidth
        // Insets by the stroke width on each side, so a 200x100 view with width 10 gives the oval
        // (10,10,190,90).
        rectF.set(strokeWidth, strokeWidth, width.toFloat() - strokeWidth, height.toFloat() - strokeWidth)
        radius = (min(width, height) / 2f) - (strokeWidth)

        progressData.sortedByDescending { it.percent }.forEach {
            paint.color = it.color
            if (it.isHalf) {
                // The fraction scales half a turn: 0.5 sweeps 90 degrees clockwise from the left
                // edge over the top.
                val sweepAngle = 180f * it.percent
                canvas.drawArc(
                    rectF,
                    -180f,
                    sweepAngle,
                    false,
                    paint
                )
            } else {
                // The fraction scales a full turn from twelve o'clock: 0.25 sweeps 90 degrees to
                // three o'clock.
                val sweepAngle = 360f * it.percent
                canvas.drawArc(
                    rectF,
                    -90f,
                    sweepAngle,
                    false,
                    paint
                )
            }
        }
    }
}
