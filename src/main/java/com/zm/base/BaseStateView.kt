/*
 * Stacks one view per load state inside a frame and toggles visibility so that one of them, or the
 * success view, is shown. The state views are built and added once, and setSuccessView puts the
 * content beneath them. setCurrentState only records a state, so refreshView must follow for the
 * change to show.
 */
package com.zm.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zm.module_base.R

/**
 * Shows the success view in the LOADED state and a plain view for each other state.
 */
class BaseStateView(context: Context) : FrameLayout(context) {

    private var successView: View? = null
    /**
     * Starts as LOADED, so before any success view is set every state view is hidden and the frame
     * is empty.
     */
    private var currentState = BaseStateFragment.LOADED
    private val stateViews: Map<Int, View> = mapOf(
        BaseStateFragment.LOADING to ProgressBar(context),
        BaseStateFragment.LOADERROR to stateText(R.string.state_load_error),
        BaseStateFragment.NETERROR to stateText(R.string.state_net_error),
        BaseStateFragment.NODATA to stateText(R.string.state_no_data)
    )

    init {
        stateViews.values.forEach {
            addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        refreshView()
    }

    private fun stateText(text: Int) = TextView(context).apply { setText(text) }

    fun setSuccessView(view: View) {
        successView?.let { removeView(it) }
        successView = view
        // Index 0 puts the content below the state views in drawing order, and callers can find it
        // as the first child.
        addView(view, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        refreshView()
    }

    fun setCurrentState(state: Int) {
        currentState = state
    }

    fun refreshView() {
        // A state that is neither LOADED nor a key of stateViews hides every child.
        successView?.visibility = if (currentState == BaseStateFragment.LOADED) View.VISIBLE else View.GONE
        stateViews.forEach { (state, view) ->
            view.visibility = if (state == currentState) View.VISIBLE else View.GONE
        }
    }
}
