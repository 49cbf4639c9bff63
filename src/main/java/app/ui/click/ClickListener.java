/*
 * Lets a data-bound item layout report a submit click to the quiz view model. The host is cast to
 * ItemDetailBinding on every click, so any other ClickHost type throws ClassCastException.
 */
package app.ui.click;

import android.view.View;

import app.databinding.ItemDetailBinding;
import app.quiz.ui.QuizViewModel;

import kotlin.Unit;

// Forwards clicks on the bound view to the view model's click event.
public final class ClickListener implements View.OnClickListener {
    public final ClickHost host;

    public ClickListener(ClickHost clickHost, int sourceId) {
        this.host = clickHost;
    }

    @Override
    public void onClick(View view) {
        QuizViewModel viewModel = ((ItemDetailBinding) host).viewModel;
        // A binding without a view model drops the click.
        if (viewModel != null) {
            viewModel.submitClickEvent.setValue(Unit.INSTANCE);
        }
    }

    public interface ClickHost {}
}
