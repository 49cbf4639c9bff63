/*
 * Binds a layout of a NestedScrollView holding a WebView. The WebView is found by id and passed up
 * to WebViewBinding, while this class keeps the scroll view itself. It binds no expressions and
 * observes no fields, so mDirtyFlags only records whether the first pass, or one requested by
 * invalidateAll(), is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

import androidx.databinding.DataBindingComponent;

public class SyllabusBinding extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelProgramSyllabus, 1);
    }
    public final NestedScrollView syllabusScrollView;
    public long mDirtyFlags;

    public SyllabusBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array has 2 slots: slot 1 is the WebView found by its id, and slot 0 is the scroll
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SyllabusBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange() never receives a field change.
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.syllabusScrollView = (NestedScrollView) bindings[0];
        this.syllabusScrollView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The single startup bit makes the first pass run; executeBindings() then just clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings()
            // returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted.
    return false;
  }
}
