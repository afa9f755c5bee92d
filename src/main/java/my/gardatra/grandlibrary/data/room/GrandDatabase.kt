/*
 * Extends RoomDatabase and exposes nine abstract accessors, each returning one DAO type; a
 * concrete subclass must supply every one.
 */
package my.gardatra.grandlibrary.data.room

import androidx.room.RoomDatabase
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.book.dao.PartDao
import app.data.entity.page.PageDao
import app.cache.db.CacheDao
import app.cache.category.dao.CategoryDao
import app.cache.queries.CollectionDao
import app.cache.meta.MetaInserter
import app.cache.search.SearchKeywordDao

abstract class GrandDatabase : RoomDatabase() {

    /**
     * The return type, not the method name, decides which DAO a caller gets; getUserDao yields a
     * CacheDao, getCategoryDao an AuthorDao.
     */
    abstract fun getUserDao(): CacheDao
    abstract fun getCategoryDao(): AuthorDao
    abstract fun getBookDao(): BookDao
    abstract fun getDownloadDao(): CategoryDao
    abstract fun getHistoryDao(): CollectionDao
    abstract fun getNoteDao(): MetaInserter
    abstract fun getPlaylistDao(): PageDao
    abstract fun getSettingsDao(): PartDao
    abstract fun getSearchDao(): SearchKeywordDao
}
