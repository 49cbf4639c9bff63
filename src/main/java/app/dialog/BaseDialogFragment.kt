/*
 * Base for the app's dialog fragments. It holds optional callback listeners that subclasses fire,
 * and builds an ActivityServiceLocator lazily from the application's composition root and the host
 * activity. The dismiss listener runs half a second after the dialog closes, which is how
 * ChainedDialogListener moves a DialogQueue on to its next dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import androidx.fragment.app.DialogFragment
import app.data.prefs.ActivityServiceLocator
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

open class BaseDialogFragment : DialogFragment() {
    @JvmField
    var dismissListener: OnDismissListener? = null
    @JvmField
    var responseListener: ResponseListener? = null
    @JvmField
    var failureListener: FailureListener? = null
    @JvmField
    var actionListener: ActionCallback? = null
    private lateinit var mCompositionRoot: ActivityServiceLocator

    /**
     * Built on the first call and reused after that. requireActivity() throws when the fragment is
     * not attached, so call this only while attached, as onCreateDialog does.
     */
    fun getCompositionRoot(): ActivityServiceLocator {
        if (!this::mCompositionRoot.isInitialized) {
            mCompositionRoot =
                ActivityServiceLocator((requireActivity().application as MyApplication).mCompositionRoot, requireActivity())
        }
        return mCompositionRoot
    }

    interface FailureListener {
        fun onFailure(message: String?)
    }

    fun setFailureListener(listener: FailureListener) {
        this.failureListener = listener
    }

    interface ResponseListener {
        fun onResponse(response: UserSignInApiResponse)
    }

    fun setResponseListener(listener: ResponseListener) {
        this.responseListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Handler() posts to the calling thread's looper. The listener fires 500 ms later with no
        // check on whether the fragment is still attached.
        Handler().postDelayed({
            dismissListener?.onDismiss()
        }, 500)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface ActionCallback {
        fun onAction()
    }
}
