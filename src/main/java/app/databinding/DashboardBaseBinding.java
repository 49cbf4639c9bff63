/*
 * Abstract view holder that extends ViewDataBinding and keeps final references to views of one
 * layout: text labels, two ConstraintLayouts, an ImageView and a divider View. A concrete subclass
 * locates the views and hands them to the constructor. The constructor passes the binding
 * component, root and field count up to ViewDataBinding and copies a subset of the arguments into
 * the public fields. Callers then read those fields directly to fill or style the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class DashboardBaseBinding extends ViewDataBinding {
  public final ConstraintLayout chartLayout;

  public final ConstraintLayout summaryLayout;

  public final View divider;

  public final ImageView iconImage;

  public final TextView labelAverage;

  public final TextView labelCount;

  public final TextView labelDescription;

  public final TextView labelDuration;

  public final TextView labelFailed;

  public final TextView labelPassed;

  public final TextView labelRank;

  public final TextView labelSkipped;

  public final TextView labelStatus;

  public final TextView labelTotal;

  /**
   * Arguments are matched only by position, and most of them are TextViews, so swapping two in a
   * subclass call still compiles but points a field at the wrong view. The super call has to come
   * first, before any field is assigned.
   */
  public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chartIncorrect, ConstraintLayout chartMissing, ConstraintLayout chartPassed,
      TextView labelTotal, TextView labelPassed, TextView labelTotalQuestions,
      TextView labelFailed, TextView labelTotalQuestions2, TextView labelSkipped,
      TextView labelAverage, TextView labelRank, TextView labelDuration, TextView labelStatus,
      TextView labelResultType, TextView labelDescription,
      ConstraintLayout summaryLayout, ConstraintLayout circleLayout, PieChart pieChartResult,
      TextView labelCount, ImageView iconImage, ConstraintLayout chartLayout,
      ConstraintLayout topLayout, TextView labelDuration2, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTotal = labelTotal;
    this.labelPassed = labelPassed;
    this.labelFailed = labelFailed;
    this.labelSkipped = labelSkipped;
    this.labelAverage = labelAverage;
    this.labelRank = labelRank;
    this.labelDuration = labelDuration;
    this.labelStatus = labelStatus;
    this.labelDescription = labelDescription;
    this.summaryLayout = summaryLayout;
    this.labelCount = labelCount;
    this.iconImage = iconImage;
    this.chartLayout = chartLayout;
    this.divider = divider;
  }
}
