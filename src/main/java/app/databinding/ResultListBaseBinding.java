/*
 * Abstract holder for a result list: it keeps the RecyclerView, stores the view passed as
 * noContent in emptyView, and keeps no reference to the progress bar argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResultListBaseBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final View emptyView;
	public static final int layoutId = 0;

	public ResultListBaseBinding(Object bindingComponent, View root, int localFieldCount,
		androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View noContent, me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar) {
			super(bindingComponent, root, localFieldCount);
			this.recyclerView = recyclerView;
			this.emptyView = noContent;
		}}
