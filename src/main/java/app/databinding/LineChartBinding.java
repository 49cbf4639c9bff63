/*
 * Binds a chart screen: six view ids are mapped to slots 1 to 6, and mapBindings fills a
 * seven-slot array. The private constructor passes those views, cast to their layout types, to
 * FragmentLiveExamBinding and keeps the root ConstraintLayout. dirtyFlags, guarded by this
 * object's lock, is set by the constructor and invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class LineChartBinding extends FragmentLiveExamBinding {
  public static final SparseIntArray viewIds;

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.noContent, 1);
    viewIds.put(R.id.progressBar, 2);
    viewIds.put(R.id.contentId, 3);
    viewIds.put(R.id.optionLayout, 4);
    viewIds.put(R.id.lineChart, 5);
    viewIds.put(R.id.seeDetailsView, 6);
  }
  public LineChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private LineChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    // The superclass takes the views in a different order from the slots: contentId (3), lineChart
    // (5), noContent (1), optionLayout (4), progressBar (2), then seeDetailsView (6) as a
    // TextView.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) objects[3], (com.github.mikephil.charting.charts.LineChart) objects[5], (android.view.View) objects[1], (android.widget.LinearLayout) objects[4], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[2], (android.widget.TextView) objects[6]);
    this.rootLayout = (ConstraintLayout) objects[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // One pending pass stays until executeBindings() clears the flags.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * With 0 passed to the superclass as the observed-field count, there is nothing to react to, so
   * false is returned.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int userBit) {
    return false ;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
