/*
 * Binds a list layout for LayoutRecyclerViewBinding: three view ids map to slots 1 to 3. The
 * private constructor passes the list, the empty-content view and the progress bar up, and keeps
 * the ConstraintLayout root from slot 0. dirtyFlags, guarded by this object's lock, is set by the
 * constructor and invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ListContentBinding extends LayoutRecyclerViewBinding {
  public static final SparseIntArray viewIds;

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.noContent, 1);
    viewIds.put(R.id.progressBar, 2);
    viewIds.put(R.id.list, 3);
  }
  public ListContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private ListContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    // The list comes from slot 3 and noContent from slot 1; the superclass stores those two and
    // not the progress bar.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) objects[3], (android.view.View) objects[1], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[2]);
    this.rootLayout = (ConstraintLayout) objects[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // The first pass is marked pending until executeBindings().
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
    // Reading under the same lock as the writers ensures a value set on another thread is seen.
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
