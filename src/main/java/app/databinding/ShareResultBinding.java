/*
 * Binds a share-result layout: the constructor collects 24 views from the inflated tree, hands
 * them to DashboardBaseBinding and schedules a first pass. Each of the nine observed local fields
 * owns the bit of mDirtyFlags numbered like its field id. onFieldChange routes a change to a
 * handler that sets that bit, and executeBindings() takes and clears the mask, then updates only
 * the texts, visibilities and rank icon whose masks meet it. Bits 9 and 10 (0x600) force every
 * update, while bits from 0x800 up are scratch flags that executeBindings() sets itself while
 * choosing the rank icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.PieChart;
import com.hello_bcs.live_exam.R;

import app.ui.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ShareResultBinding extends DashboardBaseBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 13 to 23 are found through these ids,
     * and the lower slots come from views the layout tags for binding.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.mainBody, 14);
        sViewsWithIds.put(R.id.shareResultLayout, 15);
        sViewsWithIds.put(R.id.constraintLayout2, 16);
        sViewsWithIds.put(R.id.constraintLayout3, 17);
        sViewsWithIds.put(R.id.textView23, 18);
        sViewsWithIds.put(R.id.labelTotalExamineText, 19);
        sViewsWithIds.put(R.id.labelPassedExamineText, 20);
        sViewsWithIds.put(R.id.pieChart, 21);
        sViewsWithIds.put(R.id.labelValrimexID, 22);
        sViewsWithIds.put(R.id.constraintLayout4, 23);
    }

    public long mDirtyFlags;

    public ShareResultBinding(final DataBindingComponent bindingComponent, final View root) {
        // 24 is the array size, one past the highest slot listed in sViewsWithIds (23). Adding an
        // id with a larger slot without raising this number would index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private ShareResultBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed as localFieldCount matches cases 0 to 8 in onFieldChange(). Each cast must
        // fit the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 9, (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[23], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[9], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[14], (PieChart) bindings[21], (TextView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[15], (TextView) bindings[18], (View) bindings[13]);
        // All bits set until the constructor finishes, so hasPendingBindings() reports pending work during setup.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings read to find these views, so the binding tags do not stay on
        // them.
        this.labelTotal.setTag((Object) null);
        this.labelPassed.setTag((Object) null);
        this.labelFailed.setTag((Object) null);
        this.labelSkipped.setTag((Object) null);
        this.labelAverage.setTag((Object) null);
        this.labelRank.setTag((Object) null);
        this.labelDuration.setTag((Object) null);
        this.labelStatus.setTag((Object) null);
        this.labelDescription.setTag((Object) null);
        this.summaryLayout.setTag((Object) null);
        this.labelCount.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.chartLayout.setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up when asked for the binding of that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 1024 is bit 10, which every dirty mask below (0x6xx, 0x7FF) includes, so the first
            // executeBindings() evaluates every expression once.
            this.mDirtyFlags = 1024L;
        }
        // Asks for a rebind; executeBindings() then clears the flags set above.
        this.requestRebind();
    }

    /**
     * Bit n, for n from 0 to 8, stands for local field n. Each update runs when its own bit or bit
     * 9 or 10 is set; for example, 0x604 is field 2 plus 0x600. Text targets by bit are: 1
     * labelAverage, 2 labelRank, 3 labelStatus, 5 labelSkipped, 6 labelCount, 7 labelDescription
     * and 8 labelPassed. Bit 0 drives visibility and bit 4 the rank icon.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock so a change arriving during executeBindings() sets fresh
            // bits and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int viewModelLabelTotalVisibleGoneInt = 0;
        int viewModelIsRankL10Int = 0;
        int viewModelLabelRank = 0;
        int viewModelRank = 0;
        int viewModelLabelTotalVisibleGoneInt2 = 0;
        int viewModelIsRankL6Int = 0;
        // 0x7FF covers bits 0 to 10. The rank tests after this block sit outside it because they
        // are entered through scratch bits set inside it, or already set by invalidateAll().
        if ((0x7FFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                // Registering null leaves local field 0 with no LiveData observed. safeUnbox()
                // then gets null and yields false, so the three views updated later get 8
                // (View.GONE) rather than 0 (View.VISIBLE).
                this.updateLiveDataRegistration(0, (LiveData) null);
                boolean viewModelLabelTotalVisibleGone = ViewDataBinding.safeUnbox((Boolean) null);
                if ((dirtyFlags & 0x601L) != 0L) {
                    if (viewModelLabelTotalVisibleGone) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
                viewModelLabelTotalVisibleGoneInt = (viewModelLabelTotalVisibleGone ? 0 : 8);
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                this.updateLiveDataRegistration(1, (LiveData) null);
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                this.updateLiveDataRegistration(2, (LiveData) null);
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                this.updateLiveDataRegistration(3, (LiveData) null);
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                this.updateLiveDataRegistration(4, (LiveData) null);
                // safeUnbox() turns the null Integer into 0, so the rank is 0 here. A rank of 1
                // sets 0x1000; any other rank sets 0x800, which lets the rank-2 test run.
                viewModelRank = ViewDataBinding.safeUnbox((Integer) null);
                final boolean viewModelIsRankL1 = viewModelRank == 1;
                if ((dirtyFlags & 0x610L) != 0L) {
                    if (viewModelIsRankL1) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelIsRankL10Int = (viewModelIsRankL1 ? 1 : 0);
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                this.updateLiveDataRegistration(5, (LiveData) null);
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                this.updateLiveDataRegistration(6, (LiveData) null);
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                this.updateLiveDataRegistration(7, (LiveData) null);
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                this.updateLiveDataRegistration(8, (LiveData) null);
            }
        }
        // Each rank test runs only when the one before failed and set its else bit (0x800, then
        // 0x2000, then 0x8000). With rank 0, all four tests fail and the choice ends at ic_cup1.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.updateLiveDataRegistration(4, (LiveData) null);
            viewModelRank = ViewDataBinding.safeUnbox((Integer) null);
            final boolean viewModelIsRankGt2 = viewModelRank == 2;
            if ((dirtyFlags & 0x800L) != 0L) {
                if (viewModelIsRankGt2) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            viewModelIsRankL6Int = (viewModelIsRankGt2 ? 1 : 0);
        }
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.updateLiveDataRegistration(4, (LiveData) null);
            viewModelRank = ViewDataBinding.safeUnbox((Integer) null);
            final boolean viewModelIsRankGt3 = viewModelRank == 3;
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (viewModelIsRankGt3) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            viewModelLabelTotalVisibleGoneInt2 = (viewModelIsRankGt3 ? 1 : 0);
        }
        if ((dirtyFlags & 0x8000L) != 0L) {
            final boolean viewModelIsLabelTotalVisible = viewModelRank == 4;
            if ((dirtyFlags & 0x8000L) != 0L) {
                if (viewModelIsLabelTotalVisible) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            viewModelLabelRank = (viewModelIsLabelTotalVisible ? R.drawable.ic_cup4 : R.drawable.ic_cup1);
        }
        // ranks 1 to 4 get their own cup, any other rank falls back to the first cup
        int viewModelRankInt = 0;
        // Trace for rank 3: 0x800 and 0x2000 are set, the rank-3 int is 1, so ic_cup3 is picked
        // here. The 0x800 step then keeps it because the rank-2 int is 0.
        if ((dirtyFlags & 0x2000L) != 0L) {
            viewModelRankInt = (viewModelLabelTotalVisibleGoneInt2 != 0 ? R.drawable.ic_cup3 : viewModelLabelRank);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            viewModelRankInt = (viewModelIsRankL6Int != 0 ? R.drawable.ic_cup2 : viewModelRankInt);
        } else {
            // For rank 1 the chain never started, since 0x800 stays clear. This value is then 0
            // and the rank-1 int alone decides the icon.
            viewModelRankInt = 0;
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            // From here on, viewModelRank holds a drawable resource id, not the rank; that id is
            // what loadResourceImage() receives.
            viewModelRank = (viewModelIsRankL10Int != 0 ? R.drawable.ic_cup1 : viewModelRankInt);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // Runs only on the first pass or after invalidateAll() (bits 9 and 10), removing any
            // click listeners from these three views.
            this.labelTotal.setOnClickListener((View.OnClickListener) null);
            this.labelFailed.setOnClickListener((View.OnClickListener) null);
            this.labelDuration.setOnClickListener((View.OnClickListener) null);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            TextViewBindingAdapter.setText(this.labelPassed, (String) null);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // One computed value drives all three views, so they are always shown or hidden
            // together.
            this.labelPassed.setVisibility(viewModelLabelTotalVisibleGoneInt);
            this.labelFailed.setVisibility(viewModelLabelTotalVisibleGoneInt);
            this.summaryLayout.setVisibility(viewModelLabelTotalVisibleGoneInt);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.labelSkipped, (String) null);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.labelAverage, (String) null);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.labelRank, (String) null);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.labelStatus, (String) null);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.labelDescription, (String) null);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.labelCount, (String) null);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            // The icon is reloaded under the same mask, 0x610, for which the drawable id was
            // computed above.
            ImageBindingAdapters.loadResourceImage(this.iconImage, viewModelRank);
        }
    }

    /**
     * Stays true while any bit is set, including scratch bits left by invalidateAll(), until the
     * next executeBindings() clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * A true result tells ViewDataBinding that the change counted, and it then asks for a rebind.
     * Ids outside 0 to 8 are ignored and return false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelLabelTotalVisible((LiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLabelTotalText((LiveData) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelLabelRank((LiveData) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelLabelStatus((LiveData) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelRank((LiveData) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelFailedText((LiveData) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelPassedText((LiveData) object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelSkippedText((LiveData) object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelPartialPassedText((LiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    // field id 0 means the whole LiveData value changed
    private boolean onChangeViewModelFailedText(final LiveData<String> viewModelFailedText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 5 is tested with mask 0x620, which refreshes labelSkipped.
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2, which executeBindings() tests with mask 0x604.
     */
    private boolean onChangeViewModelLabelRank(final LiveData<String> viewModelLabelRank, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3, tested with mask 0x608, which refreshes labelStatus.
     */
    private boolean onChangeViewModelLabelStatus(final LiveData<String> viewModelLabelStatus, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1, tested with mask 0x602, which refreshes labelAverage.
     */
    private boolean onChangeViewModelLabelTotalText(final LiveData<String> viewModelLabelTotalText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0, the only field that controls visibility in executeBindings().
     */
    private boolean onChangeViewModelLabelTotalVisible(final LiveData<Boolean> viewModelLabelTotalVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8, tested with mask 0x700, which refreshes the text of labelPassed.
     */
    private boolean onChangeViewModelPartialPassedText(final LiveData<String> viewModelPartialPassedText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 6, tested with mask 0x640, which refreshes labelCount.
     */
    private boolean onChangeViewModelPassedText(final LiveData<String> viewModelPassedText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, which reruns the rank tests and reloads the icon under mask 0x610.
     */
    private boolean onChangeViewModelRank(final LiveData<Integer> viewModelRank, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 7, tested with mask 0x680, which refreshes labelDescription.
     */
    private boolean onChangeViewModelSkippedText(final LiveData<String> viewModelSkippedText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

  /**
   * Setting all 64 bits marks every field, both forcing bits and every scratch bit as dirty. The
   * next pass therefore redoes every update and may run every rank test.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  /**
   * Rejects every variable id, so this binding exposes no settable variable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
