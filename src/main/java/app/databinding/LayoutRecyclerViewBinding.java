package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

/**
 * Base binding of layout_recycler_view: a list plus the view shown when the list has nothing to
 * show.
 */
public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {
	public final RecyclerView list;
	/**
	 * This is typed as a plain View, so the empty-state view may be any widget kind in the layout.
	 */
	public final View noContent;
	/**
	 * Inflates layout_recycler_view and casts the result, so that layout must produce a
	 * LayoutRecyclerViewBinding or the cast fails.
	 */
	public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater
			, ViewGroup root, boolean attachToRoot) {
			// The default component is read but the layout is inflated without one.
			androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
			// The component passed is null, not defaultComponent.
			return (LayoutRecyclerViewBinding)ViewDataBinding
				.inflateInternal(inflater, R.layout.layout_recycler_view, root, attachToRoot, null);
		}
	/**
	 * The progress bar parameter is accepted but not stored.
	 */
	public LayoutRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount,
		androidx.recyclerview.widget.RecyclerView list, android.view.View noContent, me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar) {
			super(bindingComponent, root, localFieldCount);
			this.list = list;
			this.noContent = noContent;
		}}
