/*
 * Concrete binding that maps 20 view slots, keeps the root NestedScrollView and writes text into
 * four counter TextViews. Each counter has its own dirty bit (0x1, 0x2, 0x4, 0x8) and also matches
 * the shared bit 0x10, which the constructor sets. executeBindings tests each counter's mask and
 * writes text built from a null Integer through safeUnbox. setVariable accepts nothing, so only
 * the first bind and invalidateAll cause writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class StatisticsBinding extends StatisticsBaseBinding {
  /**
   * Slots 5–19 are listed by id; slots 0–4 (the root and the four counters) are read by position,
   * and the constructor clears their tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_statistcs2, 5);
    sViewsWithIds.put(R.id.tv_exam_statistics, 6);
    sViewsWithIds.put(R.id.conslay_exam, 7);
    sViewsWithIds.put(R.id.tv_total_exam, 8);
    sViewsWithIds.put(R.id.tv_total_question, 9);
    sViewsWithIds.put(R.id.tv_passed, 10);
    sViewsWithIds.put(R.id.tv_failed, 11);
    sViewsWithIds.put(R.id.piechart_exam_statistics, 12);
    sViewsWithIds.put(R.id.card_performance_statistics, 13);
    sViewsWithIds.put(R.id.tv_performance_statistics, 14);
    sViewsWithIds.put(R.id.linechart_performance_statistics, 15);
    sViewsWithIds.put(R.id.card_daily_statistics, 16);
    sViewsWithIds.put(R.id.tv_daily_statistics, 17);
    sViewsWithIds.put(R.id.spinner_daily_statistics, 18);
    sViewsWithIds.put(R.id.barchart_exam_statistics, 19);
  }

  public long mDirtyFlags = -1L;

  public final NestedScrollView scrollRoot;

  public StatisticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 20 is one past the highest listed slot, 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private StatisticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow StatisticsBaseBinding's order: slot 4 becomes passedCount, slot 3
    // failedCount, slot 1 totalExamCount and slot 2 totalQuestionCount.
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.BarChart) bindings[19]
        , (com.google.android.material.card.MaterialCardView) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.github.mikephil.charting.charts.LineChart) bindings[15]
        , (com.github.mikephil.charting.charts.PieChart) bindings[12]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.scrollRoot = (NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.passedCount.setTag(null);
    this.failedCount.setTag(null);
    this.totalExamCount.setTag(null);
    this.totalQuestionCount.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 16L is bit 0x10, which is part of all four masks below, so the first pass writes every
        // counter.
        mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a bit set during the writes below
    // survives for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // each counter shows the unboxed value of an absent number, i.e. "0"
    if ((dirtyFlags & 0x11L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passedCount, Integer.toString(ViewDataBinding.safeUnbox((Integer) null)));
    }
    // Example: dirtyFlags 0x2 matches only this mask (0x12) and leaves the other three counters
    // untouched, while 0x10 or -1L matches all four.
    if ((dirtyFlags & 0x12L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalQuestionCount, Integer.toString(ViewDataBinding.safeUnbox((Integer) null)));
    }
    if ((dirtyFlags & 0x14L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failedCount, Integer.toString(ViewDataBinding.safeUnbox((Integer) null)));
    }
    if ((dirtyFlags & 0x18L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalExamCount, Integer.toString(ViewDataBinding.safeUnbox((Integer) null)));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or invalidateAll until executeBindings has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // -1L sets every bit, so all four counter masks match on the next pass.
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
