/*
 * Binds the profile fragment layout. mapBindings resolves a NestedScrollView root and fourteen id
 * views into a fifteen-slot array, and the superclass constructor receives the fourteen views in
 * its own parameter order. The binding declares no variables or observed fields, so
 * executeBindings() only clears the pending-bind flag set by the constructor or by
 * invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProfileBinding extends FragmentUserBinding {

    /**
     * Ids map to slots 1 to 14; slot 0 is the root, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.userLayout, 2);
        sViewsWithIds.put(R.id.labelProfilePic, 3);
        sViewsWithIds.put(R.id.btnSignIn, 4);
        sViewsWithIds.put(R.id.labelName, 5);
        sViewsWithIds.put(R.id.labelTotalParticipatedExam, 6);
        sViewsWithIds.put(R.id.labelSubject, 7);
        sViewsWithIds.put(R.id.labelEditSubject, 8);
        sViewsWithIds.put(R.id.examLayout, 9);
        sViewsWithIds.put(R.id.labelLiveExamParticipatedList, 10);
        sViewsWithIds.put(R.id.listResult, 11);
        sViewsWithIds.put(R.id.labelArcExamParticipatedList, 12);
        sViewsWithIds.put(R.id.listArcResult, 13);
        sViewsWithIds.put(R.id.labelEmpty, 14);
    }

    public long dirtyFlags = -1L;
    public final NestedScrollView scrollView;


    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 4 comes first, then 9, 12, 8 and so
        // on. Any layout change must keep each cast matching both the view type and the superclass
        // parameter it lands in.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[9],
                (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[10],
                (TextView) bindings[5], (CircleImageView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[6], (RecyclerView) bindings[13], (RecyclerView) bindings[11],
                (MaterialProgressBar) bindings[1], (LinearLayout) bindings[2]);
        scrollView = (NestedScrollView) bindings[0];
        // Clears the root's marker tag once the root is held in scrollView.
        this.scrollView.setTag(null);
        // Registers this binding on its root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A single bit marks the initial bind pending until executeBindings() runs.
            dirtyFlags = 1;
        }
        // Defers the first executeBindings() to a scheduled rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), and again after
            // invalidateAll().
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean onFieldChange(int sourceId, Object sender, int index) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets every bit; the next executeBindings() clears them all in one step.
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is declined.
    return false;
  }
}
