/*
 * Shows an info page, the FAQ list, or both, chosen by fragment arguments and loaded through an
 * InfoPagesViewModel that is resolved lazily. onViewCreated wires back navigation, starts each
 * requested load and shows the progress bar. It then observes page content, the FAQ list and error
 * messages, all scoped to the view lifecycle.
 */
package app.settings.infopages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.reader.model.info.PageType
import com.ketabonline.R
import org.koin.android.ext.android.getKoin

class InfoPageFragment : Fragment() {

    /**
     * Taken from Koin on first access, not from a ViewModelProvider.
     */
    private val viewModel: InfoPagesViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<InfoPagesViewModel>()
    }
    private val layoutId = R.layout.info_page_fragment
    companion object {
        const val defaultCode = 0
    }

    /**
     * Member extension, so it can be called only with this fragment in scope.
     */
    fun ProgressBar.setInvisible() {
        visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            NavigateBackClickListener(this)
        )
        arguments?.getString("arg_info_page_type")?.let {
            // valueOf throws IllegalArgumentException if the string names no PageType constant.
            val pageType = PageType.valueOf(it)
            viewModel.showPage(pageType)
            requireView().findViewById<ProgressBar>(R.id.loadingProgress).visibility =
                View.VISIBLE
        }
        // Registering after the load starts loses nothing, since LiveData gives a newly active
        // observer its latest value.
        viewModel.pageContent.observe(viewLifecycleOwner, InfoPageTitleObserver(this))
        // Independent of the page-type argument; if both are set, both loads run and share one
        // progress bar.
        arguments?.getBoolean("arg_info_page_fags", false)?.let {
            if (it) {
                viewModel.showFaqPage()
                requireView().findViewById<ProgressBar>(R.id.loadingProgress).visibility =
                    View.VISIBLE
            }
        }
        viewModel.faqList.observe(viewLifecycleOwner, FaqsObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, LoadingStateObserver(this))
    }
}
