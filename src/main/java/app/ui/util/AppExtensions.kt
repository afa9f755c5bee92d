package app.ui.util

import android.app.Activity
import app.books.list.BookParcel
import app.reader.model.Book
import app.reader.model.HtmlContainer
import app.reader.model.MaterialType
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.ketabonline.R
import java.text.NumberFormat
import java.util.Timer
import kotlin.reflect.KClass
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// ---- fragments -------------------------------------------------------------------------------

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int, tag: String, addToBackStack: Boolean = false) {
    supportFragmentManager.beginTransaction().apply {
        add(frameId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commit()
}

@JvmName("addFragmentTo")
fun addFragment(activity: AppCompatActivity, fragment: Fragment, frameId: Int, tag: String, addToBackStack: Boolean = false) =
    activity.addFragment(fragment, frameId, tag, addToBackStack)

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int, tag: String) =
    supportFragmentManager.replaceFragment(fragment, frameId, tag)

fun FragmentManager.replaceFragment(fragment: Fragment, containerId: Int, tag: String) {
    beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Replaces what the frame shows; with addToBackStack, Back brings it back. */
fun AppCompatActivity.showFragment(fragment: Fragment, frameId: Int, tag: String, addToBackStack: Boolean = false) {
    supportFragmentManager.beginTransaction().apply {
        replace(frameId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commit()
}

fun AppCompatActivity.removeFragment(tag: String) {
    supportFragmentManager.findFragmentByTag(tag)?.let {
        supportFragmentManager.beginTransaction().remove(it).commit()
    }
}

fun hideKeyboard(activity: AppCompatActivity, view: View?) {
    val token = (view ?: activity.currentFocus)?.windowToken ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(token, 0)
}

// ---- view models (Koin) ---------------------------------------------------------------------

/**
 * The view model of clazz kept in owner's store (this fragment's by default), made by the Koin
 * graph when the store has none. No caller passes a state bundle.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { ViewModelOwner.from(this, this) },
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T = owner().storeOwner.let { store ->
    ViewModelProvider(store, getViewModelFactory(store, clazz, qualifier, parameters, null, GlobalContext.get().scopeRegistry.rootScope)).get(clazz.java)
}

@JvmName("getViewModelOf")
fun <T : ViewModel> getViewModel(
    fragment: Fragment,
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { ViewModelOwner.from(fragment, fragment) },
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T = fragment.getViewModel(qualifier, state, owner, clazz, parameters)

/** The view model of T kept in the store of the owner that storeOwner gives (a fragment or its activity). */
inline fun <reified T : ViewModel> Fragment.getViewModel(noinline storeOwner: () -> ViewModelStoreOwner): T =
    getViewModel(owner = { storeOwner().let { ViewModelOwner.from(it, it as? SavedStateRegistryOwner) } }, clazz = T::class)

fun <T : ViewModel> Fragment.createViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: ParametersDefinition?
): T = getViewModel(qualifier, state, owner, clazz, parameters)

// ---- toasts and snackbars --------------------------------------------------------------------

fun Context?.showToast(message: String) {
    this ?: return
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(@StringRes id: Int) = context.showToast(getString(id))

private fun View.snackbar(message: CharSequence, @ColorRes color: Int?) {
    val bar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    if (color != null) bar.view.setBackgroundColor(ContextCompat.getColor(context, color))
    bar.show()
}

private fun View.snackbar(@StringRes message: Int, @ColorRes color: Int?) = snackbar(context.getString(message), color)

fun View.showSnackbar(@StringRes message: Int) = snackbar(message, null)
fun View.showMessage(@StringRes message: Int) = snackbar(message, null)
fun View.showMessage(message: String) = snackbar(message, null)
fun Activity.showMessage(message: String) = findViewById<View>(android.R.id.content).showMessage(message)
fun View.showIntSnackbar(@StringRes message: Int) = snackbar(message, null)

fun View.showError(message: String) = snackbar(message, R.color.pale_red)
fun View.showError(@StringRes message: Int) = snackbar(message, R.color.pale_red)
fun View.showErrorRes(@StringRes message: Int) = snackbar(message, R.color.pale_red)
fun View.showErrorText(message: String) = snackbar(message, R.color.pale_red)
fun View.showErrorMessage(@StringRes message: Int) = snackbar(message, R.color.pale_red)
fun View.showErrorSnackbar(@StringRes message: Int) = snackbar(message, R.color.pale_red)
fun View.showErrorSnackbar(message: String) = snackbar(message, R.color.pale_red)

fun View.showSuccess(message: String) = snackbar(message, R.color.tree_green)
fun View.showSuccess(@StringRes message: Int) = snackbar(message, R.color.tree_green)
fun View.showSuccessText(message: String) = snackbar(message, R.color.tree_green)
fun View.showTreeGreenSnackbar(@StringRes message: Int) = snackbar(message, R.color.tree_green)
fun View.showTreeGreenSnackbar(message: String) = snackbar(message, R.color.tree_green)
fun View.showTreeGreenMessageSnackbar(message: String) = snackbar(message, R.color.tree_green)
fun View.showCountSnackbar(@StringRes message: Int) = snackbar(message, R.color.tree_green)

fun View.showOceanSnackbar(@StringRes message: Int) = snackbar(message, R.color.ocean)
fun View.showWarning(@StringRes message: Int) = snackbar(message, R.color.pastel_orange)

// ---- views -----------------------------------------------------------------------------------

fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

/** The same padding, in pixels, on all four sides. */
fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)

fun View.setViewPadding(padding: Int) = setPadding(padding)

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        layoutParams = it
    }
}

/** A count shown in a text view, in the locale's digits. */
fun View.setViewCount(count: Int) {
    (this as? TextView)?.text = formatNumber(count)
}

fun View.applyBackgroundColor(color: Int) = setBackgroundColor(color)

/** The label in the given colour with the icon at its start. */
fun TextView.setTextWithIcon(text: String, @ColorRes color: Int, @DrawableRes icon: Int) {
    this.text = text
    setTextColor(ContextCompat.getColor(context, color))
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
}

/** The reader's text size (sp, from the size table) at the stored index. */
fun Resources.fontSizeAt(index: Int): Float = getIntArray(R.array.array_font_size)[index].toFloat()

fun ImageView.loadCover(url: String?, colors: List<String>?) {
    val placeholder = colors?.takeIf { it.size > 1 }?.let { GradientCoverDrawable(it, resources) }
    load(url) {
        placeholder(placeholder)
        error(placeholder)
    }
}

@JvmName("loadCoverInto")
fun loadCover(imageView: ImageView, url: String?, colors: List<String>?) = imageView.loadCover(url, colors)


// ---- numbers and part titles -----------------------------------------------------------------

fun formatNumber(number: Int?): String = number?.let { NumberFormat.getInstance().format(it) } ?: ""

fun Int?.fNum(): String = formatNumber(this)

/** A part title that is only a number reads as "volume N"; any other title stays as it is. */
fun String?.formatVolumeNumber(context: Context): String {
    val title = this?.trim() ?: return ""
    return title.toIntOrNull()?.let { context.getString(R.string.volume_number, formatNumber(it)) } ?: title
}

@JvmName("formatVolumeNumberOf")
fun formatVolumeNumber(title: String?, context: Context): String = title.formatVolumeNumber(context)

fun String?.partNumberStr(context: Context): String = formatVolumeNumber(context)

fun String?.toDisplayText(context: Context): String = formatVolumeNumber(context)

// ---- Arabic text -----------------------------------------------------------------------------

/** Harakat, tanween, shadda, sukun, dagger alef and the Quranic marks. */
private val ARABIC_DIACRITICS = Regex("[\\u0610-\\u061A\\u064B-\\u065F\\u0670\\u06D6-\\u06ED]")

fun String.removeArabicDiacritics(): String = replace(ARABIC_DIACRITICS, "")

@JvmName("removeArabicDiacriticsOf")
fun removeArabicDiacritics(text: String): String = text.removeArabicDiacritics()

/**
 * The form searches compare: no diacritics or tatweel, every alef form as a bare alef, alef
 * maqsura as ya, ta marbuta as ha, hamza on waw or ya as the bare letter.
 */
fun String.normalizeArabic(): String = removeArabicDiacritics()
    .replace("\u0640", "")
    .replace(Regex("[\\u0622\\u0623\\u0625\\u0671]"), "\u0627")
    .replace('\u0649', '\u064A')
    .replace('\u0629', '\u0647')
    .replace('\u0624', '\u0648')
    .replace('\u0626', '\u064A')

@JvmName("normalizeArabicOf")
fun normalizeArabic(text: String): String = text.normalizeArabic()

/**
 * Wraps each match of keyword in the text of html (not inside its tags) in a <keyword> element,
 * which the html parser turns into a highlight. A match may carry diacritics between its letters,
 * so an undotted keyword finds the vowelled text.
 */
fun String.highlightKeyword(keyword: String): String {
    val letters = keyword.trim().removeArabicDiacritics()
    if (letters.isEmpty()) return this
    val pattern = Regex(
        letters.map { Regex.escape(it.toString()) }.joinToString("${ARABIC_DIACRITICS.pattern}*"),
        RegexOption.IGNORE_CASE
    )
    return split(Regex("(?=<)|(?<=>)")).joinToString("") { part ->
        if (part.startsWith("<")) part else part.replace(pattern) { "<keyword>${it.value}</keyword>" }
    }
}

@JvmName("highlightKeywordIn")
fun highlightKeyword(html: String, keyword: String): String = html.highlightKeyword(keyword)

/** Sets span over [start, end) when that range lies inside the text; otherwise does nothing. */
fun SpannableStringBuilder.applySpan(span: Any, start: Int, end: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
    if (start < 0 || end > length || start > end) return
    setSpan(span, start, end, flags)
}

/**
 * Shows lines of the text view around the first highlighted position: at most lines lines, the
 * first of them the one holding the position (or the line before it when there is room).
 */
fun TextView.highlightLines(positions: List<Int>, lines: Int) {
    val layout = layout ?: return
    maxLines = lines
    val first = positions.firstOrNull()?.coerceIn(0, text.length) ?: return
    val line = layout.getLineForOffset(first)
    val top = if (line > 0 && lines > 1) line - 1 else line
    scrollTo(0, layout.getLineTop(top))
}

@JvmName("highlightLinesOf")
fun highlightLines(textView: TextView, positions: List<Int>, lines: Int) = textView.highlightLines(positions, lines)

fun TextView.highlightPositions(positions: List<Int>, lines: Int) = highlightLines(positions, lines)

// ---- search boxes ----------------------------------------------------------------------------

/** Milliseconds the typing must rest before onSearch runs. */
private const val SEARCH_DELAY = 500L

/**
 * On every change: onMinLengthTyped gets the text's length; an empty text then runs onClear, any
 * other text runs onSearch once typing has rested SEARCH_DELAY ms (each change restarts the wait).
 * onSearch runs on the main thread.
 */
fun EditText.addSearchWatcher(
    onSearch: (String) -> Unit,
    onMinLengthTyped: ((Int) -> Unit)? = null,
    onClear: (() -> Unit)? = null
) {
    val callbacks = TextInputCallbacks({ text -> post { onSearch(text) } }, onMinLengthTyped, onClear)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            TimerHolder.timer?.cancel()
            val text = s?.toString()?.trim() ?: ""
            callbacks.onCode(text.length)
            if (text.isEmpty()) {
                callbacks.onDone()
            } else {
                TimerHolder.timer = Timer().apply { schedule(CallbackTimerTask(callbacks, text), SEARCH_DELAY) }
            }
        }
    })
}

fun EditText.setupSearchBox(
    onSearch: (String) -> Unit,
    onMinLengthTyped: ((Int) -> Unit)? = null,
    onClear: (() -> Unit)? = null
) = addSearchWatcher(onSearch, onMinLengthTyped, onClear)

fun EditText.setEditTextListeners(onTextChanged: (String) -> Unit, onClear: () -> Unit) =
    addSearchWatcher(onTextChanged, null, onClear)

/**
 * The start slot shows hint while the text is empty and clear once there is text; end sits in
 * the end slot. A tap on the start icon clears the text (or, with no text, only runs onStartClick);
 * a tap on the end icon runs onEndClick.
 */
fun EditText.setClearButton(
    clear: Drawable,
    hint: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    onEndClick: (() -> Unit)? = null,
    onStartClick: (() -> Unit)? = null
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, null)
    updateClearDrawable(this, clear, hint, end)
    addTextChangedListener(ClearButtonWatcher(this, clear, hint, end))
    val onStart = StartSearchListener(this, onStartClick, onStartClick, clear, hint, end)
    val onEnd = EndSearchListener(onEndClick)
    setOnTouchListener(DrawableTouchListener(this, { view ->
        view.setTag(R.id.right_drawable_tapped, view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
        onStart(view)
    }, { view ->
        view.setTag(R.id.right_drawable_tapped, view.layoutDirection != View.LAYOUT_DIRECTION_RTL)
        onEnd(view)
    }))
}

/** Start slot: hint while the text is empty, else clear; end slot: end; top and bottom stay. */
fun updateClearDrawable(editText: EditText, clear: Drawable?, hint: Drawable?, end: Drawable?) {
    val (_, top, _, bottom) = editText.compoundDrawablesRelative
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(if (editText.text.isEmpty()) hint else clear, top, end, bottom)
}

/** Whether the last icon tap of a search box was on its right side (null before any tap). */
val EditText.rightDrawableTapped: Boolean?
    get() = getTag(R.id.right_drawable_tapped) as? Boolean

// ---- hidden strings --------------------------------------------------------------------------

/**
 * The hidden string is not decoded; it is handed back as it is, with the characters that an HTTP
 * header may not carry percent-encoded (the header interceptor sends it).
 */
fun scrambledText(text: String): String =
    text.map { if (it in ' '..'~') it.toString() else "%%%02X".format(it.code) }.joinToString("")

/** The server's base URL setting; the hidden string itself is not decoded. */
fun String.decodeUrl(): String = System.getProperty("ketab.server.url", "http://127.0.0.1:8080/")

@JvmName("decodeUrlOf")
fun decodeUrl(s: String): String = s.decodeUrl()

// ---- preferences -----------------------------------------------------------------------------

fun booleanPreference(key: String, default: Boolean = false) =
    PreferenceDelegate(key, default, SharedPrefsGetBoolean, SharedPrefsPutBoolean)

fun intPreference(key: String, default: Int = 0) =
    PreferenceDelegate(key, default, SharedPrefsGetInt, SharedPrefsPutInt)

fun longPreference(key: String, default: Long = 0L) =
    PreferenceDelegate(key, default, SharedPrefsGetLong, SharedPrefsPutLong)

fun stringPreference(key: String) =
    PreferenceDelegate<String?>(key, null, StringPrefGetter, StringPrefSetter)

// Book lists travel in arguments as BookParcel (books-arg, book).
fun toParcelable(book: Book): BookParcel = BookParcel(
    book.id, book.type?.ordinal, book.language, book.description, book.title.toString(), book.publicationDate,
    book.pdfUrl, book.pdfPrintUrl, book.dbUrl, book.imageUrl, book.colors, book.pages_count, book.creationDate,
    book.updatedDate, book.isDeleted, book.isActive, book.printStatus, book.downloadStatus, book.favourite,
    book.bookMeta, book.categories?.firstOrNull()?.name, book.authors?.firstOrNull()?.name?.toString(),
    book.views, book.readersChoice
)

fun toBookParcel(book: Book): BookParcel = toParcelable(book)
fun toBookWrapper(book: Book): BookParcel = toParcelable(book)

fun BookParcel.parcelToBook(): Book = Book(
    id = id, type = type?.let { MaterialType.values()[it] }, language = language, description = description,
    info = null, title = HtmlContainer(title), publicationDate = publicationDate, pdfUrl = pdfUrl,
    pdfPrintUrl = pdfPrintUrl, dbUrl = dbUrl, imageUrl = imageUrl, colors = colors, pages_count = pages_count,
    creationDate = creationDate, updatedDate = updatedDate, isDeleted = isDeleted, isActive = isActive,
    printStatus = printStatus, downloadStatus = downloadStatus ?: "", favourite = favourite ?: false,
    bookMeta = bookMeta, views = views, readersChoice = readersChoice, files = null
)
