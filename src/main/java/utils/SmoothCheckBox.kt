/*
 * Draws its check state and toggles on tap, notifying one listener for each real change.
 * setChecked is the single path for both taps and code.
 */
package utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zm.module.walk.R

/**
 * A round check box: an outlined circle when unchecked, a filled one with a white dot when
 * checked. A tap toggles it.
 */
class SmoothCheckBox(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean)
    }

    /**
     * A stroke two density-independent pixels wide; onDraw also uses it to inset the circle.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }
    private var listener: OnCheckedChangeListener? = null
    var isChecked = false
        private set

    init {
        setOnClickListener { setChecked(!isChecked, true) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // Setting the same value returns here, so no redraw, animation or listener call happens.
        if (checked == isChecked) {
            return
        }
        isChecked = checked
        invalidate()
        if (animate) {
            // Snaps to 80 % of full size, then grows back to full size over 150 ms.
            scaleX = 0.8f
            scaleY = 0.8f
            animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }
        listener?.onCheckedChanged(this, checked)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Taking half the stroke off each side keeps the outline inside the view: a 48 by 40 px
        // view at density 2 has a 4 px stroke, so the radius is (40 - 4) / 2 = 18.
        val radius = (minOf(width, height) - paint.strokeWidth) / 2
        paint.color = ContextCompat.getColor(context, R.color.check_box)
        paint.style = if (isChecked) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        if (isChecked) {
            paint.color = ContextCompat.getColor(context, android.R.color.white)
            // The white dot keeps the fill style already set and uses a third of the radius, which
            // is 6 px in that example.
            canvas.drawCircle(width / 2f, height / 2f, radius / 3, paint)
        }
    }
}
