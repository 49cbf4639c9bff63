/*
 * Concrete binding for fragment_home: mapBindings fills a seven-slot array using the id table, and
 * the private constructor passes six views to ExamBaseBinding and keeps the NestedScrollView root.
 * dirtyFlags, guarded by this object's lock, is set by the constructor and invalidateAll, cleared
 * by executeBindings and checked by hasPendingBindings. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ExamBinding extends ExamBaseBinding {
  public static final SparseIntArray viewIds;

  public final NestedScrollView scrollRoot;

  public long dirtyFlags = -1L;
  static {
    // Slot 0 is the scroll root and slot 1 the content layout, and neither is listed here;
    // label_fb_group in slot 6 becomes ExamBaseBinding's labelText.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.linearLayout1, 2);
    viewIds.put(R.id.progressBar, 3);
    viewIds.put(R.id.listExam, 4);
    viewIds.put(R.id.listProgram, 5);
    viewIds.put(R.id.label_fb_group, 6);
  }
  public ExamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private ExamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) objects[1], (android.widget.TextView) objects[6], (android.widget.LinearLayout) objects[2], (androidx.recyclerview.widget.RecyclerView) objects[4], (androidx.recyclerview.widget.RecyclerView) objects[5], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[3]);
    // contentLayout was assigned by the superclass call, so its tag can only be cleared after that
    // call.
    this.contentLayout.setTag(null);
    this.scrollRoot = (NestedScrollView) objects[0];
    this.scrollRoot.setTag(null);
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
