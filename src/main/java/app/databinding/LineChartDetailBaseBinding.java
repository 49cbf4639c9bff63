package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * This base has the same shape as LineChartBaseBinding, with the option layout accepted but not
 * kept.
 */
public abstract class LineChartDetailBaseBinding extends ViewDataBinding {

public final ConstraintLayout contentLayout;
public final LineChart chart;
public final View emptyView;
public final MaterialProgressBar progressBar;
public final TextView label;

/**
 * Always zero, so it cannot be used as a layout resource.
 */
public static final int layoutId = 0;

public LineChartDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.github.mikephil.charting.charts.LineChart lineChart,
    android.view.View noContent, android.widget.LinearLayout optionLayout,
    me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    android.widget.TextView seeDetailsView) {
  super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    // The fields are renamed: lineChart becomes chart, noContent becomes emptyView, and
    // seeDetailsView becomes label.
    this.chart = lineChart;
    this.emptyView = noContent;
    this.progressBar = progressBar;
    this.label = seeDetailsView;
  }}
