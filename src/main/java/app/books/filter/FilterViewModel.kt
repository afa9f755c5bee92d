/*
 * Holds LiveData state for the book filter sheet: a search query, two View visibility values that
 * start as VISIBLE, and loading and empty flags.
 */
package app.books.filter

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {

    val searchQuery = MutableLiveData<String>()

    val resetVisibility = MutableLiveData<Int>(View.VISIBLE)
    val closeVisibility = MutableLiveData<Int>(View.VISIBLE)


    val isLoading = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
}
