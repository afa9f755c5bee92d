/*
 * Filters the view model's full author list by comparing Arabic-normalized names with the query,
 * then publishes the matches. Each match's htmlString is overwritten with a highlighted version,
 * and these are the same objects held in allAuthors, so the change shows there too.
 */
package app.authors.ui

import androidx.lifecycle.viewModelScope
import app.ui.util.highlightKeyword
import app.ui.util.normalizeArabic
import kotlinx.coroutines.launch

class FilterAuthorsLambda(private val owner: AuthorsFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch {
            val filteredAuthors = viewModel.allAuthors.filter {
                normalizeArabic(it.name.toString()).contains(normalizeArabic(text))
            }.map {
                it.name.htmlString = highlightKeyword(it.name.toString(), text)
                it
            }
            viewModel.authorsLiveData.value = filteredAuthors
            
        }
    }
}
