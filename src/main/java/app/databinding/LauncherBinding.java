/*
 * Binds the launcher layout: an image and a title text are mapped to slots 1 and 2 and passed to
 * ImageTextBindingBase, and the ConstraintLayout root in slot 0 is kept here. dirtyFlags, guarded
 * by this object's lock, marks pending work; executeBindings clears it and binds no values to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class LauncherBinding extends ImageTextBindingBase {
  public static final SparseIntArray viewIds;

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.launcherImageId, 1);
    viewIds.put(R.id.launcherTitleTextId, 2);
  }
  public LauncherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped views. A view of another type in a slot makes the
    // casts in the private constructor throw ClassCastException.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private LauncherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    super(bindingComponent, root, 0
        , (ImageView) objects[1], (TextView) objects[2]);
    this.rootLayout = (ConstraintLayout) objects[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // Only bit 0 is set, so one pending pass marks the binding dirty until executeBindings() clears it.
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
    // Asks the library to schedule a rebind, which runs executeBindings and clears all 64 bits set
    // above.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
