/*
 * Abstract data binding base for the practice exam fragment layout. ViewDataBinding receives the
 * binding component, root and local field count first, and the five view references are then
 * stored as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * This base has the same shape as FragmentLiveExamBinding, with the option layout accepted but not
 * kept.
 */
public abstract class FragmentPracticeExamBinding extends ViewDataBinding {

public final ConstraintLayout contentId;
public final LineChart lineChart;
public final View noContent;
public final MaterialProgressBar progressBar;
public final TextView seeDetailsView;

public static final int layoutId = 0;

public FragmentPracticeExamBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout contentId, com.github.mikephil.charting.charts.LineChart lineChart,
    android.view.View noContent, android.widget.LinearLayout optionLayout,
    me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    android.widget.TextView seeDetailsView) {
  super(bindingComponent, root, localFieldCount);
    this.contentId = contentId;
    this.lineChart = lineChart;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.seeDetailsView = seeDetailsView;
  }

/**
 * Returns the binding that DataBindingUtil generates for the practice layout. With attachToRoot
 * false, the caller adds the view itself; root then only supplies its layout params.
 */
public static FragmentPracticeExamBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
  return androidx.databinding.DataBindingUtil.inflate(inflater, com.hello_bcs.live_exam.R.layout.fragment_practice_exam, root, attachToRoot);
}
}
