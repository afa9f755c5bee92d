/*
 * Hosts the search results screen: a toolbar, filter, sort and save buttons, and a two-tab
 * ViewPager2 filled by SearchPagerAdapter. Three view models scoped to the activity feed LiveData
 * to helper observers and listeners, each of which is given this fragment. Between onStart and
 * onStop the fragment binds to BookDownloadService, so progress and failure events can update the
 * books adapter on the first tab. Back presses and the toolbar's navigation icon both pop the
 * parent back stack. Filter and sort are disabled on the second tab when the arguments mark the
 * screen as the user library.
 */
package app.library.books.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import app.book.parts.listeners.BooksAdapter
import app.books.filter.SortViewModel
import app.download.DownloadListener
import app.search.filter.FilterViewModel
import app.search2.SearchViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import app.ui.util.createViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ketabonline.R
import my.gardatra.grandlibrary.app.network.download.BookDownloadService

class SearchResultsFragment : Fragment() {

    /**
     * Set when the service connects. Every use goes through ?., so events that arrive before the
     * connection do nothing.
     */
    @JvmField
    var downloadService: BookDownloadService? = null

    /**
     * The activity serves as both store owner and state owner for all three view models, so they
     * live as long as the activity rather than this fragment.
     */
    private val storeOwnerProvider =
        { ViewModelOwner(requireActivity(), requireActivity()) }

    /**
     * Created on first access without locking. The owner provider calls requireActivity, so the
     * first access must happen after the fragment is attached.
     */
    val searchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, storeOwnerProvider, SortViewModel::class, null)
    }

    val resultsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, storeOwnerProvider, SearchViewModel::class, null)
    }

    val booksViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, storeOwnerProvider, FilterViewModel::class, null)
    }

    /**
     * Shared by backCallback and, through onNavigateBack, by the toolbar navigation listener.
     */
    private val refreshAction: () -> Unit = {
        parentFragmentManager.popBackStack()
    }

    /** The back action under the name FilterClickListener calls it by. */
    @JvmField
    val onNavigateBack = refreshAction

    /**
     * Enabled from construction. onCreateView registers it with the activity's dispatcher every
     * time the view is created.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            refreshAction.invoke()
        }
    }

    /**
     * Searches the pager's first child for the rv_results list. The safe cast returns null when no
     * such list exists or its adapter is not a BooksAdapter.
     */
    fun ViewGroup.findSearchAdapter(): BooksAdapter? {
        return getChildAt(0).findViewById<RecyclerView>(R.id.rv_results)?.adapter as? BooksAdapter
    }

    private val downloadListener =
        object : DownloadListener {
            override fun onFilePathSet(id: Long, path: String) {
                Log.d("download", "BooksFragment-onDownloadFailed($id, $path)")
            }

            override fun onTotalSize(id: Long, size: Long?) {
                Log.d("download", "BooksFragment-onDownloadCompleted($id)")
            }

            // Forwarded only while the first tab is selected. The service resolves the download id
            // asynchronously, and the resolved value is passed to updateProgress together with the
            // progress.
            override fun onProgress(id: Long, progress: Int) {
                val resultsPager = requireView().findViewById<ViewPager2>(R.id.results_pager)
                if (resultsPager.currentItem == 0) {
                    downloadService?.queryBookId(id) {
                        resultsPager.findSearchAdapter()?.updateProgress(it, progress, false)
                    }
                    Log.d("download", "BooksFragment-onProgressChanged(id= $id, progress= $progress)")
                }
            }

            override fun onCompleted(id: Long) {
                Log.d("download", "BooksFragment-onDownloadAwaiting($id)")
            }

            override fun onPaused(id: Long) {
                Log.d("download", "BooksFragment-onDownloadQueued($id)")
            }

            // Follows the same path as onProgress, but resets the shown progress to 0.
            override fun onFailed(id: Long) {
                val resultsPager = requireView().findViewById<ViewPager2>(R.id.results_pager)
                if (resultsPager.currentItem == 0) {
                    downloadService?.queryBookId(id) {
                        resultsPager.findSearchAdapter()?.updateProgress(it, 0, false)
                    }
                    Log.d("download", "BooksFragment-onDownloadStarted($id)")
                }
            }

            override fun onCanceled(id: Long) {
                Log.d("download", "BooksFragment-onDownloadPaused($id)")
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        backCallback.isEnabled = true
        // Registered without a lifecycle owner, so the callback stays active until onDestroyView
        // disables and removes it.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
        return inflater.inflate(R.layout.search_results_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabling and removing the callback keeps a back press after the view is gone from
        // popping the back stack.
        backCallback.isEnabled = false
        backCallback.remove()
    }

    /**
     * The as? cast leaves downloadService null, and no listener added, when the binder is not a
     * BookDownloadService.LocalBinder.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // This is where we get the communication channel.
            downloadService =
                (service as? BookDownloadService.LocalBinder)?.service
            downloadService?.addDownloadListener(downloadListener)
        }
        override fun onServiceDisconnected(arg0: ComponentName?) {
        }
    }

    private val downloadTag = "downloader"

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not already running. The listener is
        // attached later, in onServiceConnected.
        activity?.let {
            // Bind to the download service
            Intent(it, BookDownloadService::class.java).also { intent ->
                it.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
            Log.d(downloadTag, "onStart, registerReceiver")
        }
    }

    override fun onStop() {
        // Undoes the addDownloadListener from onServiceConnected before the unbind that matches
        // the bind in onStart.
        downloadService?.removeDownloadListener(downloadListener)
        // Unbind from the service
        activity?.unbindService(serviceConnection)
        super.onStop()
    }

    companion object {
        /**
         * Zero, also exposed to Java callers as the field DEFAULT_FILTER.
         */
        val defaultFilter = 0

        /** Read (and not used) by the decompiled observers. */
        @JvmField
        val DEFAULT_FILTER = defaultFilter

        /**
         * Returns false for a null bundle or a missing key. Only an explicit true counts as the
         * user library.
         */
        @JvmStatic
        fun isUserLibrary(bundle: Bundle?): Boolean {
            return bundle?.getBoolean("user_library") == true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let {
            // WorkInfoObserver receives the WorkInfo list for the unique work named save-file for
            // as long as the view lives.
            WorkManager.getInstance(it)
                .getWorkInfosForUniqueWorkLiveData("save-file")
                .observe(viewLifecycleOwner, WorkInfoObserver(this))
        }
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(
                FilterClickListener(
                    this
                )
            )
        resultsViewModel.lastKeyword.observe(
            viewLifecycleOwner,
            ToolbarTitleObserver(this)
        )

        requireView().findViewById<TextView>(R.id.tv_filter)
            .setOnClickListener(FilterSheetClickListener(this))

        // sortOption is seeded from the stored sortOrder before it is observed, so the first value
        // SortObserver sees is that order.
        searchViewModel.sortOption.value = resultsViewModel.sortOrder
        searchViewModel.sortOption.observe(viewLifecycleOwner, SortObserver(this))

        requireView().findViewById<TextView>(R.id.tv_sort)
            .setOnClickListener(SortSheetClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_save)
            .setOnClickListener(SaveSearchClickListener(this))

        // KeywordSaveObserver is given both the fragment and the root view. KeywordEditObserver
        // below is given them in the opposite order.
        resultsViewModel.searchResults.observe(
            viewLifecycleOwner,
            KeywordSaveObserver(this, view)
        )

        resultsViewModel.keywordResult.observe(
            viewLifecycleOwner,
            KeywordEditObserver(view, this)
        )
        val resultsPager = requireView().findViewById<ViewPager2>(R.id.results_pager)

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Filter and sort are disabled on the second page of the user library
                val filterEnabled = !(position == 1 && isUserLibrary(arguments))
                requireView().findViewById<TextView>(R.id.tv_filter).isEnabled =
                    filterEnabled
                requireView().findViewById<TextView>(R.id.tv_sort).isEnabled =
                    filterEnabled
            }
        }
        resultsPager.registerOnPageChangeCallback(pageChangeCallback)
        // The same user_library flag decides whether tab 1 holds book content or authors.
        resultsPager.adapter =
            SearchPagerAdapter(this, arguments?.getBoolean("user_library") == true)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        // The mediator calls TabConfigurator for each tab and keeps the tabs in sync with the
        // pager's pages.
        TabLayoutMediator(tabLayout, resultsPager, TabConfigurator(this))
            .attach()

        resultsViewModel.lastBook.observe(
            viewLifecycleOwner,
            BookDetailsObserver(this)
        )

        // selectedCount comes from the view model that is created from FilterViewModel.
        booksViewModel.selectedCount.observe(
            viewLifecycleOwner,
            ItemsUpdateObserver(this)
        )

        resultsViewModel.searchState.observe(
            viewLifecycleOwner,
            BookOpenObserver2(this)
        )

        // downloadLinks updates reach DownloadObserver only while the view's lifecycle is at least
        // started.
        resultsViewModel.downloadLinks.observe(
            viewLifecycleOwner,
            DownloadObserver(this)
        )
    }
}
