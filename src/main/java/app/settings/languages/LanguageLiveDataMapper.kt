/*
 * For a given current code, switches to display names over languageViewModel.languageList,
 * recomputed by DisplayNamesMapper each time that list changes.
 */
package app.settings.languages

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

class LanguageLiveDataMapper(private val languageViewModel: LanguageViewModel) :
    Function<String?, LiveData<Pair<List<String>, Int>>> {
    override fun apply(input: String?): LiveData<Pair<List<String>, Int>> {
        return Transformations.switchMap(languageViewModel.languageList, DisplayNamesMapper(input))
    }
}
