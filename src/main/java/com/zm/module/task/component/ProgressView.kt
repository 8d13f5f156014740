/*
 * Stores a progress value and redraws itself as a filled rectangle proportional to it.
 */
package com.zm.module.task.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zm.module.task.R

/**
 * A thin bar filled from the left to the page's load progress (0 to 100).
 */
class ProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.progress) }
    private var progress = 0

    fun setProgress(progress: Int) {
        this.progress = progress
        // Requests a redraw so that onDraw picks up the new value.
        invalidate()
    }

    fun getProgress() = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A width of 200 px at progress 45 fills 0 to 90 px; dividing by 100f keeps the fraction.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
