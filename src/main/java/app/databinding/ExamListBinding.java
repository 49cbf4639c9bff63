/*
 * Concrete binding for a layout made of a root ConstraintLayout, a LinearLayout, text and image
 * views, two RecyclerViews and a MaterialProgressBar. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a 13-slot array, placing id-bearing views by
 * sViewsWithIds. The private constructor casts each slot and hands it to FragmentRoutineBinding in
 * that class's parameter order. No variables are bound, so executeBindings only clears the dirty
 * flags, and outside code fills the views through the inherited fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ExamListBinding extends FragmentRoutineBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not listed because the
   * constructor reads it as the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.noContent, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.contentId, 3);
    sViewsWithIds.put(R.id.labelExamItem, 4);
    sViewsWithIds.put(R.id.linearLayout1, 5);
    sViewsWithIds.put(R.id.labelExamTitle, 6);
    sViewsWithIds.put(R.id.labelProgramIcon, 7);
    sViewsWithIds.put(R.id.programDetailsId, 8);
    sViewsWithIds.put(R.id.labelExamRunning, 9);
    sViewsWithIds.put(R.id.listExamRunning, 10);
    sViewsWithIds.put(R.id.labelExamUpcoming, 11);
    sViewsWithIds.put(R.id.listExamUpcoming, 12);
  }

  /**
   * Bitmask of pending work: -1L marks every bit dirty and 0 means up to date; every read and
   * write happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ExamListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 13 must exceed the highest slot in sViewsWithIds (12) so that every listed view fits in the
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private ExamListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from that
    // view later.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
