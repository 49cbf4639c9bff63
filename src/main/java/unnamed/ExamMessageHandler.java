/*
 * Handles a string callback for the exam details screen in one of two ways, chosen by kind. For
 * kind 0, the string is a message: the progress bar is hidden and the message appears in a short
 * snackbar on the root layout. For kind 1, the string is a fragment tag, and a new
 * AlertMessageDialog is shown under it. Both paths cast owner to ExamDetailsActivity, so that
 * activity's views must already be assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity;

import app.dialog.AlertMessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExamMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {
    // 0: hide the progress bar and show the message, 1: show the alert dialog under the given tag
    public final int kind;
    public final Object owner;

    public ExamMessageHandler(int kind, Object owner) {
        // The 1 is the function's arity, matching the single String argument of invoke.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(String text) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(text, "TAG");
            new AlertMessageDialog().show(((ExamDetailsActivity) this.owner).getSupportFragmentManager(), text);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(text, "message");
            ProgressBar progressBar = ((ExamDetailsActivity) this.owner).progressBar;
            // A null field means the view was never assigned, and the Kotlin helper below throws
            // UninitializedPropertyAccessException naming it.
            if (progressBar != null) {
                // GONE, so the bar is removed from layout rather than just hidden.
                progressBar.setVisibility(View.GONE);
                CoordinatorLayout coordinatorLayout = ((ExamDetailsActivity) this.owner).rootLayout;
                if (coordinatorLayout != null) {
                    Intrinsics.checkNotNullParameter(coordinatorLayout, "$this$snackbar");
                    Intrinsics.checkNotNullParameter(text, "message");
                    Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                // By this point the progress bar is already gone, so a missing rootLayout leaves
                // the bar hidden and shows no message.
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}
