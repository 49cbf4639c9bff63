/*
 * Binds the answer list layout. The constructor walks the inflated tree once and resolves the root
 * and eight id-bearing views into a nine-slot array. The superclass constructor unpacks that
 * array, and the constructor then schedules a first bind. There are no variables or observed
 * fields, so the dirty-flag methods only track whether that bind, or one asked for by
 * invalidateAll(), is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AnswerListBinding extends AnswerSummaryBinding  {

    /**
     * Maps each layout id to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, which is found by its binding tag instead of an id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.constraint, 3);
        sViewsWithIds.put(R.id.allAns, 4);
        sViewsWithIds.put(R.id.rightAns, 5);
        sViewsWithIds.put(R.id.wrongAns, 6);
        sViewsWithIds.put(R.id.skipped, 7);
        sViewsWithIds.put(R.id.list, 8);
    }
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;

    public AnswerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root and indices 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AnswerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared at that id, so swapping a view type in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, 0, (RadioButton) bindings[4], (RadioGroup) bindings[3],
                (RecyclerView) bindings[8], (MaterialProgressBar) bindings[2], (RadioButton) bindings[5],
                (RadioButton) bindings[7], (View) bindings[1], (RadioButton) bindings[6]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, now that the view is held
        // in rootLayout.
        this.rootLayout.setTag(null);
        // Stores this binding on its root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks the one initial bind; executeBindings() has nothing to set and just clears it.
            dirtyFlags = 1;
        }
        // Schedules executeBindings() for later instead of running it during construction.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings() and invalidateAll() use to
        // write them.
        synchronized(this) {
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
      // Sets every bit, so hasPendingBindings() stays true until the scheduled executeBindings()
      // clears them.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is reported as unhandled.
    return false;
  }
}
