/*
 * Binds the result list layout: noContent, progressBar and listResult map to slots 1 to 3, and the
 * private constructor passes them to ResultListBaseBinding. The LinearLayout root from slot 0 is
 * kept here. dirtyFlags, guarded by this object's lock, is set by the constructor and
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class ResultListBinding extends ResultListBaseBinding {
	public static final SparseIntArray viewIds;

	public final LinearLayout rootLayout;

	public long dirtyFlags = -1L;
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.noContent, 1);
		viewIds.put(R.id.progressBar, 2);
		// The listResult view becomes the base class's recyclerView, and noContent becomes
		// emptyView.
		viewIds.put(R.id.listResult, 3);
	}
	public ResultListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: the root plus the three mapped ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
	}
	// Receives the views already looked up from the layout.
	private ResultListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) objects[3], (android.view.View) objects[1], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) objects[2]);
		this.rootLayout = (LinearLayout) objects[0];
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
      // All bits are set, so hasPendingBindings returns true until the requested rebind clears
      // them.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
