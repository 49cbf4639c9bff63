/*
 * Forwards a click to the owning AnswerSheetView's listener, passing the stored position to either
 * onOptionSelected (kind 0) or onExplanationClicked (kind 1).
 */
package unnamed;

import android.view.View;

import com.valrimex.job_preparation.view.AnswerSheetView;

public final class AnswerSheetClickListener implements View.OnClickListener {
    // 0: option selected, 1: explanation clicked
    public final int kind;
    /**
     * Index handed to the listener callback unchanged.
     */
    public final int position;
    /**
     * Must be an AnswerSheetView, or the cast in onClick throws ClassCastException.
     */
    public final Object owner;

    public AnswerSheetClickListener(int kind, int position, Object owner) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                // A null listener means the click is dropped without any effect.
                AnswerSheetView.Listener listener = ((AnswerSheetView) this.owner).listener;
                if (listener != null) {
                    listener.onExplanationClicked(this.position);
                    return;
                }
                return;
            }
            throw null;
        } else {
            AnswerSheetView.Listener listener = ((AnswerSheetView) this.owner).listener;
            if (listener != null) {
                listener.onOptionSelected(this.position);
            }
        }
    }
}
