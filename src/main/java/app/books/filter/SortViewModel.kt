/*
 * Holds the chosen SortField as LiveData, empty until something sets it.
 */
package app.books.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.books.SortField

class SortViewModel : ViewModel() {
    val sortOption = MutableLiveData<SortField>()
}
