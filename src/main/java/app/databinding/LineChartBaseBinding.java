package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Base for the line chart card; it keeps the content, chart, empty view, progress bar and label,
 * but not the option layout.
 */
public abstract class LineChartBaseBinding extends ViewDataBinding {

public final ConstraintLayout contentLayout;
public final LineChart chart;
public final View emptyView;
public final MaterialProgressBar progressBar;
public final TextView label;

/**
 * Always zero, so it cannot be used as a layout resource.
 */
public static final int layoutId = 0;

public LineChartBaseBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.github.mikephil.charting.charts.LineChart lineChart,
    android.view.View noContent, android.widget.LinearLayout optionLayout,
    me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    android.widget.TextView seeDetailsView) {
  super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    // The fields are renamed from their parameters: lineChart becomes chart, noContent becomes
    // emptyView, and seeDetailsView becomes label.
    this.chart = lineChart;
    this.emptyView = noContent;
    this.progressBar = progressBar;
    this.label = seeDetailsView;
  }}
