package my.gardatra.grandlibrary.ui.book.content.textBook

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.language2.LanguageStore
import app.settings2.AppPreferences
import app.book.viewmodel.ReaderFragment
import app.ui.util.replaceFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ketabonline.R
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * A container [AppCompatActivity] which hosts [ReaderFragment]
 */
class BookViewerActivity : AppCompatActivity() {

    /**
     * User settings provided by [AppPreferences]
     */
    private val settings: AppPreferences by inject()

    /**
     * This runs before onCreate, so the locale chosen here applies to every resource the activity
     * loads. With no saved language and no provider language, it throws and the activity never
     * starts.
     */
    override fun attachBaseContext(newBase: Context?) {
        var language = newBase
        if (language != null) {
            val locale =
                    /**
                     * Try to get the language that was saved in [LanguageStore]
                     */
                    LanguageStore.language
                            /**
                             * And if we could not find it, ask the configured language provider
                             */
                            ?: LanguageStore.provider?.getLanguage()?.let(::Locale)
                            /**
                             * And if nothing found, throw an [Exception]
                             */
                            ?: throw Exception("LanguageProvider is not configured")

            /**
             * The base resources and configuration needed to create the language context
             */
            val resource = language.resources
            // Below N_MR1 this configuration is changed in place, so newBase's own resources take
            // the new locale too.
            val configuration = resource.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(locale)
                // This also replaces the process-wide default locale list, not just this
                // activity's.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.locale = locale
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The locale must already be set on the configuration before this call, or the new
                // context keeps the old locale.
                language = language.createConfigurationContext(configuration)
            } else {
                resource.updateConfiguration(configuration, resource.displayMetrics)
            }

            /**
             * The language context configured with [locale]
             */
            language = ContextWrapper(language)
        }
        // A null newBase is passed through unchanged, with no locale applied.
        super.attachBaseContext(language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * If the user's settings is that the AlwaysOnDisplay, then keep the screen on while this
         * [BookViewerActivity] instance is running.
         */
        if (settings.alwaysOnDisplay)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        /**
         * [android.content.Intent.getExtras] is null when the activity was started without the
         * book details; the result is null in that case
         */
        val pageId: Long? = intent.extras?.let { extras: Bundle ->
            /**
             * The id of book object linked to the book viewer
             */
            val bookId: Long = extras.getLong("arg_book_id")

            // The reader layout is set only when extras exist. Otherwise the empty-books layout
            // below is used.
            setContentView(R.layout.book_viewer_activity)

            /**
             * From [Build.VERSION_CODES.N] on the [resources]'s locale list, before that its
             * single locale
             */
            val activityLanguage: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales
            else resources.configuration.run { locale }

            // If the "arg_book_id" extra is missing, getLong yields 0, so the event logs 0 as the
            // book id.
            FirebaseAnalytics.getInstance(this)
                    .also { instance: FirebaseAnalytics ->
                        val parameter: Bundle = bundleOf(
                                /**
                                 * The book ID linked to the book's page
                                 */
                                "book_id" to bookId,
                                "activity_language" to activityLanguage
                        )

                        instance.logEvent("BookViewerActivity", parameter)
                    }

            // If "arg_book_page_id" is missing, the page is -1. This block's value becomes pageId,
            // so pageId is -1 rather than null when only the page id is absent.
            intent.extras?.let { pageExtras: Bundle ->
                pageExtras.getLong("arg_book_page_id", -1)
                        .also { page: Long ->
                            val searchKeyword: String? = intent.extras?.getString("arg_search_keyword")

                            ReaderFragment()
                                    .also {
                                        /**
                                         * The fragment [Bundle] which contains [bookId], [page]
                                         * and [searchKeyword]
                                         */
                                        it.arguments = Bundle().apply {
                                            // The fragment's keys differ from the intent's "arg_"
                                            // keys, so each value is copied across by name.
                                            putLong("book_id", bookId)
                                            putLong("book_title", page)
                                            putString("search_keyword", searchKeyword)
                                        }

                                        /**
                                         * Finally replace the current fragment with [it]
                                         */
                                        replaceFragment(it, R.id.container, "ViewBookFragment")
                                    }
                        }
            }
        }

        /**
         * SetContent to empty book screen
         */
        if (pageId == null) setContentView(R.layout.books_list_empty)
    }
}
