/*
 * Binds a menu layout: a static table maps two view ids to slots, and mapBindings fills a
 * four-slot array. The private constructor passes the two menu views to ViewPairBindingBase and
 * keeps the scroll root and content layout itself. dirtyFlags, guarded by this object's lock, is
 * set by the constructor and invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ContentMenuBinding extends ViewPairBindingBase {
  public static final SparseIntArray viewIds;

  public final NestedScrollView scrollRoot;
  public final ConstraintLayout contentLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    // Slots 0 and 1 have no id entry; they hold the NestedScrollView root and its
    // ConstraintLayout, so the menus start at slot 2.
    viewIds.put(R.id.contentImproveMenu, 2);
    viewIds.put(R.id.contentEarnMenu, 3);
  }
  public ContentMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private ContentMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    // The earn menu (slot 3) is passed first, then the improve menu (slot 2).
    super(bindingComponent, root, 0
        , (View) objects[3], (View) objects[2]);
    this.scrollRoot = (NestedScrollView) objects[0];
    this.scrollRoot.setTag(null);
    this.contentLayout = (ConstraintLayout) objects[1];
    this.contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // Starts with one pending pass so the first check reports work until executeBindings() resets the flags.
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
