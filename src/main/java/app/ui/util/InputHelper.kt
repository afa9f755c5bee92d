/*
 * Static helpers for EditText fields: input validation, showing errors, hiding the keyboard,
 * converting digits, and finding which numbered match of a text lies at a position. Most
 * validation names are aliases that delegate to a single check, so changing that check changes
 * every alias.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ketabonline.R
import java.util.regex.Pattern

class InputHelper {
    companion object {
        /**
         * Flags the field with an error whenever its whole text holds anything other than ASCII
         * letters, characters U+0621–U+064A or whitespace.
         */
        class LettersOnlyWatcher : TextWatcher {
            private var editText: EditText? = null

            constructor(editText: EditText) {
                this.editText = editText
            }

            override fun afterTextChanged(s: Editable?) {
                var errorMsg: String? = null
                if (s != null) {
                    // The pattern is compiled again on each edit. matches() requires the entire
                    // text to fit, and the star lets empty text pass.
                    val ps = Pattern.compile("[a-zA-Z\\u0621-\\u064A\\s]*")
                    val ms = ps.matcher(s)
                    errorMsg =
                        if (ms.matches()) null else editText?.context?.getString(R.string.invalid_Input)
                }
                // A null message clears any error shown. This also happens when s is null.
                editText?.error = errorMsg
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }

        /**
         * Each call adds one more watcher, so calling it twice on one field runs the check twice
         * per edit.
         */
        fun addLettersOnlyWatcher(editText: EditText) {
            editText.addTextChangedListener(
                LettersOnlyWatcher(
                    editText
                )
            )
        }

        /**
         * Focus moves to the field first, then the message is set; passing null clears the error.
         */
        fun showError(editText: EditText, s: String?) {
            editText.requestFocus()
            editText.error = s
        }

        // Returns the 1-based number of the match of selectedText that starts at start
        fun getSimilarityIndex(
            start: Int,
            selectedText: String,
            content: CharSequence
        ): Int? {
            // Matches are found left to right without overlap. For example, selectedText "ab",
            // content "xAbyab" and start 4 give matches at 1 and 4, so the result is 2.
            try {
                // selectedText is quoted whole, so every character in it matches literally.
                val pattern = Pattern.compile(
                    Pattern.quote(selectedText), Pattern.CASE_INSENSITIVE
                )
                val matcher = pattern.matcher(content)
                Log.e("getSimilarityIndex", "selectedText= $selectedText")
                Log.e("getSimilarityIndex", "content= $content")
                Log.e("getSimilarityIndex", "start= $start")
                // An empty selectedText matches at every index from 0 to content.length, so the
                // result is then start + 1.
                var i = 1
                while (matcher.find()) {
                    Log.e("getSimilarityIndex", "matcher.start(= " + matcher.start())
                    if (matcher.start() == start) {
                        return i
                    }
                    i += 1
                }
                // Null when no match begins exactly at start, including when start lies past the
                // content.
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                // If the pattern fails, the result is 1, as if the first occurrence.
                return 1
            }
        }

        // Converts Arabic-Indic digits and decimal separator to ASCII
        fun getArabicDigitsText(editText: EditText) =
            editText.text.toString().trim().replace("١", "1").replace("٢", "2")
                .replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6")
                .replace("٧", "7").replace("٨", "8").replace("٩", "9").replace("٠", "0")
                .replace("٫", ".")

        /**
         * When nothing has focus, a new unattached View is used; its window token is null. Any
         * exception is swallowed, so failing to hide is silent.
         */
        fun hideKeyboard(activity: Activity) {
            try {
                val inputManager: InputMethodManager? =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                inputManager?.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken,
                    0
                )
            } catch (ex: Exception) {
            }
        }

        /**
         * Text made only of whitespace counts as empty.
         */
        fun isEmpty(editText: EditText) = editText.text.toString().trim().isEmpty()

        /**
         * Compares trimmed text, case-sensitively.
         */
        fun textsEqual(editText1: EditText, editText2: EditText) =
            editText1.text.toString().trim() ==
                    editText2.text.toString().trim()

        /**
         * Trims first; an empty result is false without running the pattern.
         */
        fun isValidEmail(editText: EditText): Boolean {
            val chars = editText.text.toString().trim()
            if (chars.isNotEmpty()) {
                return Patterns.EMAIL_ADDRESS.matcher(chars).matches()
            }
            return false
        }

        /**
         * Counts trimmed characters: "  abcde " has length 5 and fails.
         */
        fun isAtLeastSixChars(editText: EditText) =
            editText.text.toString().trim().length >= 6

        /**
         * isValidPassword and hasValidLength apply only the six-character rule.
         */
        fun isValidPassword(editText: EditText) = isAtLeastSixChars(editText)

        fun hasValidLength(editText: EditText) = isAtLeastSixChars(editText)

        /**
         * passwordsMatch and matches are plain aliases of textsEqual.
         */
        fun passwordsMatch(editText1: EditText, editText2: EditText) = textsEqual(editText1, editText2)

        fun matches(editText1: EditText, editText2: EditText) = textsEqual(editText1, editText2)

        /**
         * Same as showError, including the focus request.
         */
        fun setError(editText: EditText, s: String?) = showError(editText, s)

        /**
         * getText and textOf both return the trimmed text with Arabic-Indic digits converted.
         */
        fun getText(editText: EditText) = getArabicDigitsText(editText)

        fun textOf(editText: EditText) = getArabicDigitsText(editText)

        /** Runs the field's current filters over the text it already holds (setText applies them). */
        fun applyFilters(editText: EditText) = editText.setText(editText.text.toString())

        /** The Enter key does nothing in the field. */
        fun disableEnterKey(editText: EditText) =
            editText.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_ENTER }
    }
}
