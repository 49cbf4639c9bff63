/*
 * Abstract holder for the fragment_home views: the constructor keeps the content layout, the label
 * and the two lists, and inflate creates the binding through the data binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExamBaseBinding extends ViewDataBinding {

	public final ConstraintLayout contentLayout;
	public final TextView labelText;
	public final RecyclerView examList;
	public final RecyclerView programList;
	public static final int layoutId = 0;

	public ExamBaseBinding(Object bindingComponent, View root, int localFieldCount,
		androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView labelText, android.widget.LinearLayout linearLayout1, androidx.recyclerview.widget.RecyclerView listExam
		, androidx.recyclerview.widget.RecyclerView listProgram, me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar) {
			super(bindingComponent, root, localFieldCount);
			this.contentLayout = contentLayout;
			// The LinearLayout and progress bar arguments are accepted but not stored.
			this.labelText = labelText;
			this.examList = listExam;
			this.programList = listProgram;
		}

	/** fragment_home, whose binding is ExamBinding. */
	public static ExamBaseBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot) {
		// The cast succeeds only when the binding created for fragment_home extends
		// ExamBaseBinding; the null argument means no binding component is used.
		return (ExamBaseBinding) ViewDataBinding.inflateInternal(inflater,
				com.hello_bcs.live_exam.R.layout.fragment_home, root, attachToRoot, null);
	}}
