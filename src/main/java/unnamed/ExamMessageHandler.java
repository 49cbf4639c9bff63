package unnamed;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity;

import app.dialog.AlertMessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One function class serves two callbacks; owner must be an ExamDetailsActivity.
 */
public final class ExamMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {
    // 0: hide the progress bar and show the message, 1: show the alert dialog under the given tag
    public final int kind;
    public final Object owner;

    public ExamMessageHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke(String obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            String str = (String) obj;
            // A null tag fails here before the dialog is built.
            Intrinsics.checkNotNullParameter(str, "TAG");
            new AlertMessageDialog().show(((ExamDetailsActivity) this.owner).getSupportFragmentManager(), str);
            return Unit.INSTANCE;
        } else {
            String message = (String) obj;
            Intrinsics.checkNotNullParameter(message, "message");
            ProgressBar progressBar = ((ExamDetailsActivity) this.owner).progressBar;
            if (progressBar != null) {
                // 8 is View.GONE, so the bar is removed from layout rather than just hidden.
                progressBar.setVisibility(8);
                CoordinatorLayout coordinatorLayout = ((ExamDetailsActivity) this.owner).rootLayout;
                if (coordinatorLayout != null) {
                    Intrinsics.checkNotNullParameter(coordinatorLayout, "$this$snackbar");
                    Intrinsics.checkNotNullParameter(message, "message");
                    // Length 0 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(coordinatorLayout, message, 0).show();
                    return Unit.INSTANCE;
                }
                // A missing rootLayout throws, so the progress bar is already gone but no message
                // shows.
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                throw null;
            }
            // Reaching here means the view fields were never set, which throws.
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}
