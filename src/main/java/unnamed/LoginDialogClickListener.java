/*
 * Handles a button press in a dialog on the login screen. Kind 0 opens the app's store listing
 * through a market: link built from the package name. If no activity can handle that intent, it
 * falls back to a web link made from the share_link resource. Kind 1 finishes the login activity.
 * Both launches use request code 201, so the activity's result handling sees the same code on
 * either path.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hello_bcs.live_exam.R;
import com.valrimex.job_preparation.screens.login.LoginActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    // 0: open the app's store page, 1: close the login screen
    public final int kind;
    /**
     * Must be a LoginActivity; both branches cast to it.
     */
    public final Object target;

    public LoginDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Uri uri;
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((LoginActivity) this.target).finish();
                return;
            }
            throw null;
        } else {
            try {
                uri = Uri.parse("market://details?id=" + ((LoginActivity) this.target).getPackageName());
                ((LoginActivity) this.target).startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 201);
            } catch (ActivityNotFoundException e) {
                // No store app can handle the market link, open the web link instead
                LoginActivity loginActivity = (LoginActivity) this.target;
                String shareLink = ((LoginActivity) this.target).getString(R.string.share_link);
                Intrinsics.checkNotNullExpressionValue(shareLink, "getString(R.string.share_link)");
                // share_link is a format pattern whose placeholder receives the package name;
                // Arrays.copyOf only wraps that single argument as the varargs array.
                String webLink = String.format(shareLink, Arrays.copyOf(new Object[]{((LoginActivity) this.target).getPackageName()}, 1));
                Intrinsics.checkNotNullExpressionValue(webLink, "java.lang.String.format(format, *args)");
                uri = Uri.parse(webLink);
                loginActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 201);
            }
        }
    }
}
