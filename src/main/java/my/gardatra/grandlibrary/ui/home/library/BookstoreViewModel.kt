package my.gardatra.grandlibrary.ui.home.library

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bookstore.library.BannersJob
import app.bookstore.library.NewestBooksJob
import app.bookstore.library.ReadersChoiceCoroutine
import app.bookstore.library.TopViewedBooksCoroutine
import app.library.list.card.listcard.ListCard
import app.library.list.card.listcard.ListCardPagerItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BookstoreViewModel(
    private val api: RestfulAPI,
    private val appExecutors: AppExecutors
) : ViewModel() {
    var itemCount = MutableLiveData<Int>()
    var homeSections = MutableLiveData<Pair<Int, Any?>>()

    val topAuthorsClicked = MutableLiveData<Boolean>()
    val topCategoriesClicked = MutableLiveData<Boolean>()

    /**
     * switchMap swaps in a fresh source per click, so every new value is re-emitted to observers.
     */
    val topAuthorsAction: LiveData<Boolean> = Transformations.switchMap(topAuthorsClicked) { clicked ->
        liveData { emit(clicked) }
    }

    val topCategoriesAction: LiveData<Boolean> = Transformations.switchMap(topCategoriesClicked) { clicked ->
        liveData { emit(clicked) }
    }

    private suspend fun fetchTopAuthors(): ListCard? {
        val response = api.author.getTopAuthors()
        val cardItems = ArrayList<ListCardItem>()
        var listCard: ListCard? = null

        if(response.isSuccessful) {
            response.body().let {
                // The elvis binds tighter than the comparison, so a null body or list counts as
                // size 0 and the !! below only runs on a non-null, non-empty list.
                if (it?.topAuthors?.size ?: 0 > 0) {
                    val authors = it!!.topAuthors
                    for(author in authors) {
                        cardItems.add(ListCardItem(author.id, author.name, author.imageUrl, author.totalBooks.toLong()))
                    }

                    listCard = ListCard(cardItems, getResourceString(R.string.top_authors))
                }
            }
        }

        // Null on a failed response, a null body or an empty list.
        return listCard
    }

    private suspend fun fetchTopCategories(): ListCard? {
        val response = api.category.getTopCategories()
        val cardItems = ArrayList<ListCardItem>()
        var listCard: ListCard? = null

        if(response.isSuccessful) {
            response.body().let {
                if (it?.topCategories?.size ?: 0 > 0) {
                    val categories = it!!.topCategories
                    for(category in categories) {
                        cardItems.add(ListCardItem(category.id, category.name, category.imageUrl, category.totalBooks.toLong()))
                    }

                    listCard = ListCard(cardItems, getResourceString(R.string.top_categories))
                }
            }
        }

        // Null under the same conditions as fetchTopAuthors.
        return listCard
    }

    fun filterBooks(filter: (allBooks: Book) -> Boolean): LiveData<Resource<List<Book>>> {
        return object : NetworkBoundResource<List<Book>, AllBooks>(appExecutors) {
            // update UI with database
            override fun loadFromDb(): LiveData<List<Book>> {
                val liveData = MediatorLiveData<List<Book>>()
                // filter function
                liveData.addSource(
                    api.book.getAllBooksFromCache()
                ) { allBooks ->
                    if (allBooks != null) {
                        // Each non-null cache emission rewrites the stored books with the filtered
                        // subset off the main thread; null emissions are ignored.
                        AppExecutors.getInstance().diskIO().execute {
                            api.book.updateBooksInDb(
                                allBooks.books.filter(filter).toMutableList()
                            )
                        }
                    }
                }
                return liveData
            }

            // Creates the call to the card api
            override fun createCall(): LiveData<ApiResponse<AllBooks>> {
                Log.d("data", "createCall() ->")
                return api.book.getAllBooks()
            }

            // Renew data if all in db is older than 5 minutes
            override fun shouldFetch(data: List<Book>?): Boolean {

                return api.book.shouldFetch(5)
            }
        }.getAsLiveData()
    }

    /**
     * Sections arrive as homeSections pairs keyed by position: 0 banners, 1 newest, 2 readers'
     * choice, 3 top viewed, 4 authors and categories.
     */
    fun loadHomeContent() {
        viewModelScope.launch {
            var count = 0
            // The inner flows are cold, so the "->" logs all print before any request; each
            // request starts only when its flow is collected, one after another, with banners
            // last.
            flow {
                Log.d("data", "getNewestBooks() ->")
                val newestBooksFlow = flow { emit(NewestBooksJob(api).doAsync().books) }

                Log.d("data", "getReadersChoice() ->")
                val readersChoiceFlow = flow { emit(ReadersChoiceCoroutine(api).doAsync().booksList) }

                Log.d("data", "getTopViewedBooks() ->")
                val topViewedBooksFlow = flow { emit(TopViewedBooksCoroutine(api).doAsync().mostViewedBooks) }

                Log.d("data", "topAuthorsAndCategoriesFlow ->")
                val topAuthorsAndCategoriesFlow = flow {
                    val list = ArrayList<ListCard>()
                    // Each card is added only if its request succeeded with a non-empty list, so
                    // the list may hold zero, one or two cards.
                    fetchTopAuthors()?.let { list.add(it) }
                    fetchTopCategories()?.let { list.add(it) }
                    emit(list)
                }

                Log.d("data", "getBanners() ->")
                val bannersFlow = flow { emit(BannersJob(api).doAsync().banners.toPagerItem()) }

                newestBooksFlow.collect {
                    Log.d("data", "<- getNewestBooks()")
                    // This runs inside viewModelScope, which dispatches on the main thread, so
                    // setting value directly is allowed here.
                    homeSections.value = Pair(1, it)
                    // count tallies only non-null sections, so banners never add to it and it ends
                    // at most 4.
                    it?.let { count++ }
                }

                readersChoiceFlow.collect {
                    Log.d("data", "<- getReadersChoice()")
                    homeSections.value = Pair(2, it)
                    it?.let { count++ }
                }

                topViewedBooksFlow.collect {
                    Log.d("data", "<- getTopViewedBooks()")
                    homeSections.value = Pair(3, it)
                    it?.let { count++ }
                }

                topAuthorsAndCategoriesFlow.collect {
                    Log.d("data", "<- topAuthorsAndCategoriesFlow")
                    if(it.isNotEmpty()) {
                        count++
                        homeSections.value = Pair(4, ListCardPagerItem(it))
                    } else {
                        // Null is still posted so observers of position 4 get a result when both
                        // lists are empty or both requests fail.
                        homeSections.value = Pair(4, null)
                    }
                }

                bannersFlow.collect {
                    Log.d("data", "<- getBanners()")
                    homeSections.value = Pair(0, it)
                }

                emit(count)
            }.collect {
                itemCount.value = count
                Log.d("items", "success count $count")
            }
        }
    }


}
