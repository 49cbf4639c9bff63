/*
 * Abstract base that keeps two child views and the root CoordinatorLayout of a layout, plus a
 * LoginViewModel that subclasses assign through setViewModel and that getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.login.LoginViewModel;

public abstract class LoginIntroBaseBinding extends ViewDataBinding {
  public final View introScreen;

  public final View loginScreen;

  public final CoordinatorLayout rootLayout;

  public LoginIntroBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View introScreen, View loginScreen, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introScreen = introScreen;
    this.loginScreen = loginScreen;
    this.rootLayout = rootLayout;
  }

  /**
   * Protected so the subclass can assign it; it stays null until one does.
   */
  protected LoginViewModel mViewModel;

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
