package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding for the exam list screen, with running and upcoming lists, a content container and a
 * no-content placeholder.
 */
public abstract class ExamListBaseBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, not at declaration, and fixed at 0.
   */
  public static final int DEFAULT_VALUE;

  public final LinearLayout contentLayout;

  public final RecyclerView examRunningList;

  public final RecyclerView examUpcomingList;

  public final View noContent;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Labels, icons, the inner linear layout and the progress bar are accepted but not stored. Only
   * the four fields below are retained. Parameter order must follow the subclass casts.
   */
  public ExamListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ConstraintLayout labelExamItem, TextView labelExamRunning,
      TextView labelExamTitle, TextView labelExamUpcoming, ImageView labelProgramIcon,
      LinearLayout linearLayout1, RecyclerView examRunningList, RecyclerView examUpcomingList,
      View noContent, TextView programDetailsId, MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.examRunningList = examRunningList;
    this.examUpcomingList = examUpcomingList;
    this.noContent = noContent;
  }
}
