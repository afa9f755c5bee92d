/*
 * Dialog that shows one of two password layouts, chosen by the is_request_code argument. The
 * request-code layout wires btn_send to ForgotEmailSubmitListener, and the reset layout wires
 * btn_send_reset to ResetPasswordSubmitListener. It resolves LoginViewModel from the hosting
 * activity the same way LoginFragment does, so both screens share one instance. Create it through
 * newInstance so the flag is set.
 */
package app.ui.auth.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.ui.util.createViewModel
import com.ketabonline.R
import org.koin.androidx.viewmodel.ViewModelOwner

class PasswordDialogFragment : DialogFragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PasswordDialogFragment.
         */

        @JvmStatic
        fun newInstance(isRequestCode: Boolean): PasswordDialogFragment {
            // The flag is kept in the arguments bundle, which the framework restores when it
            // recreates the fragment, so the same layout is chosen again after a configuration
            // change.
            val fragment = PasswordDialogFragment()
            val args = Bundle()
            args.putBoolean("is_request_code", isRequestCode)
            fragment.arguments = args
            return fragment
        }

        const val DEFAULT_FLAG = 0
    }
    // view model shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, {
            val storeOwner: ComponentActivity = requireActivity()
            ViewModelOwner(storeOwner, requireActivity())
        }, LoginViewModel::class, null)
    }
    val viewModel: LoginViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val isRequestCode = arguments?.getBoolean("is_request_code") == true
        // A missing arguments bundle or a missing key reads as false, so a dialog built without
        // newInstance shows the reset layout.
        val layout = if (isRequestCode)
            R.layout.password_request_code_dialog else R.layout.password_reset_dialog
        return inflater.inflate(layout, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog backing.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isRequestCode = arguments?.getBoolean("is_request_code") == true
        // This branch must match the layout picked in onCreateView, because each branch looks up a
        // button id in whichever layout was inflated.
        if (isRequestCode) {
            requireView().apply {
                // Inside apply, this refers to the View, so the listener receives the fragment
                // through the labelled this@PasswordDialogFragment.
                findViewById<AppCompatButton>(R.id.btn_send).setOnClickListener(
                    ForgotEmailSubmitListener(
                        this@PasswordDialogFragment
                    )
                )
            }
        } else {
            requireView().apply {
                findViewById<AppCompatButton>(R.id.btn_send_reset).setOnClickListener(
                    ResetPasswordSubmitListener(
                        this@PasswordDialogFragment
                    )
                )
            }
        }
    }
}
