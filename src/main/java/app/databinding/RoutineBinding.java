/*
 * Binds the routine layout: progressBar and routine_recycler_view map to slots 1 and 2, and the
 * private constructor passes them to RoutineBaseBinding. The ConstraintLayout root from slot 0
 * stays here. dirtyFlags, guarded by this object's lock, is set by the constructor and
 * invalidateAll, cleared by executeBindings and checked by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class RoutineBinding extends RoutineBaseBinding {
  public static final SparseIntArray viewIds;

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.progressBar, 1);
    viewIds.put(R.id.routine_recycler_view, 2);
  }
  public RoutineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots; a view of the wrong type in any slot makes the casts in the private constructor
    // throw.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private RoutineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    super(bindingComponent, root, 0
        , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[1], (androidx.recyclerview.widget.RecyclerView) objects[2]);
    this.rootLayout = (ConstraintLayout) objects[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // The first pass stays pending until executeBindings() resets the flags to zero.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flags; no view receives a value here.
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
   * Returns false because no fields are observed, with 0 passed as the count.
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
