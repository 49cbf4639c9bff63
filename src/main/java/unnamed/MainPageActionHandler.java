/*
 * Reacts to a Unit event on the main screen in one of three ways, chosen by kind. Kind 0 stops the
 * swipe-refresh spinner and reloads the content. Kind 1 shows the invite dialog. Kind 2 reads the
 * saved syllabus options from preferences and opens a ChooseTagsDialog whose callbacks go to the
 * activity. All three cast owner to MainActivity.
 */
package unnamed;

import app.dialog.ChooseTagsDialog;
import app.prefs.SessionPreferences;

import com.google.gson.Gson;
import com.valrimex.job_preparation.screens.main.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainPageActionHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    // 0: refresh finished, 1: main page event, 2: open the syllabus selection dialog
    public final int kind;
    public final Object owner;

    public MainPageActionHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Unit unit) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                Intrinsics.checkNotNullParameter(unit, "it");
                MainActivity.showInviteDialog((MainActivity) this.owner);
                return Unit.INSTANCE;
            } else if (this.kind == 2) {
                Intrinsics.checkNotNullParameter(unit, "it");
                // gson and defaultSharedPref are checked before use, and each throws
                // UninitializedPropertyAccessException naming itself if unassigned.
                Gson gson = ((MainActivity) this.owner).gson;
                if (gson != null) {
                    SessionPreferences sessionPreferences = ((MainActivity) this.owner).defaultSharedPref;
                    if (sessionPreferences != null) {
                        // The options are stored as a JSON string array under TAG_SELECT_OPTIONS;
                        // for example, ["Math","English"] becomes a two-item list. If the key is
                        // absent, fromJson receives null and returns null, so the check below
                        // fails.
                        String[] savedOptions = gson.fromJson(sessionPreferences.getPrefs().getString("TAG_SELECT_OPTIONS", null), String[].class);
                        Intrinsics.checkNotNullExpressionValue(savedOptions, "gson.fromJson(\n         …ng>::class.java\n        )");
                        List<String> options = kotlin.collections.ArraysKt.toList(savedOptions);
                        // The dialog gets the options, the MAIN_PAGE source label and the
                        // activity's current tags, and is shown under the fragment tag SYLLABUS.
                        ChooseTagsDialog chooseTagsDialog = new ChooseTagsDialog(options, "MAIN_PAGE", ((MainActivity) this.owner).tags);
                        chooseTagsDialog.show(((MainActivity) this.owner).getSupportFragmentManager(), "SYLLABUS");
                        // The listener is set after show is called, so the activity receives the
                        // dialog's callbacks.
                        chooseTagsDialog.listener = (MainActivity) this.owner;
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("gson");
                throw null;
            } else {
                throw null;
            }
        } else {
            // Unlike the kind 2 branch, this path reads refreshLayout directly without first
            // checking that it is assigned.
            Intrinsics.checkNotNullParameter(unit, "it");
            ((MainActivity) this.owner).refreshLayout.setRefreshing(false);
            ((MainActivity) this.owner).refreshContent();
            return Unit.INSTANCE;
        }
    }
}
