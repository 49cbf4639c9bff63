package unnamed;

import android.view.View;

import com.valrimex.job_preparation.view.AnswerSheetView;

/**
 * Shared by option rows and explanation buttons; position is the row index passed on to the
 * listener.
 */
public final class AnswerSheetClickListener implements View.OnClickListener {
    // 0: option selected, 1: explanation clicked
    public final int kind;
    public final int position;
    public final Object owner;

    public AnswerSheetClickListener(int i, int i2, Object obj) {
        this.kind = i;
        this.position = i2;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null listener makes the click do nothing rather than fail.
                AnswerSheetView.Listener listener = ((AnswerSheetView) this.owner).listener;
                if (listener != null) {
                    listener.onExplanationClicked(this.position);
                    return;
                }
                return;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            AnswerSheetView.Listener listener2 = ((AnswerSheetView) this.owner).listener;
            if (listener2 != null) {
                listener2.onOptionSelected(this.position);
            }
        }
    }
}
