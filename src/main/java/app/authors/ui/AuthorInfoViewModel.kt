/*
 * Loads one author's details for the current app language and publishes them through LiveData. On
 * failure it publishes null so that observers can clear the details. The selected author and an
 * item count sit beside the details so that several screens sharing this view model can observe
 * them.
 */
package app.authors.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.author.Author
import app.author.AuthorDetails
import app.data.Result
import app.interactions.AuthorInteractions
import app.language.usecase.GetLanguageUseCase
import app.sync.BaseViewModel
import kotlinx.coroutines.launch

class AuthorInfoViewModel(
    val useCases: AuthorInteractions,
    val getCurrentAppLanguage: GetLanguageUseCase
) : BaseViewModel() {
    val authorsLiveData = MutableLiveData<Author>()
    val authorInfoLiveData = MutableLiveData<AuthorDetails?>()
    /**
     * selectedAuthor returns the authorsLiveData instance itself, so a write through either name
     * reaches observers of both.
     */
    val selectedAuthor get() = authorsLiveData
    val itemCount = MutableLiveData<Int?>()

    fun getAuthorInfo(authorId: Int) {
        // viewModelScope is cancelled when the view model is cleared and runs on the main
        // dispatcher, which is why the results can be set with value rather than postValue.
        viewModelScope.launch {
            when (val result = useCases.getAuthorInfo.execute(
                authorId,
                getCurrentAppLanguage.getLanguage()
            )) {
                is Result.Success -> {
                    Log.d("authors", "details: ${result.content}")
                    authorInfoLiveData.value = result.content
                }
                is Result.Failure -> {
                    // Null marks a failed load, so observers must treat null as "no details".
                    authorInfoLiveData.value = null
                    result.exception.printStackTrace()
                }
            }
        }

    }

    fun incrementViewCount() {
        itemCount.value = null
    }
}
