/*
 * Swipe-to-refresh container that yields horizontal drags to its children. Each down event records
 * the touch point. On a move, it declines to intercept when the pointer has gone sideways past the
 * touch slop and more sideways than vertically. Every other event uses the standard refresh
 * interception.
 */
package com.valrimex.job_preparation.screens

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    /**
     * Distance in pixels, scaled for the display, that a move must exceed before it counts as a
     * drag. Set once in init.
     */
    private val touchSlop: Int

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = MotionEvent.obtain(ev).x
                downY = MotionEvent.obtain(ev).y
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(ev.x - downX)
                val yDiff = Math.abs(ev.y - downY)
                // Horizontal drags are left to the child views
                if (xDiff > touchSlop && xDiff > yDiff) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
    }
}
