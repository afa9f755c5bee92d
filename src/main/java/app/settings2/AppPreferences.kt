/*
 * Persists app-wide settings, sync bookkeeping and the signed-in session in the private
 * SharedPreferences file "applicationPreferences", with each property backed by a typed preference
 * delegate under a fixed key. The inner classes do not open a file of their own but return the
 * outer preferences, so every key lives in that one file. UserSessionPreferences keeps the session
 * and user profile as Gson JSON strings. SyncDatePreferences builds per-language timestamp keys,
 * and Session wraps UserSessionPreferences for callers that only need the login flag, token and
 * session. getAuthorSyncDate2 and the set...SyncDate methods create a fresh SyncDatePreferences
 * for the given language on each call, so no instance is kept between calls.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import app.books.ListingMode
import app.reader.model.SessionData
import app.reader.model.User
import app.ui.util.PreferenceProvider
import app.ui.util.booleanPreference
import app.ui.util.intPreference
import app.ui.util.longPreference
import app.ui.util.stringPreference
import com.google.gson.Gson

class AppPreferences(val context: Context) : PreferenceProvider {

    /**
     * Looked up on every access; the inner classes return this same file, so their keys share one
     * store with the outer properties.
     */
    override val preferences: SharedPreferences
        get() = context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE)

    val databaseMigrationDone by booleanPreference("database_migration_done", false)

    var currentLanguageCode by stringPreference("app_language_code")

    val bookStoreCacheTime by longPreference("bookstore_cache_time")

    var alwaysOnDisplay by booleanPreference("display_always_on", true)

    var autoSync by booleanPreference("auto_sync", true)

    var autoUpdate by booleanPreference("auto_update", true)

    var useMobileDataForDownloading by booleanPreference("use_mobile_data", false)

    // Number of available book text sizes
    val textSizeSteps = 4

    val bookTextSizeIndex by intPreference("book_text_size_index", 2)

    var saveToExternalMemory by booleanPreference("save_books_to_external_memory", false)

    var readingStatsInterval by stringPreference("reading_stats_interval")

    /**
     * The raw value can be null; getSearchScope wraps it with a fallback.
     */
    val searchScopeNullable by stringPreference("search_scope_choice")

    /**
     * Per-kind first-sync flags, each under its own key and false until set.
     */
    var syncFavoriteFirstTime by booleanPreference("sync_favorite_first_time", false)
    var syncDownloadFirstTime by booleanPreference("sync_download_first_time", false)
    var syncViewFirstTime by booleanPreference("sync_view_first_time", false)
    var syncReadFirstTime by booleanPreference("sync_read_first_time", false)
    var syncNoteFirstTime by booleanPreference("sync_note_first_time", false)
    var syncBookMarkFirstTime by booleanPreference("sync_bookmark_first_time", false)
    var syncCollectionFirstTime by booleanPreference("sync_collection_first_time", false)
    var syncAllTextHighlightFirstTime by booleanPreference("sync_text_highlight_first_time", false)
    var syncUpdateSimilarityIndexNote by booleanPreference("sync_update_similarity_index_note", false)
    var syncUpdateSimilarityTextHighlight by booleanPreference("sync_update_similarity_index_highlight", false)

    // Each kind of pending operation has its own flag key, so one sync job clearing its flag
    // leaves the other kinds pending.
    var syncFavoriteOperation by booleanPreference("data_need_to_sync_favorite", false)
    var syncDownloadOperation    by booleanPreference("data_need_to_sync_download", false)
    var syncViewBookOperation    by booleanPreference("data_need_to_sync_view_book", false)
    var syncReadBookOperation   by booleanPreference("data_need_to_sync_read_book", false)
    var syncBookmarkOperation    by booleanPreference("data_need_to_sync_bookmark", false)
    var syncNoteOperation      by booleanPreference("data_need_to_sync_note", false)
    var syncCollectionOperation by booleanPreference("data_need_to_sync_collection",false)
    val lastSyncTime by longPreference("last_sync_time", System.currentTimeMillis() / 100)
    var syncAllUserData by longPreference("sync_all_user_data", 1L)
    val updateNoteSimilarityIndex by longPreference("update_similarity_index_note", 0L)

    // the highlights' pending flag, under its own key like the operation flags above
    var syncHighlightOperation    by booleanPreference("data_need_to_sync_highlight", false)

    var searchLocalBookContent by booleanPreference("search_local_book_contents", false)

    /**
     * Reads through a SyncDatePreferences for that language, so for "en" the key read is
     * "authors_sync_date_en".
     */
    fun getAuthorSyncDate2(language: String) = SyncDatePreferences(language).authorSyncDate

    fun getBookTextSizeIndex2() = bookTextSizeIndex

    fun getLastSyncTime2() = lastSyncTime

    /**
     * Returns the saved scope name, or ListingMode.TITLES.name when nothing is saved, so callers
     * always get a non-null String.
     */
    fun getSearchScope() = searchScopeNullable ?: ListingMode.TITLES.name

    fun getUseMobileDataForDownloading2() = useMobileDataForDownloading

    // the settings' mobile-data switch stores it under this name
    fun setAllowMobileDataForDownloading(allow: Boolean) {
        useMobileDataForDownloading = allow
    }

    /** The session as the settings screen checks it (signed in, its data). */
    val sessionChecker get() = Session()


    /**
     * Writes only this language's author timestamp; other languages keep their own keys because
     * the key embeds the language code.
     */
    fun setAuthorSyncDate( language: String, value: Long) {
        SyncDatePreferences(language).authorSyncDate = value
    }

    /**
     * Same per-language pattern, under "books_sync_date_<language>".
     */
    fun setBooksSyncDate(language: String, value: Long) {
        SyncDatePreferences(language).booksSyncDate = value
    }

    /**
     * Same per-language pattern, under "category_sync_date_<language>".
     */
    fun setCategorySyncDate(language: String, value: Long) {
        SyncDatePreferences(language).categorySyncDate = value
    }

    /**
     * Session fields kept in the outer file; instances read through the outer preferences, so
     * separately created instances see the same stored data.
     */
    inner class UserSessionPreferences : PreferenceProvider {
        override val preferences: SharedPreferences
            get() = this@AppPreferences.preferences

        var sessionData by stringPreference("sessionData")
        var isUserLogIn by booleanPreference("is_user_login", false)
        var loginBySocial by booleanPreference("login_social", false)
        var userData by stringPreference("userData")
        var userEmail by stringPreference("userEmail")

        fun getUserFullName(): String? {
            val session = Gson().fromJson(sessionData, SessionData::class.java)
            return session?.let { "${it.tokenType}${it.accessToken}" }
        }

        /**
         * Parses the stored JSON on every call and returns null when nothing is stored.
         */
        fun getSession(): SessionData? {
            return Gson().fromJson(sessionData, SessionData::class.java)
        }

        /**
         * Reverses setUserData by parsing the stored profile JSON each time.
         */
        fun getUserProfile(): User? {
            return Gson().fromJson(userData, User::class.java)
        }

        /**
         * Recomputes the login flag from the stored session. It is true only when the parsed
         * session has a non-empty accessToken, and false when there is no session or the token is
         * empty. The flag is written in both cases and the same value is returned, so isUserLogIn
         * and the result always agree.
         */
        fun refreshUserLogin():Boolean{
            val session = Gson().fromJson(sessionData,SessionData::class.java)
            if ((session?.accessToken?.takeIf { it.isNotEmpty() } != null)) {
                isUserLogIn = true
                return true
            } else {
                isUserLogIn = false
                return false
            }

        }

        fun getUserEmail2() = userEmail

        /** The Authorization value of the stored session ("Bearer <token>"), or null. */
        fun getUserToken(): String? = getSession()?.let { "${it.tokenType} ${it.accessToken}" }

        /**
         * Serializes the whole User to JSON, replacing any earlier profile.
         */
        fun setUserData(user: User){
            userData = Gson().toJson(user)
        }
    }

    /**
     * Per-language sync timestamps. Most keys append the language code, so "ar" and "en" keep
     * separate dates. booksDataVersion and the private lastSyncTime use fixed keys that every
     * language shares.
     */
    inner class SyncDatePreferences(val language: String) : PreferenceProvider {

        override val preferences: SharedPreferences
            get() = this@AppPreferences.preferences

        /**
         * Same key as the outer lastSyncTime, so both read one stored value.
         */
        private val lastSyncTime by longPreference("last_sync_time", System.currentTimeMillis() / 100)

        var authorSyncDate by longPreference("authors_sync_date_$language")

        var categorySyncDate by longPreference("category_sync_date_$language")

        var booksSyncDate by longPreference("books_sync_date_$language")

        /**
         * There is no language suffix, so one version number serves all languages.
         */
        val booksDataVersion by intPreference("books_data_version", 0)

        val bookFavouriteSyncDate by longPreference("favourite_sync_date_$language")

        val addCommentSyncDate by longPreference("add_comment_sync_date_$language")

        val deleteCommentSyncDate by longPreference("delete_comment_sync_date_$language")

        val addBookmarkSyncDate by longPreference("add_bookmark_sync_date_$language")

        val deletedBookmarkSyncDate by longPreference("deleted_bookmark_sync_date_$language")

        val addViewSyncDate by longPreference("add_views_sync_date_$language")

        val addReadSyncDate by longPreference("add_read_sync_date_$language")

        val addDownloadSyncDate by longPreference("add_download_sync_date_$language")

        val addCollectionSyncDate by longPreference("add_collection_sync_date_$language")

        val editCollectionSyncDate by longPreference("edit_collection_sync_date_$language")

        val deleteCollectionSyncDate by longPreference("delete_collection_sync_date_$language")

        val setBooksCollectionSyncDate by longPreference("set_book_collection_sync_date_$language")
    }

    /** The signed-in session as the download worker reads it. */
    inner class Session {
        /**
         * Each property builds a new UserSessionPreferences, so no instance is held between reads.
         */
        val isLoggedIn: Boolean get() = UserSessionPreferences().isUserLogIn
        val token: String? get() = UserSessionPreferences().getUserToken()
        val sessionData: SessionData? get() = UserSessionPreferences().getSession()
        /**
         * This is the stored flag, as last written by refreshUserLogin or a direct assignment; it
         * does not check the token again.
         */
        fun isActive() = isLoggedIn
    }
}
