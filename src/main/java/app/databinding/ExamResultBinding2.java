/*
 * Binds the exam result screen to a ResultDetailsViewModel. Eight LiveData fields are observed as
 * local sources 0 to 7, and each change sets one bit in dirtyFlags through onFieldChange(). A
 * rebind then runs executeBindings(), which snapshots and clears the flags, re-reads only the
 * sources whose bits are set, and moves the observers to the current LiveData objects. It then
 * pushes text, visibility, click listeners and a cup drawable into the views. setViewModel() marks
 * every source dirty, and three reusable listener objects forward clicks to whichever view model
 * was bound last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resultdetails.ResultDetailsViewModel;
import app.ui.ImageBindingAdapters;

import com.github.mikephil.charting.charts.PieChart;
import com.hello_bcs.live_exam.R;

import java.util.Objects;

/**
 * Concrete binding for ExamResultBinding; the superclass holds the view fields and the viewModel
 * field that this class fills and reads.
 */
public class ExamResultBinding2 extends ExamResultBinding {

    /**
     * Ids 14 to 30 are views that are only passed to the superclass. Slots 1 to 13 hold views that
     * receive bound values and are found by their binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.mainBody, 15);
        sViewsWithIds.put(R.id.shareResultLayout, 16);
        sViewsWithIds.put(R.id.constraintLayout1, 17);
        sViewsWithIds.put(R.id.constraintLayout2, 18);
        sViewsWithIds.put(R.id.constraintLayout3, 19);
        sViewsWithIds.put(R.id.textView23, 20);
        sViewsWithIds.put(R.id.labelDotID, 21);
        sViewsWithIds.put(R.id.textView34, 22);
        sViewsWithIds.put(R.id.labelDotID1, 23);
        sViewsWithIds.put(R.id.textView45, 24);
        sViewsWithIds.put(R.id.labelDotID2, 25);
        sViewsWithIds.put(R.id.textView56, 26);
        sViewsWithIds.put(R.id.labelDotID3, 27);
        sViewsWithIds.put(R.id.pieChart, 28);
        sViewsWithIds.put(R.id.labelValrimexID, 29);
        sViewsWithIds.put(R.id.constraintLayout7, 30);
    }

    /**
     * One bit per watched source as listed in the flag mapping below; bits 10 and up are set only
     * inside executeBindings() to pick the cup drawable and visibility branch.
     */
    public long dirtyFlags = -1L;
    /**
     * Each listener is created on the first bind that has a non-null view model and is reused
     * afterwards; later binds only swap the viewModel field inside it.
     */
    public ExamResultBinding2.ShareClickListener shareListener;
    public ExamResultBinding2.ToggleClickListener toggleListener;
    public ExamResultBinding2.ReviewClickListener reviewListener;

    public ExamResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 slots: the root at 0, tagged bound views at 1 to 13, and id-only views at 14 to 30
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private ExamResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 as the local field count, one per LiveData source 0 to 7 handled in onFieldChange().
        super(bindingComponent, root, 8, (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[30], (TextView) bindings[13],
                (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[25],
                (TextView) bindings[27], (TextView) bindings[29], (TextView) bindings[12], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[10],
                (ConstraintLayout) bindings[15], (PieChart) bindings[28], (ImageView) bindings[1],
                (TextView) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[16],
                (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[26],
                (View) bindings[14]);
        // Slots 0 to 13 were located by their binding tags rather than by id, and clearing those
        // tags leaves each resolved view untagged.
        super.constraintLayoutMiddle.setTag(null);
        super.constraintLayoutBottom.setTag(null);
        super.constraintLayoutResult.setTag(null);
        super.textViewFirst.setTag(null);
        super.textViewSecond.setTag(null);
        super.textViewFourth.setTag(null);
        super.textViewFifth.setTag(null);
        super.textViewSixth.setTag(null);
        super.textViewSeventh.setTag(null);
        super.textViewEighth.setTag(null);
        super.textViewNinth.setTag(null);
        super.imageView.setTag(null);
        super.textViewTenth.setTag(null);
        super.constraintLayoutExtraOne.setTag(null);
        // Registers this binding on its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 512 is 0x200, the initial full-bind bit; every mask tested in executeBindings() includes 0x200 or
            // derives from one that does, so the first pass fills every view.
            dirtyFlags = 512;
        }
        // Schedules the first executeBindings(), which runs with only the 0x200 bit set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that onFieldChange(), setViewModel() and executeBindings()
            // use when they change the flags.
            return (dirtyFlags != 0);
        }
    }

    /**
     * Called when an observed LiveData changes. sourceId is the local field id that
     * executeBindings() passed to updateLiveDataRegistration(), so case n sets bit 1 << n.
     * Returning true asks the base class for a rebind.
     */
    @Override
    public boolean onFieldChange(int sourceId, Object sender, int index) {
        // Example: a new score value arrives as source 2 and sets 0x4. The next executeBindings()
        // then runs only the blocks whose masks include 0x4, so it re-reads score and rewrites
        // textViewEighth without touching the other views.
        switch (sourceId) {
            case 0: {
                final LiveData<Boolean> source = (LiveData<Boolean>) sender;
                {
                    // Only field id 0 marks the source dirty; any other id returns false, so no
                    // rebind is requested.
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        // OR-ing keeps the bits that other sources set before the pending rebind
                        // ran, so several changes are applied together in one pass.
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
            }
            case 1: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
            }
            case 2: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
            }
            case 3: {
                final LiveData<Integer> source = (LiveData<Integer>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
            }
            case 4: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            }
            case 5: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            }
            case 6: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
            }
            case 7: {
                final LiveData<String> source = (LiveData<String>) sender;
                {
                    if (index != 0) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
            }
            default:
                // Unknown source ids are ignored and trigger no rebind.
                return false;
        }
    }

    @Override
    public void setViewModel(ResultDetailsViewModel viewModel) {
        // Setting a new view model marks bit 0x100, which every source mask in executeBindings() includes, so
        // all fields are re-read and observers moved to the new LiveData objects.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        // Schedules the rebind that re-reads every source from the new view model.
        requestRebind();
    }

    // Applies the changed view-model values to the views.
    @Override
    public void executeBindings() {
        // Works on a local copy of the flags. The field is cleared under the lock, so a change
        // that arrives during this pass sets fresh bits and causes another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, and a null view model leaves the reads below at
        // those defaults. Texts then become null, the submitted sections become GONE, the click
        // listeners become null, and the image falls through the chain to ic_cup1.
        boolean isThird = false;
        Integer viewModelCorrectGetValue = null;
        int viewModelCorrectGetValueInt = 0;
        int viewModelIsSubmittedViewVISIBLEViewGONE = 0;
        ExamResultBinding2.ShareClickListener viewModelShareClickAndroidViewViewOnClickListener = null;
        String viewModelInstructionsGetValue = null;
        String viewModelScoreGetValue = null;
        boolean viewModelCorrectGetValueBoolean1 = false;
        String viewModelSubtitleGetValue = null;
        boolean viewModelCorrectGetValueBoolean2 = false;
        String viewModelDateGetValue = null;
        String viewModelPercentageGetValue = null;
        LiveData<Integer> viewModelCorrect = null;
        ExamResultBinding2.ToggleClickListener viewModelToggleClickAndroidViewViewOnClickListener = null;
        ExamResultBinding2.ReviewClickListener viewModelReviewClickAndroidViewViewOnClickListener = null;
        boolean viewModelCorrectGetValue2 = false;
        String viewModelDurationGetValue = null;
        ResultDetailsViewModel viewModel = this.viewModel;
        int drawableSeventh = 0;
        LiveData<Integer> viewModelCorrect2 = null;

        LiveData<Boolean> viewModelIsSubmitted = null;
        Boolean viewModelIsSubmittedGetValue = null;
        LiveData<String> viewModelInstructions = null;
        LiveData<String> viewModelScore = null;
        LiveData<String> viewModelSubtitle = null;
        LiveData<String> viewModelDate = null;
        LiveData<String> viewModelPercentage = null;
        LiveData<String> viewModelDuration = null;

        int drawableFifth = 0;
        int drawableFourth = 0;
        int drawableSecond = 0;
        // 0x3ff covers source bits 0 to 7, the view-model bit 0x100 and the initial bit 0x200. The
        // derived bits 0x400 and above are tested separately after this block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each source mask is the source's own bit plus 0x300, so a new view model or the
            // first bind re-reads every source; 0x301, for example, selects isSubmitted.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSubmitted

                    viewModelIsSubmitted = viewModel.isSubmitted;
                }

                // Points the observer for source 0 at the current LiveData and drops it from any
                // earlier one; passing null only unregisters it.
                updateLiveDataRegistration(0, viewModelIsSubmitted);


                if (viewModelIsSubmitted != null) {
                    // read viewModel.isSubmitted.getValue()
                    viewModelIsSubmittedGetValue = viewModelIsSubmitted.getValue();
                }

                // safeUnbox turns a null Boolean into false, so an unset isSubmitted hides the
                // result sections.
                boolean viewModelIsSubmittedValue = ViewDataBinding.safeUnbox(viewModelIsSubmittedGetValue);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelIsSubmittedValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.isSubmitted.getValue() ? View.VISIBLE : View.GONE
                viewModelIsSubmittedViewVISIBLEViewGONE = viewModelIsSubmittedValue ? View.VISIBLE : View.GONE;
            }
            // Listeners are rewired only when the view-model bit or the first-bind bit is set.
            // With a null view model the three locals stay null, so the later 0x300 block removes
            // the click listeners from the views.
            if (((dirtyFlags & 0x300L) != 0) && (viewModel != null)) {

                // Created once and then reused; later passes only reassign the viewModel field.
                if (shareListener == null) {
                    shareListener = new ExamResultBinding2.ShareClickListener();
                }
                // read viewModel::onShareClick
                viewModelShareClickAndroidViewViewOnClickListener = shareListener;
                viewModelShareClickAndroidViewViewOnClickListener.viewModel = viewModel;


                if (toggleListener == null) {
                    toggleListener = new ExamResultBinding2.ToggleClickListener();
                }
                viewModelToggleClickAndroidViewViewOnClickListener = toggleListener;
                viewModelToggleClickAndroidViewViewOnClickListener.viewModel = viewModel;


                if (reviewListener == null) {
                    reviewListener = new ExamResultBinding2.ReviewClickListener();
                }
                // read viewModel::onReviewClick
                viewModelReviewClickAndroidViewViewOnClickListener = reviewListener;
                viewModelReviewClickAndroidViewViewOnClickListener.viewModel = viewModel;


            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.instructions

                    viewModelInstructions = viewModel.instructions;
                }

                updateLiveDataRegistration(1, viewModelInstructions);


                if (viewModelInstructions != null) {
                    // read viewModel.instructions.getValue()
                    viewModelInstructionsGetValue = viewModelInstructions.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.score

                    viewModelScore = viewModel.score;
                }

                updateLiveDataRegistration(2, viewModelScore);


                if (viewModelScore != null) {
                    // read viewModel.score.getValue()
                    viewModelScoreGetValue = viewModelScore.getValue();
                }
            }
            // The cup image comes from a chain of equality tests on correct, each level setting a
            // derived bit that enables the next. A value of 1 sets 0x800; anything else sets 0x400
            // to test for 2, then 0x1000 to test for 3, then 0x4000 to test for 4.
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.correct

                    viewModelCorrect = viewModel.correct;
                }

                updateLiveDataRegistration(3, viewModelCorrect);


                if (viewModelCorrect != null) {
                    // read viewModel.correct.getValue()
                    viewModelCorrectGetValue = viewModelCorrect.getValue();
                }


                // read viewModel.correct.getValue() == 1
                viewModelCorrectGetValueInt = ViewDataBinding.safeUnbox(viewModelCorrectGetValue);
                // safeUnbox maps a null Integer to 0, which fails all four tests and ends on
                // ic_cup1.
                viewModelCorrectGetValue2 = viewModelCorrectGetValueInt == 1;
                if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModelCorrectGetValue2)
                        dirtyFlags |= 0x800L;
                    else
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle

                    viewModelSubtitle = viewModel.subtitle;
                }

                updateLiveDataRegistration(4, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date

                    viewModelDate = viewModel.date;
                }

                updateLiveDataRegistration(5, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateGetValue = viewModelDate.getValue();
                }
            }

            if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.percentage
                    viewModelPercentage = viewModel.percentage;
                }

                updateLiveDataRegistration(6, viewModelPercentage);


                if (viewModelPercentage != null) {
                    // read viewModel.percentage.getValue()
                    viewModelPercentageGetValue = viewModelPercentage.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {


                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.duration;
                }

                updateLiveDataRegistration(7, viewModelDuration);


                if (viewModelDuration != null) {
                    // read viewModel.duration.getValue()
                    viewModelDurationGetValue = viewModelDuration.getValue();
                }
            }
            // Carries the LiveData read above into the derived blocks below, which keep it when
            // the view model is null.
            viewModelCorrect2 = viewModelCorrect;
        }
        // Runs only when correct is not 1. It re-reads correct, re-registers source 3 to the same
        // LiveData and then tests for 2.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                // read viewModel.correct
                viewModelCorrect2 = viewModel.correct;
            }

            updateLiveDataRegistration(3, viewModelCorrect2);


            if (viewModelCorrect2 != null) {
                // read viewModel.correct.getValue()
                viewModelCorrectGetValue = viewModelCorrect2.getValue();
            }


            // read viewModel.correct.getValue() == 2
            viewModelCorrectGetValueInt = ViewDataBinding.safeUnbox(viewModelCorrectGetValue);
            viewModelCorrectGetValueBoolean1 = viewModelCorrectGetValueInt == 2;
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelCorrectGetValueBoolean1)
                    dirtyFlags |= 0x2000L;
                else
                    dirtyFlags |= 0x1000L;
            }
        }
        // Reached when correct is neither 1 nor 2; it tests for 3.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                // read viewModel.correct
                viewModelCorrect2 = viewModel.correct;
            }

            updateLiveDataRegistration(3, viewModelCorrect2);


            if (viewModelCorrect2 != null) {
                // read viewModel.correct.getValue()
                viewModelCorrectGetValue = viewModelCorrect2.getValue();
            }


            // read viewModel.correct.getValue() == 3
            viewModelCorrectGetValueInt = ViewDataBinding.safeUnbox(viewModelCorrectGetValue);
            viewModelCorrectGetValueBoolean2 = viewModelCorrectGetValueInt == 3;
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModelCorrectGetValueBoolean2)
                    dirtyFlags |= 0x8000L;
                else
                    dirtyFlags |= 0x4000L;
            }
        }


        // Reached when correct is not 1, 2 or 3. It tests for 4 using the int already unboxed
        // above, without reading the LiveData again.
        if ((dirtyFlags & 0x4000L) != 0) {

            // read viewModel.correct.getValue() == 4
            isThird = viewModelCorrectGetValueInt == 4;
            if ((dirtyFlags & 0x4000L) != 0) {
                if (isThird)
                    dirtyFlags |= 0x20000L;
                else
                    dirtyFlags |= 0x10000L;
            }

            // read viewModel.correct.getValue() == 4 ? @drawable/ic_cup4 : @drawable/ic_cup1
            drawableFourth = isThird ? R.drawable.ic_cup4 : R.drawable.ic_cup1;
        }
        // The drawable is resolved back up the chain, innermost first. Each level takes its own
        // cup when its test held and otherwise the value from the level below. Example: correct =
        // 3 sets 0x400 and 0x1000 but not 0x4000, so drawableFourth stays 0, drawableSeventh
        // becomes ic_cup3, and drawableFifth and drawableSecond pass ic_cup3 through.
        if ((dirtyFlags & 0x1000L) != 0) {
            drawableSeventh = viewModelCorrectGetValueBoolean2 ? R.drawable.ic_cup3 : drawableFourth;
        }


        if ((dirtyFlags & 0x400L) != 0) {
            drawableFifth = viewModelCorrectGetValueBoolean1 ? R.drawable.ic_cup2 : drawableSeventh;
        }
        // Example: correct = 7 fails all four tests, so drawableFourth is ic_cup1 and that value
        // passes through every level up to drawableSecond.
        if ((dirtyFlags & 0x308L) != 0) {
            drawableSecond = viewModelCorrectGetValue2 ? R.drawable.ic_cup1 : drawableFifth;
        }

        // One visibility value drives all four views, so they always show or hide together.
        if ((dirtyFlags & 0x301L) != 0) {

            this.constraintLayoutMiddle.setVisibility(viewModelIsSubmittedViewVISIBLEViewGONE);
            this.constraintLayoutBottom.setVisibility(viewModelIsSubmittedViewVISIBLEViewGONE);
            this.constraintLayoutResult.setVisibility(viewModelIsSubmittedViewVISIBLEViewGONE);
            this.textViewFourth.setVisibility(viewModelIsSubmittedViewVISIBLEViewGONE);
        }
        // Each view gets the listener prepared above for the current view model. textViewFourth,
        // which triggers sharing, is the same view whose visibility follows isSubmitted.
        if ((dirtyFlags & 0x300L) != 0) {

            this.textViewFirst.setOnClickListener(viewModelReviewClickAndroidViewViewOnClickListener);
            this.textViewFourth.setOnClickListener(viewModelShareClickAndroidViewViewOnClickListener);
            this.textViewSeventh.setOnClickListener(viewModelToggleClickAndroidViewViewOnClickListener);

        }
        // Each text view is written only when its own source bit or 0x300 is dirty, and
        // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
        // current one.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSecond, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFifth, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSixth, viewModelInstructionsGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEighth, viewModelScoreGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNinth, viewModelPercentageGetValue);
        }
        // The image is set again whenever correct, the view model or the first-bind bit is dirty,
        // using the drawable resolved by the chain above.
        if ((dirtyFlags & 0x308L) != 0) {

            ImageBindingAdapters.loadResourceImage(this.imageView, drawableSecond);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTenth, viewModelDateGetValue);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): viewModel.isSubmitted
    //   flag 1 (0x2L): viewModel.instructions
    //   flag 2 (0x4L): viewModel.score
    //   flag 3 (0x8L): viewModel.correct
    //   flag 4 (0x10L): viewModel.subtitle
    //   flag 5 (0x20L): viewModel.date
    //   flag 6 (0x40L): viewModel.percentage
    //   flag 7 (0x80L): viewModel.duration
    //   flag 8 (0x100L): viewModel
    //   flag 9 (0x200L): initial full bind
    //   flag 10 (0x400L): viewModel.correct.getValue() != 1
    //   flag 11 (0x800L): viewModel.correct.getValue() == 1
    //   flag 12 (0x1000L): viewModel.correct.getValue() != 2
    //   flag 13 (0x2000L): viewModel.correct.getValue() == 2
    //   flag 14 (0x4000L): viewModel.correct.getValue() != 3
    //   flag 15 (0x8000L): viewModel.correct.getValue() == 3
    //   flag 16 (0x10000L): viewModel.correct.getValue() != 4
    //   flag 17 (0x20000L): viewModel.correct.getValue() == 4
    //   flag 18 (0x40000L): viewModel.isSubmitted is false
    //   flag 19 (0x80000L): viewModel.isSubmitted is true

    public static class ReviewClickListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings() before the listener is attached; a click passes the view
         * to this view model's onReviewClick.
         */
        public ResultDetailsViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onReviewClick(view);
        }
    }

    /**
     * Unlike the other two listeners, this one does not call a view-model method; it posts TRUE to
     * the view model's toggleClicked.
     */
    public static class ToggleClickListener implements View.OnClickListener {
        public ResultDetailsViewModel viewModel;

        @Override
        public void onClick(View view) {
            ResultDetailsViewModel viewModel = this.viewModel;
            // Throws NullPointerException if no view model was assigned, and the next check throws
            // if the clicked view is null.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            viewModel.toggleClicked.postValue(Boolean.TRUE);
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings(); a click passes the view to this view model's
         * onShareClick.
         */
        public ResultDetailsViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onShareClick(view);
        }
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With all 64 bits set, every mask test in executeBindings() passes, including the derived
      // branch bits, so every source is re-read and every view is rewritten.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the view model is supplied through setViewModel() instead.
    return false;
  }
}
