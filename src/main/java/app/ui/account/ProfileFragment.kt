/*
 * Builds the account screen: it inflates the binding, shows the signed-in user's name, and wires
 * many LiveData observers and click listeners, each handed the fragment so it can reach the
 * binding and the view models. Each view creation also starts two background coroutines, one
 * running housekeeping and sync steps in order and one queuing embeddings for book notes. onStart
 * and onResume repeat the session check and user fetch so the name stays current.
 */
package app.ui.account

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.sync.AlertDialogObserver
import app.sync.BaseViewModel
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.auth.login.LoginViewModel
import app.ui.binding.AccountBinding
import app.ui.collections.CollectionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : Fragment() {
    /**
     * Activity-scoped through Koin, so the same instances survive this fragment's view being
     * recreated and are shared with other fragments of the activity.
     */
    val profileViewModel: LoginViewModel by sharedViewModel()
    val bookstoreViewModel: BookstoreViewModel by sharedViewModel()
    val libraryViewModel: CollectionsViewModel by sharedViewModel()
    companion object {
        const val INITIAL_STATE = 0
    }
    /**
     * When the fragment is detached the context is null and the cast to ActivityManager throws.
     * The catch only prints the trace, so nothing is cleared, and the Boolean result of
     * clearApplicationUserData is ignored.
     */
    fun clearAppData() {
        try {
            val am = (context?.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
            am.clearApplicationUserData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned in onCreateView; onStart and onResume read it, which works because the lifecycle
     * runs onCreateView before them.
     */
    lateinit var binding: AccountBinding
    /**
     * Holds only the first background job below; the note-embedding coroutine is not kept, so
     * onDestroyView does not cancel it.
     */
    private var syncJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; the root is returned at
        // the end for the fragment to attach.
        binding = AccountBinding.inflate(layoutInflater)
        profileViewModel.checkSession()
        profileViewModel.fetchUser()
        // Read right after fetchUser is called. If no user is cached yet this is null and the name
        // label stays unset until the currentUser observer fills it in.
        val user = profileViewModel.getCurrentUser()
        user?.let {
            // Two spaces join the names, so first name "A" and last name "B" shows as "A  B".
            binding.tvName.text = "${it.firstName}  ${it.lastName}"

        }
        // and again when the server returns the user anew (after the edit form has saved it)
        profileViewModel.currentUser.observe(viewLifecycleOwner) { binding.tvName.text = "${it.firstName}  ${it.lastName}" }

        // Every observer is tied to viewLifecycleOwner. It is removed when the view is destroyed,
        // so registering them again in the next onCreateView does not stack duplicates.
        profileViewModel.sessionState.observe(viewLifecycleOwner, ViewVisibilityObserver(this))
        profileViewModel.layoutVisibility.observe(viewLifecycleOwner, LayoutVisibilityObserver(this))
        profileViewModel.readingProgress.observe(viewLifecycleOwner, ReadingProgressObserver(this))
        bookstoreViewModel.bindingVisibility.observe(viewLifecycleOwner, BindingVisibilityObserver(this))
        bookstoreViewModel.layoutSize.observe(viewLifecycleOwner, LayoutSizeObserver(this))
        bookstoreViewModel.message.observe(viewLifecycleOwner, MessageObserver(this))
        libraryViewModel.colorState.observe(viewLifecycleOwner, ViewModelColorObserver(this))
        libraryViewModel.syncColor.observe(viewLifecycleOwner, SyncColorObserver(this))
        profileViewModel.showDialog.observe(viewLifecycleOwner, ShowDialogObserver(this))
        bookstoreViewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        bookstoreViewModel.favoriteUpdate.observe(viewLifecycleOwner, FavoriteUpdateObserver(this))
        bookstoreViewModel.favoriteSync.observe(viewLifecycleOwner, FavoriteSyncObserver(this))
        bookstoreViewModel.syncDownload.observe(viewLifecycleOwner, SyncDownloadObserver(this))
        bookstoreViewModel.syncStateUpdate.observe(viewLifecycleOwner, SyncStateObserver2(this))
        bookstoreViewModel.bookstoreSync.observe(viewLifecycleOwner, BookstoreSyncObserver(this))
        bookstoreViewModel.viewSync.observe(viewLifecycleOwner, ViewSyncObserver(this))
        bookstoreViewModel.bookmarkSync.observe(viewLifecycleOwner, BookmarkSyncObserver(this))
        bookstoreViewModel.syncStatus.observe(viewLifecycleOwner, SyncStateObserver(this))
        bookstoreViewModel.readSyncState.observe(viewLifecycleOwner, ReadSyncObserver2(this))
        bookstoreViewModel.readSync.observe(viewLifecycleOwner, ReadSyncObserver(this))
        bookstoreViewModel.collectionSync.observe(viewLifecycleOwner, CollectionSyncObserver(this))
        bookstoreViewModel.collectionUpdate.observe(viewLifecycleOwner, CollectionUpdateObserver(this))
        bookstoreViewModel.readingSync.observe(viewLifecycleOwner, ReadingSyncObserver(this))
        bookstoreViewModel.authState.observe(viewLifecycleOwner, AuthStateObserver(this))
        bookstoreViewModel.bookNoteSync.observe(viewLifecycleOwner, BookNoteSyncObserver(this))
        bookstoreViewModel.highlightSync.observe(viewLifecycleOwner, SyncHighlightObserver(this))
        libraryViewModel.collectionsSync.observe(viewLifecycleOwner, CollectionSyncObserver2(this))
        binding.llHome.setOnClickListener(HomeClickListener(this))
        binding.llLogout.setOnClickListener(LogoutClickListener(this))
        binding.llEditeProfile.setOnClickListener(EditProfileClickListener(this))
        binding.llDelete.setOnClickListener(DeleteAccountClickListener(this))
        binding.llMerge.setOnClickListener(MergeAccountsClickListener2(this))
        binding.llSocial.setOnClickListener(SocialAccountsClickListener(this))
        binding.btnLoginRegister.setOnClickListener(LoginRedirectClickListener(this))
        binding.llCollection.setOnClickListener(MyCollectionsClickListener(this))
        binding.llDownloadBook.setOnClickListener(DownloadedBooksClickListener(this))
        binding.llReadingBook.setOnClickListener(ReadingBooksClickListener(this))
        binding.llFavorite.setOnClickListener(FavouriteClickListener(this))
        // This job is cancelled when the view is destroyed and started again on every view
        // creation. The steps run in the order written.
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            generateReadingProgress()
            generateUserSimilarityIndex()
            generateDefaultCollection()
            checkPendingDownload()
            deleteUnsignedBooks()
            bookstoreViewModel.syncAllUnSigned()
            // Each of these runs concurrently as a child of this job, so deleteCollectionBook may
            // run before either finishes.
            launch(Dispatchers.IO) { generateBookSimilar() }
            launch(Dispatchers.IO) {   libraryViewModel.syncAllBooks() }
            // Runs in the parent coroutine, so the job completes only after this call and both
            // child launches finish.
            libraryViewModel.deleteCollectionBook()

        }
        CoroutineScope(Dispatchers.IO).launch {
            // Every note is checked on each view creation. Null entries are skipped, and only
            // notes whose embedding is still empty are handed to the embedder, tagged "book_note"
            // with their text and processed flag.
            BookNote.getAll().forEach { note->
                val embedder = Chunker.getInstance()

                if (note != null) {
                    if (note.embedding.isEmpty()) embedder.processEmbeddedInBack(
                        _id = note._id,
                        type = "book_note",
                        data = note.notes,
                        processed = note.embedded
                    )
                }
            }  }
        binding.ivSync.setOnClickListener(SyncAllClickListener(this))
        // Shared error, snackbar and dialog events of the base view model
        val base: BaseViewModel = profileViewModel
        base.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, base))
        base.snackbar.observe(viewLifecycleOwner, SnackbarObserver(this, base))
        base.alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this, base))
        return binding.rootLayout

    }

    override fun onDestroyView() {
        // Cancelling and clearing before super lets the next onCreateView start a fresh job
        // without the old one still running.
        syncJob?.cancel()
        syncJob = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Both the visibility and hide() are set so no loading indicator is left showing when the
        // screen comes back.
        binding.loadingProgress.visibility = View.GONE
        binding.loadingProgress.hide()
        Log.e("ProfileFragment","onResume")
        // On first display, checkSession and fetchUser run three times (in onCreateView, onStart
        // and here); on a plain return to the foreground they run twice.
        profileViewModel.checkSession()
        profileViewModel.fetchUser()
        // Only onResume refreshes the bookstore; onStart does not.
        bookstoreViewModel.refreshBookstore()

        val user = profileViewModel.getCurrentUser()
        user?.let {
            binding.tvName.text = "${it.firstName}  ${it.lastName}"

        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("ProfileFragment","onStart")
        binding.loadingProgress.visibility = View.GONE
        binding.loadingProgress.hide()
        profileViewModel.checkSession()
        profileViewModel.fetchUser()
        val user = profileViewModel.getCurrentUser()
        user?.let {
            binding.tvName.text = "${it.firstName}  ${it.lastName}"

        }
    }



}
