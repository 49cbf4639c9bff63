/*
 * Abstract base for a layout with bar, line and pie charts, three cards, a spinner and many text
 * labels. The constructor takes them in a fixed order and keeps four count TextViews in public
 * fields, which subclasses write into.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

public abstract class StatisticsBaseBinding extends ViewDataBinding {
  public final TextView passedCount;

  public final TextView failedCount;

  public final TextView totalExamCount;

  public final TextView totalQuestionCount;

  /**
   * The four stored TextViews sit in the middle of the list, right after the spinner; the trailing
   * labels are also TextViews, so moving an argument compiles but ties a field to the wrong label.
   */
  public StatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barchartExamStatistics, MaterialCardView cardDailyStatistics,
      MaterialCardView cardPerformanceStatistics, MaterialCardView cardStatistcs2,
      ConstraintLayout conslayExam, LineChart linechartPerformanceStatistics,
      PieChart piechartExamStatistics, AppCompatSpinner spinnerDailyStatistics,
      TextView passedCount, TextView failedCount, TextView totalExamCount,
      TextView totalQuestionCount, TextView tvDailyStatistics, TextView tvExamStatistics,
      TextView tvFailed, TextView tvPassed, TextView tvPerformanceStatistics,
      TextView tvTotalExam, TextView tvTotalQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passedCount = passedCount;
    this.failedCount = failedCount;
    this.totalExamCount = totalExamCount;
    this.totalQuestionCount = totalQuestionCount;
  }
}
