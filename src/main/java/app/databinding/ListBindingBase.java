/*
 * Abstract base for list screens. It keeps the resolved list and empty-state views and offers a
 * static inflate() that returns the binding created for its layout. The progress bar argument is
 * accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ListBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final RecyclerView listView;

    public final View emptyView;


    public ListBindingBase(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listView, View noContent, MaterialProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        // The view passed as noContent is exposed to callers as emptyView.
        this.emptyView = noContent;
    }

    /** The list of the archive tab ({@code listExam} of {@code fragment_archive}). */
    public RecyclerView getListExam() {
        return listView;
    }

    /** Inflates the archive tab's layout, {@code fragment_archive}, bound by {@link ExamListBinding2}. */
    public static ListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate creates the binding registered for the layout and returns it
        // typed as the type the caller expects.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.hello_bcs.live_exam.R.layout.fragment_archive, root, attachToRoot);
    }
}
