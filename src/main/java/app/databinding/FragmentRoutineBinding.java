/*
 * Abstract base for the same layout. Its constructor takes twelve views in a fixed order, forwards
 * the binding component, root and field count to ViewDataBinding, and keeps four of them in public
 * fields. The static inflate method builds the layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class FragmentRoutineBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than inline, so it is not a compile-time constant and
   * other classes read it at run time instead of copying 0 in.
   */
  public static final int DEFAULT_VALUE;

  public final LinearLayout contentId;

  public final RecyclerView examRunningList;

  public final RecyclerView examUpcomingList;

  public final View noContent;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentRoutineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentId, ConstraintLayout labelExamItem, TextView labelExamRunning,
      TextView labelExamTitle, TextView labelExamUpcoming, ImageView labelProgramIcon,
      LinearLayout linearLayout1, RecyclerView examRunningList, RecyclerView examUpcomingList,
      View noContent, TextView programDetailsId, MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentId = contentId;
    this.examRunningList = examRunningList;
    this.examUpcomingList = examUpcomingList;
    this.noContent = noContent;
  }

  /**
   * DataBindingUtil.inflate is generic, so the return type here fixes the binding type;
   * attachToRoot decides whether the inflated layout is added to root.
   */
  public static FragmentRoutineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.hello_bcs.live_exam.R.layout.fragment_routine, root,
        attachToRoot);
  }
}
