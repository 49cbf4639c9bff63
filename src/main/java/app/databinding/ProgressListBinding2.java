/*
 * Binds a layout with a list and a progress bar under a ConstraintLayout root. A three-slot array
 * from mapBindings supplies both views to ProgressListBindingBase, which keeps neither. With no
 * variables, the dirty flags only mark a pending first bind or a call to invalidateAll(), and
 * executeBindings() clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressListBinding2 extends ProgressListBindingBase  {

    /**
     * Slot 1 is the progress bar and slot 2 is the list; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;

    public ProgressListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (MaterialProgressBar) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag once the root is held in rootLayout.
        this.rootLayout.setTag(null);
        // Attaches this binding to its root view for later lookup.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Initial bind bit; executeBindings() only clears it since no views take bound values.
            dirtyFlags = 1;
        }
        // Schedules the first executeBindings() instead of running it in the constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings(), and again after
            // invalidateAll().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets every bit; the next executeBindings() clears them all in one step.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id returns false.
    return false;
  }
}
