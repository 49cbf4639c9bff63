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

/**
 * One function class serves three main-screen events; owner must be a MainActivity.
 */
public final class MainPageActionHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    // 0: refresh finished, 1: main page event, 2: open the syllabus selection dialog
    public final int kind;
    public final Object owner;

    public MainPageActionHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke(Unit obj) {
        List list;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                MainActivity.handleEvent((MainActivity) this.owner);
                return Unit.INSTANCE;
            } else if (i == 2) {
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Gson gson = ((MainActivity) this.owner).gson;
                if (gson != null) {
                    SessionPreferences sessionPreferences = ((MainActivity) this.owner).defaultSharedPref;
                    if (sessionPreferences != null) {
                        // Saved options are a JSON string array; a missing key passes null to
                        // Gson, whose result then fails the check below.
                        Object fromJson = gson.fromJson(sessionPreferences.getPreferences().getString("TAG_SELECT_OPTIONS", null), String[].class);
                        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(\n         …ng>::class.java\n        )");
                        list = kotlin.collections.ArraysKt.toList((Object[]) fromJson);
                        // MAIN_PAGE and the activity's current selection go to the dialog so its
                        // choices start from what is already picked.
                        ChooseTagsDialog chooseTagsDialog = new ChooseTagsDialog(list, "MAIN_PAGE", ((MainActivity) this.owner).selection);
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
                // Any kind other than 0, 1 or 2 throws a NullPointerException.
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter((Unit) obj, "it");
            // The spinner stops before the reload starts, so it does not wait on refreshContent.
            MainActivity.getRefreshLayout((MainActivity) this.owner).setRefreshing(false);
            MainActivity.refreshContent((MainActivity) this.owner);
            return Unit.INSTANCE;
        }
    }
}
