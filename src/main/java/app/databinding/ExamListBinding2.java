/*
 * Binds a layout that holds a list, an empty-state view and a progress bar. mapBindings fills a
 * four-slot array with the root and three id views, and ListBindingBase keeps the list and the
 * empty view. With no variables, executeBindings() has nothing to apply, and the dirty flags only
 * record a pending first bind or a call to invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ExamListBinding2 extends ListBindingBase  {

    /**
     * Ids map to slots 1 to 3; slot 0 is the root, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.noContent, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.listExam, 3);
    }
    // views

    public final LinearLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;

    public ExamListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ExamListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes listView and slot 1 becomes emptyView; the progress bar in slot 2 is
        // passed on but the base does not store it.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (View) bindings[1]
                , (MaterialProgressBar) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag now that the root is held in rootLayout.
        this.rootLayout.setTag(null);
        // Attaches this binding to its root view for later lookup.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Initial bind bit, cleared by executeBindings() without touching any view.
            dirtyFlags = 1;
        }
        // Defers the first executeBindings() to a scheduled rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings(), and again after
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
      // Sets every bit, so hasPendingBindings() reports true until executeBindings() runs.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false, because this layout declares no variables.
    return false;
  }
}
