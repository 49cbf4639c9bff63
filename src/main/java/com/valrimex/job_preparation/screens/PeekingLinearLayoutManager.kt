/*
 * Linear layout manager that sizes each child along the scroll axis to a fraction of the manager's
 * inner space, so part of the next item stays visible. Every way RecyclerView creates layout
 * params runs through applyPeekSize. It overwrites the width (horizontal) or the height (vertical)
 * and leaves the other dimension as given.
 */
package com.valrimex.job_preparation.screens

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fraction of the inner size that each item takes along the scroll axis.
     */
    private val peekRatio: Float = 0.9f

    // Items take only part of the available space so the next one peeks in
    private fun applyPeekSize(p: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            HORIZONTAL -> p.width =
                ((width - paddingLeft - paddingRight) * peekRatio).toInt()
            VERTICAL -> p.height =
                ((height - paddingTop - paddingBottom) * peekRatio).toInt()
        }
        return p
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPeekSize(
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(c, attrs)!!)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(lp))
    }
}
