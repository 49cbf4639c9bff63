/*
 * A plain Dialog with no title, a transparent window background, a fade window animation and the
 * given layout. Taps outside it do not close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.hello_bcs.live_exam.R

class TransparentDialog(context: Context, layoutResId: Int) : Dialog(context) {

    init {
        // requestWindowFeature must come before setContentView, or it throws
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.attributes?.windowAnimations = R.style.DialogFadeAnimation

        this.setCanceledOnTouchOutside(false)
        this.setContentView(layoutResId);
    }

}
