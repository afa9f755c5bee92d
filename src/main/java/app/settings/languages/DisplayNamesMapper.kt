/*
 * Turns language codes into LiveData holding each code's name written in that same language,
 * paired with the current code's index in the input, which is -1 when it is null or absent.
 */
package app.settings.languages

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.Locale

class DisplayNamesMapper(private val currentLanguageCode: String?) :
    Function<List<String>, LiveData<Pair<List<String>, Int>>> {

    override fun apply(input: List<String>): LiveData<Pair<List<String>, Int>> {
        // Each language name is shown in its own language
        val displayedNames = input.map {
            Locale(it).getDisplayLanguage(Locale(it))
        }
        return liveData {
            val currentIndex = input.indexOf(currentLanguageCode)
            emit(Pair(displayedNames, currentIndex))
        }
    }

}
