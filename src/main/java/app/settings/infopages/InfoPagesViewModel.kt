/*
 * Loads an info page or the FAQ list for the app's current language in viewModelScope and
 * publishes the outcome through LiveData. Successes with non-null content go to pageContent or
 * faqList. Failures put the exception message on errorMessage, which the view observes along with
 * the other two.
 */
package app.settings.infopages

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.interactions.InfoPagesInteractions
import app.language.usecase.GetLanguageUseCase
import app.reader.model.info.InfoPage
import app.reader.model.info.PageType
import app.reader.model.info.QuestionAnswer
import kotlinx.coroutines.launch

class InfoPagesViewModel(
    private val infoPagesInteractions: InfoPagesInteractions,
    private val getAppLanguage: GetLanguageUseCase
) :
    ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val pageContent = MutableLiveData<InfoPage>()
    val faqList = MutableLiveData<List<QuestionAnswer>>()

    fun showFaqPage() {
        viewModelScope.launch {
            Log.e("getAppLanguage", "showFaqPage-> ${getAppLanguage.getLanguage()}")
            // Goes past the getFaqPage use case straight to its repository's data source;
            // getLanguage is called again here, apart from the log line.
            when (val result = infoPagesInteractions.getFaqPage.infoPagesRepository.infoPagesDataSource
                .getInfoPages(getAppLanguage.getLanguage())) {
                is Result.Success<List<QuestionAnswer>> -> {
                    // Null content on success leaves faqList unchanged, so observers get no
                    // update.
                    result.content?.let { faqs ->
                        faqList.value = faqs
                    }
                }
                is Result.Failure -> {
                    // The exception message may be null, and null is then posted as the error
                    // value.
                    errorMessage.value = result.exception.message
                }
            }
        }
    }

    fun showPage(about: PageType) {
        viewModelScope.launch {
            Log.e("getAppLanguage", "showPage-> ${getAppLanguage.getLanguage()}")
            when (val result = infoPagesInteractions.getInfoPage.infoPagesDataSource
                .getInfoPage(about, getAppLanguage.getLanguage())) {
                is Result.Success<InfoPage> -> {
                    // Same null rule as the FAQ path; the log below runs either way.
                    result.content?.let { infoPage ->
                        pageContent.value = infoPage
                    }
                    Log.d("response", "content: ${result.content}")
                }
                is Result.Failure -> {
                    Log.e("response", "error: ${result.exception.message}")
                    // Both loads share this field, so observers cannot tell whether the page or
                    // the FAQ request failed.
                    errorMessage.value = result.exception.message
                }
            }
        }

    }
}
