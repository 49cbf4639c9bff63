/*
 * Abstract data binding base for the live exam fragment layout. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then keeps the content, chart,
 * empty-state, progress and details views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class FragmentLiveExamBinding extends ViewDataBinding {

public final ConstraintLayout contentId;
public final LineChart lineChart;
public final View noContent;
public final MaterialProgressBar progressBar;
public final TextView seeDetailsView;

public static final int layoutId = 0;

public FragmentLiveExamBinding(Object bindingComponent, View root, int localFieldCount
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
 * DataBindingUtil builds the concrete binding for this layout. When attachToRoot is true the
 * inflated view is added to root; otherwise root only supplies its layout params.
 */
public static FragmentLiveExamBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
  return androidx.databinding.DataBindingUtil.inflate(inflater, com.hello_bcs.live_exam.R.layout.fragment_live_exam, root, attachToRoot);
}
}
