/*
 * Linear layout manager whose smooth scrolls end with the target item centered.
 * smoothScrollToPosition hands each request to a CenterSmoothScroller, which overrides the fit
 * distance so the view's center lands on the box center rather than an edge.
 */
package com.valrimex.job_preparation.screens

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Scrolls so that the view's center meets the center of the box
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Example: a box of 0..1000 and a view of 100..200 give 500 + (0 - 50) - 100 = 350,
            // which moves the view's center from 150 to 500. snapPreference is ignored.
            return (boxEnd - boxStart) / 2 + (boxStart - (viewEnd - viewStart) / 2) - viewStart
        }
    }
}
