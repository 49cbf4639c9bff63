/*
 * Concrete binding that maps three view slots: two by id, plus the root in slot 0. It binds no
 * data, so executeBindings only clears the dirty flags set by the constructor and invalidateAll.
 * Because the root is passed to the base class as its CoordinatorLayout argument, rootLayout is
 * already non-null when the constructor clears its tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.auth.login.LoginViewModel;

import com.hello_bcs.live_exam.R;

public class LoginIntroBinding extends LoginIntroBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.login_screen, 1);
    sViewsWithIds.put(R.id.intro_screen, 2);
  }

  public long mDirtyFlags = -1L;

  public LoginIntroBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private LoginIntroBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 2L is the initial-bind value; any non-zero value keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false reports that no variable with this id exists here, so generic setVariable
    // calls change nothing.
    return false;
  }
}
