/*
 * Resolves Android layout resource ids to the binding classes that wrap their views. A static
 * SparseIntArray turns each R.layout id into a small internal code. getDataBinder switches on that
 * code, checks the root view's tag and constructs the matching binding. getLayoutId runs the
 * reverse path, from a tag string back to a layout id, through reflection over R.layout.
 * collectDependencies adds the data binding library's own mapper.
 */
package com.valrimex.job_preparation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AnswerListBinding;
import app.databinding.AnswersBinding;
import app.databinding.ContentMenuBinding;
import app.databinding.ExamBinding;
import app.databinding.ExamListBinding;
import app.databinding.ExamListBinding2;
import app.databinding.ExamResultBinding2;
import app.databinding.ItemDetailBinding;
import app.databinding.LauncherBinding;
import app.databinding.LineChartBinding;
import app.databinding.LineChartDetailBinding;
import app.databinding.ListContentBinding;
import app.databinding.LoginIntroBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressListBinding2;
import app.databinding.ProgressRecyclerBinding;
import app.databinding.RankBinding;
import app.databinding.RankingBinding;
import app.databinding.ResultListBinding;
import app.databinding.RoutineBinding;
import app.databinding.ShareResultBinding;
import app.databinding.StatisticsBinding;
import app.databinding.SyllabusBinding;
import app.util.text.Strings;

import com.hello_bcs.live_exam.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns views of the 24 listed layouts into bindings. A layout id absent from the lookup gives
 * null from both getDataBinder methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so 0 must
   * never name a real layout. Adding a layout takes a new constant, a put below and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMERITLIST = 2;

  private static final int LAYOUT_ACTIVITYQUIZ = 3;

  private static final int LAYOUT_ACTIVITYRESULTDETAILS = 4;

  private static final int LAYOUT_ACTIVITYRESULTDETAILSNEW = 5;

  private static final int LAYOUT_FRAGMENTALLANSWER = 6;

  private static final int LAYOUT_FRAGMENTARCHIVE = 7;

  private static final int LAYOUT_FRAGMENTEXAM = 8;

  private static final int LAYOUT_FRAGMENTGLOBALROUTINE = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTLIVEEXAM = 11;

  private static final int LAYOUT_FRAGMENTPRACTICEEXAM = 12;

  private static final int LAYOUT_FRAGMENTRESULT = 13;

  private static final int LAYOUT_FRAGMENTRIGHTANSWER = 14;

  private static final int LAYOUT_FRAGMENTROUTINE = 15;

  private static final int LAYOUT_FRAGMENTSKIPPEDQUESTION = 16;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 17;

  private static final int LAYOUT_FRAGMENTSYLLABUS = 18;

  private static final int LAYOUT_FRAGMENTUSER = 19;

  private static final int LAYOUT_FRAGMENTWRONGANSWER = 20;

  private static final int LAYOUT_ITEMLAUNCHERSCREEN = 21;

  private static final int LAYOUT_ITEMMERIT = 22;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 23;

  /**
   * Highest code, equal to the number of entries, which is also the initial capacity given to the
   * lookup below.
   */
  private static final int LAYOUT_LAYOUTRECYCLERVIEWNEW = 24;

  /**
   * Sized for exactly the 24 puts in the static block, so filling it does not need to grow its
   * arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Keys are R.layout ids, values the constants above. Two layouts sharing a value would make getDataBinder
    // build the wrong binding for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merit_list, LAYOUT_ACTIVITYMERITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_details, LAYOUT_ACTIVITYRESULTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_details_new, LAYOUT_ACTIVITYRESULTDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_answer, LAYOUT_FRAGMENTALLANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive, LAYOUT_FRAGMENTARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam, LAYOUT_FRAGMENTEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_routine, LAYOUT_FRAGMENTGLOBALROUTINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_exam, LAYOUT_FRAGMENTLIVEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_exam, LAYOUT_FRAGMENTPRACTICEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_right_answer, LAYOUT_FRAGMENTRIGHTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routine, LAYOUT_FRAGMENTROUTINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skipped_question, LAYOUT_FRAGMENTSKIPPEDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_syllabus, LAYOUT_FRAGMENTSYLLABUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_answer, LAYOUT_FRAGMENTWRONGANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_launcher_screen, LAYOUT_ITEMLAUNCHERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merit, LAYOUT_ITEMMERIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view_new, LAYOUT_LAYOUTRECYCLERVIEWNEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry; the list holds the data binding library's base adapters
    // mapper as this mapper's only dependency and is built anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Checks run in order: an unknown layout id returns null, a known id whose view has no tag
   * throws RuntimeException, and a tag other than the expected "layout/<name>_0" throws
   * IllegalArgumentException; only an exact match builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.fragment_home reads as 10 and selects LAYOUT_FRAGMENTHOME; with tag
    // "layout/fragment_home_0" the result is an ExamBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unlisted layouts may carry any tag or
      // none.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup holds, 1 through 24, has a case here; a code with no case would
      // fall out of the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is the receiver of equals, so a non-String tag fails the match and reaches
          // the IllegalArgumentException rather than a cast error; the "_0" suffix must match too,
          // so "layout/activity_login_1" is rejected.
          if("layout/activity_login_0".equals(tag)) {
            return new LoginIntroBinding(bindingComponent, view);
          }
          // The received tag is passed to Strings.concatObject with the fixed text to form the
          // exception message.
          throw new IllegalArgumentException(Strings.concatObject("The tag for activity_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMERITLIST: {
          if("layout/activity_merit_list_0".equals(tag)) {
            // Binding class names here do not follow the layout names; activity_merit_list builds
            // RankingBinding, so renaming either side means editing this case.
            return new RankingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for activity_merit_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYQUIZ: {
          if("layout/activity_quiz_0".equals(tag)) {
            return new ItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for activity_quiz is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESULTDETAILS: {
          if("layout/activity_result_details_0".equals(tag)) {
            // activity_result_details and activity_result_details_new are separate layouts with
            // separate bindings, ShareResultBinding and ExamResultBinding2; equals compares the
            // whole tag, so the _new suffix decides which one is built.
            return new ShareResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for activity_result_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESULTDETAILSNEW: {
          if("layout/activity_result_details_new_0".equals(tag)) {
            return new ExamResultBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for activity_result_details_new is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALLANSWER: {
          if("layout/fragment_all_answer_0".equals(tag)) {
            return new AnswerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_all_answer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTARCHIVE: {
          if("layout/fragment_archive_0".equals(tag)) {
            // fragment_archive builds ExamListBinding2, while fragment_routine, further down,
            // builds ExamListBinding; they are distinct classes despite the shared stem.
            return new ExamListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_archive is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEXAM: {
          if("layout/fragment_exam_0".equals(tag)) {
            return new ContentMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_exam is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGLOBALROUTINE: {
          if("layout/fragment_global_routine_0".equals(tag)) {
            return new RoutineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_global_routine is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new ExamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_home is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLIVEEXAM: {
          if("layout/fragment_live_exam_0".equals(tag)) {
            // fragment_live_exam and fragment_practice_exam pair with LineChartBinding and
            // LineChartDetailBinding respectively.
            return new LineChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_live_exam is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPRACTICEEXAM: {
          if("layout/fragment_practice_exam_0".equals(tag)) {
            return new LineChartDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_practice_exam is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if("layout/fragment_result_0".equals(tag)) {
            return new ResultListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_result is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRIGHTANSWER: {
          if("layout/fragment_right_answer_0".equals(tag)) {
            // fragment_right_answer builds ProgressListBinding and fragment_wrong_answer builds
            // ProgressListBinding2, so swapping these cases would hand each fragment the other's
            // binding type.
            return new ProgressListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_right_answer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTROUTINE: {
          if("layout/fragment_routine_0".equals(tag)) {
            return new ExamListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_routine is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSKIPPEDQUESTION: {
          if("layout/fragment_skipped_question_0".equals(tag)) {
            // fragment_skipped_question uses ProgressRecyclerBinding, a third class separate from
            // the two progress list bindings.
            return new ProgressRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_skipped_question is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSTATISTICS: {
          if("layout/fragment_statistics_0".equals(tag)) {
            return new StatisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_statistics is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSYLLABUS: {
          if("layout/fragment_syllabus_0".equals(tag)) {
            return new SyllabusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_syllabus is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTUSER: {
          if("layout/fragment_user_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_user is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWRONGANSWER: {
          if("layout/fragment_wrong_answer_0".equals(tag)) {
            return new ProgressListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for fragment_wrong_answer is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMLAUNCHERSCREEN: {
          if("layout/item_launcher_screen_0".equals(tag)) {
            return new LauncherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for item_launcher_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMERIT: {
          if("layout/item_merit_0".equals(tag)) {
            return new RankBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for item_merit is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if("layout/layout_recycler_view_0".equals(tag)) {
            // layout_recycler_view builds ListContentBinding and layout_recycler_view_new builds
            // AnswersBinding; as with the result details pair, only the exact tag tells them
            // apart.
            return new ListContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for layout_recycler_view is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTRECYCLERVIEWNEW: {
          if("layout/layout_recycler_view_new_0".equals(tag)) {
            return new AnswersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concatObject("The tag for layout_recycler_view_new is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in the lookup, since every known code either returns
    // a binding or throws.
    return null;
  }

  /**
   * Multi-view variant: a null or empty array returns null at once; for a known layout only the
   * first view's tag is checked, and a missing tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this variant builds no binding for any layout
    // in the table.
    return null;
  }

  /**
   * Returns the R.layout id for a tag naming one of the 24 bound layouts. It returns 0 for a null
   * tag, a tag not shaped as "layout/<name>_0", a name with no R.layout field, a layout outside
   * the lookup, or a reflection access failure.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags read "layout/<name>_0"; only the bound layouts above are known.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, so
    // "layout/fragment_home_0" gives "fragment_home"; the shortest accepted tag, "layout/_0",
    // gives an empty name that matches no field, so the indices never cross.
    String name = tag.substring(7, tag.length() - 2);
    // R.layout fields are static ints, so getInt(null) reads them without an instance; the scan
    // walks every layout field on each call.
    for (java.lang.reflect.Field field : R.layout.class.getFields()) {
      try {
        // A field with the right name is still rejected if its id is not in the lookup, so layouts
        // without a binding here give 0.
        if (field.getName().equals(name) && INTERNAL_LAYOUT_ID_LOOKUP.get(field.getInt(null)) > 0) {
          return field.getInt(null);
        }
      } catch (IllegalAccessException e) {
        // An access failure on any field ends the whole scan with 0 instead of trying the
        // remaining fields.
        return 0;
      }
    }
    return 0;
  }

  /**
   * Returns null for every id, so callers get no name for any BR value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables by BR id.
    return null;
  }
}
