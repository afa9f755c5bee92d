/*
 * Holds the supported language codes and a pending choice, both filled from the use cases at
 * construction; selectLanguage picks a code by list index into currentLanguage.
 */
package app.settings.languages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LanguageViewModel(
    val languagesInteractors: LanguageInteractors
) : ViewModel() {
    val languageList = MutableLiveData<List<String>>()
    val currentLanguage = MutableLiveData<String?>()
    val selectedLanguage = MutableLiveData<String?>()

    init {
        languageList.value = languagesInteractors.getAppLanguages.repository.getSupportedLanguages()
        currentLanguage.value = languagesInteractors.getCurrentAppLanguage.getLanguage()
    }

    /**
     * Copies the pending choice to selectedLanguage and persists it; nothing happens while
     * currentLanguage is null.
     */
    fun saveSelectedLanguage() {
        currentLanguage.value?.let {
            selectedLanguage.value = it
            languagesInteractors.setCurrentAppLanguage.repository.setLanguage(it)
        }
    }

    fun selectLanguage(position: Int) {
        languageList.value?.let {
            currentLanguage.value = it[position]
        }
    }

}
