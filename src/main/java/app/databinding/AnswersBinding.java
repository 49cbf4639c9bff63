/*
 * Binds the answer-review layout: a static table gives each view id a slot, mapBindings fills an
 * array of views by those slots, and the private constructor hands them to OptionsBaseBinding. A
 * single dirtyFlags field, guarded by this object's lock, records pending work. The constructor
 * and invalidateAll set it and request a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero. No variables or observed fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class AnswersBinding extends OptionsBaseBinding {
  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is left for the root
   * layout, so toolbar gets 1 and list gets 8.
   */
  public static final SparseIntArray viewIds;

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.progressBar, 2);
    viewIds.put(R.id.constraint, 3);
    viewIds.put(R.id.allAns, 4);
    viewIds.put(R.id.rightAns, 5);
    viewIds.put(R.id.wrongAns, 6);
    viewIds.put(R.id.skipped, 7);
    viewIds.put(R.id.list, 8);
  }
  public AnswersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 9 covers slot 0 plus the eight mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private AnswersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) objects[4], (android.widget.RadioGroup) objects[3], (androidx.recyclerview.widget.RecyclerView) objects[8], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[2], (android.widget.RadioButton) objects[5], (android.widget.RadioButton) objects[7], (android.view.View) objects[1], (android.widget.RadioButton) objects[6]);
    // Slot 0 has no id entry and holds the root ConstraintLayout.
    this.rootLayout = (ConstraintLayout) objects[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // The flags stay dirty until executeBindings() runs.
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
