/*
 * Concrete binding for a layout whose root ConstraintLayout holds a progress bar and a list. It
 * maps three slots, keeps only the root in rootLayout and binds no variables. The constructor
 * stores itself on the root view and schedules one bind; after that, executeBindings just resets
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ProgressListBinding extends ProgressListBaseBinding {
  /**
   * Slot 1 is the progress bar and slot 2 the list, and these numbers must match the casts in the
   * private constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.list, 2);
  }

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the binding be looked up from its root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x1 is the only initial-bind flag. Nothing reads it in executeBindings(), which simply clears it.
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
    // -1L sets every bit, so hasPendingBindings stays true until the scheduled executeBindings
    // clears it.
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
