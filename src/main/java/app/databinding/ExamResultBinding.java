/*
 * Declares an abstract data-binding base for an exam result layout. The constructor receives view
 * references from a subclass, forwards the binding component, root and local field count to
 * ViewDataBinding, and keeps the views in public final fields. Several TextViews are stored twice,
 * once under a numbered name and once under an ordinal alias, so a change made through either
 * field lands on the same view. The view model is supplied later through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import app.resultdetails.ResultDetailsViewModel;

public abstract class ExamResultBinding extends ViewDataBinding {

    /**
     * Not final and not assigned by the constructor, so it holds null until something writes it;
     * setViewModel is the declared entry point for supplying it.
     */
    public ResultDetailsViewModel viewModel;
    public final ConstraintLayout constraintLayoutMiddle;
    public final ConstraintLayout constraintLayoutBottom;
    public final ConstraintLayout constraintLayoutResult;
    public final ConstraintLayout constraintLayout4;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final PieChart pieChart;
    public final ImageView imageView;
    public final TextView textView23;
    public final ConstraintLayout constraintLayoutExtraTwo;
    public final ConstraintLayout constraintLayoutExtraThree;
    /**
     * Receives the constructor argument named divider.
     */
    public final View divider6;
    // The bound views under the names the concrete binding uses.
    public final TextView textViewFirst;
    public final TextView textViewSecond;
    public final TextView textViewFourth;
    public final TextView textViewFifth;
    public final TextView textViewSixth;
    public final TextView textViewSeventh;
    public final TextView textViewEighth;
    public final TextView textViewNinth;
    public final TextView textViewTenth;
    /**
     * Unlike the aliases above it, this field takes its own constructor argument rather than
     * sharing a numbered field's view.
     */
    public final ConstraintLayout constraintLayoutExtraOne;

    /**
     * Arguments are matched by position only, and many share the type TextView or
     * ConstraintLayout. Swapping two of them in a subclass still compiles but binds the wrong
     * view.
     */
    public ExamResultBinding(final Object bindingComponent, final View root,
                             final int localFieldCount, final ConstraintLayout constraintLayout,
                             final ConstraintLayout constraintLayoutMiddle, final ConstraintLayout constraintLayout2,
                             final ConstraintLayout constraintLayoutBottom, final ConstraintLayout constraintLayoutResult,
                             final ConstraintLayout constraintLayout4, final ConstraintLayout constraintLayoutTop,
                             final TextView textView, final TextView textView2, final TextView textView3,
                             final TextView textView4, final TextView textView12, final TextView textView13,
                             final TextView textView5, final TextView textView6, final TextView textView7,
                             final TextView textView8, final TextView textView9, final TextView textView10,
                             final TextView textView11, final ConstraintLayout constraintLayoutExtraOne,
                             final PieChart pieChart, final ImageView imageView, final TextView textView23,
                             final ConstraintLayout constraintLayoutExtraTwo, final ConstraintLayout constraintLayoutExtraThree,
                             final TextView textView23Item, final TextView labelTotalExamineText,
                             final TextView labelPassedExamineText, final TextView labelValrimexID,
                             final View divider) {
        // localFieldCount tells ViewDataBinding how many observable local fields to track for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayoutMiddle = constraintLayoutMiddle;
        this.constraintLayoutBottom = constraintLayoutBottom;
        this.constraintLayoutResult = constraintLayoutResult;
        this.constraintLayout4 = constraintLayout4;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.pieChart = pieChart;
        this.imageView = imageView;
        this.textView23 = textView23;
        this.constraintLayoutExtraTwo = constraintLayoutExtraTwo;
        this.constraintLayoutExtraThree = constraintLayoutExtraThree;
        this.divider6 = divider;
        // Each alias points at the same object as a numbered field. For example, textViewFirst and
        // textView7 are one TextView, so text or visibility set through either name shows on that
        // view.
        this.textViewFirst = textView7;
        this.textViewSecond = textView9;
        this.textViewFourth = textView8;
        this.textViewFifth = textView;
        this.textViewSixth = textView2;
        this.textViewSeventh = textView11;
        this.textViewEighth = textView6;
        this.textViewNinth = textView23;
        this.textViewTenth = textView10;
        this.constraintLayoutExtraOne = constraintLayoutExtraOne;
    }


    /**
     * Takes effect only through the concrete binding's implementation.
     */
    public abstract void setViewModel(final ResultDetailsViewModel viewModel);

}
