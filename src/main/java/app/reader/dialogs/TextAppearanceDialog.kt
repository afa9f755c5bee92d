/*
 * Reader settings dialog covering brightness, size buttons, font family, page transition, color
 * theme buttons and a diacritics switch. In onViewCreated, observers built with this dialog are
 * attached to the activity-shared BookViewModel's live data for the current font, transition,
 * diacritics setting, font list and goToPageEvent. Click, switch and seek bar listeners, also
 * given this dialog, send user changes back. Brightness is seeded once from bookPreference and
 * written only when a drag ends.
 */
package app.reader.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.book.viewmodel.BookViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TextAppearanceDialog : DialogFragment() {

    /**
     * Public so the package's observers and listeners can reach it, as FontChoiceObserver does for
     * selectedPageInfo and pageInfoList.
     */
    val viewModel: BookViewModel by sharedViewModel()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.text_appearance_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer below uses viewLifecycleOwner and is dropped when the view is destroyed.
        viewModel.goToPageEvent.observe(viewLifecycleOwner, ThemeColorObserver(this))


            val brightnessSeekBar = requireView().findViewById<androidx.appcompat.widget.AppCompatSeekBar>(R.id.brightnessSeekBar)
        // Set before the change listener is attached, so seeding the bar saves nothing.
        brightnessSeekBar.progress = viewModel.bookPreference.brightnessLevel

        viewModel.selectedPageInfo.observe(viewLifecycleOwner, TypefaceObserver(this))
        viewModel.lastPageTransition.observe(viewLifecycleOwner, TransitionObserver(this))
        viewModel.showDiacriticsEnabled().observe(viewLifecycleOwner, DiacriticsObserver(this))
        // A non-null list published here opens the font chooser built by FontChoiceObserver.
        viewModel.pageInfoList.observe(viewLifecycleOwner, FontChoiceObserver(this))

        // Set up event listeners.
        view.findViewById<SeekBar>(R.id.brightnessSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Intermediate drag values are ignored; only the final position is applied.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    val preference = viewModel.bookPreference
                    // Updates the stored preference and publishes the same value on
                    // brightnessLevel for its observers.
                    preference.brightnessLevel = seekBar.progress
                    viewModel.brightnessLevel.value = seekBar.progress
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.btn_increaseSize)
            .setOnClickListener(FontSizeIncreaseListener(this))
        requireView().findViewById<ImageView>(R.id.btn_decreaseSize)
            .setOnClickListener(FontSizeDecreaseListener(this))
        requireView().findViewById<LinearLayout>(R.id.linearLayout_textFont)
            .setOnClickListener(FontDialogOpenListener(this))

        requireView().findViewById<LinearLayout>(R.id.linearLayout_transition)
            .setOnClickListener(TransitionPickerListener(this))

        requireView().findViewById<TextView>(R.id.btn_colorWhite)
            .setOnClickListener(WhiteThemeListener(this))
        requireView().findViewById<TextView>(R.id.btn_colorBeige)
            .setOnClickListener(BeigeThemeListener(this))
        requireView().findViewById<TextView>(R.id.btn_colorGrey)
            .setOnClickListener(GreyThemeListener(this))
        requireView().findViewById<TextView>(R.id.btn_colorBlack)
            .setOnClickListener(BlackOnWhiteThemeListener(this))


        requireView().findViewById<SwitchMaterial>(R.id.switch_textWithDiacritics)
            .setOnCheckedChangeListener(DiacriticsSwitchListener(this))
    }

}
