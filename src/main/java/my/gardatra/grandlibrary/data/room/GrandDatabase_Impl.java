/*
 * Defines the Room database for the library app on top of SQLite and connects it to the DAO
 * implementations. On first open, createAllTables builds thirty tables and their indices. On every
 * open, onValidateSchema checks each live table against the schema described here. dropAllTables
 * removes those tables for a destructive migration. onOpen stores the SupportSQLiteDatabase in
 * mDatabase before it starts the invalidation tracker, which watches the same thirty table names.
 * clearAllTables empties those tables in one transaction. Nine volatile fields cache DAO
 * implementations that the getters create lazily under a lock, and every one of them receives this
 * database instance.
 */
package my.gardatra.grandlibrary.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.author.db.AuthorDao;
import app.author.db.AuthorDaoImpl;
import app.book.dao.BookDao;
import app.book.dao.BookDaoImpl;
import app.book.dao.PartDao;
import app.book.dao.PartDaoImpl;
import app.data.entity.page.PageDao;
import app.data.entity.page.PageDaoImpl;
import app.cache.category.dao.CategoryDao;
import app.cache.category.dao.CategoryDaoImpl;
import app.cache.queries.CollectionBookDaoImpl;
import app.cache.queries.CollectionDao;
import app.cache.meta.MetaDaoImpl;
import app.cache.meta.MetaInserter;
import app.cache.db.CacheDao;
import app.cache.db.OperationDaoImpl;
import app.cache.search.SearchKeywordDao;
import app.cache.search.SearchKeywordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of GrandDatabase. Room's base class calls createOpenHelper and
 * createInvalidationTracker during initialization. The schema is spelled out in four places that
 * must stay in step: the CREATE statements, the DROP statements, the validation blocks and the
 * table lists used by the tracker and clearAllTables. Adding or renaming a table means editing all
 * four, and also the hash strings passed to RoomOpenHelper.
 */
public final class GrandDatabase_Impl extends GrandDatabase {
    /**
     * Holds the AuthorDao instance built by getCategoryDao. It stays null until that getter first
     * runs. The field is volatile so that a thread reading it outside the lock sees either null or
     * a fully constructed AuthorDaoImpl.
     */
    public volatile AuthorDao categoryDao;

    /**
     * Holds the BookDao created by getBookDao. It follows the same null-until-first-call and
     * volatile publication rule as the other DAO fields.
     */
    public volatile BookDao metaDao;

    /**
     * Holds the CategoryDao created by getDownloadDao as a CategoryDaoImpl. It is null until the
     * first call and then reused for the lifetime of this database object.
     */
    public volatile CategoryDao bookDao;

    /**
     * Holds the CollectionDao that getHistoryDao creates as a CollectionBookDaoImpl. It is lazily
     * set once under the database's monitor.
     */
    public volatile CollectionDao fileLinksDao;

    /**
     * Holds the MetaInserter that getNoteDao creates as a MetaDaoImpl. The same double-checked
     * pattern guards its single creation.
     */
    public volatile MetaInserter searchDao;

    /**
     * Holds the PageDao that getPlaylistDao creates as a PageDaoImpl. It remains null until that
     * getter is first called.
     */
    public volatile PageDao authorDao;

    /**
     * Holds the PartDao that getSettingsDao creates as a PartDaoImpl. It is written at most once
     * inside the synchronized block.
     */
    public volatile PartDao operationDao;

    /**
     * Holds the SearchKeywordDao that getSearchDao creates as a SearchKeywordDaoImpl. It is null
     * until first use.
     */
    public volatile SearchKeywordDao collectionDao;

    /**
     * Holds the CacheDao that getUserDao creates as an OperationDaoImpl. It shares the volatile,
     * lazily built, single-instance rule with the other eight DAO fields.
     */
    public volatile CacheDao offlineOperationDao;

    /**
     * Builds the SQLite open helper that Room uses for every connection. It wraps the schema
     * delegate in a RoomOpenHelper callback and passes it to the configured factory. The helper
     * returned here is what later getOpenHelper calls return, and clearAllTables relies on it for
     * its writable database.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The Delegate argument 6 is the schema version that SQLite's user_version is compared
        // against to decide whether to create the database or run migrations. The first hash
        // string after the delegate must equal the value that createAllTables writes into
        // room_master_table. RoomOpenHelper compares the stored value with it on open to detect a
        // schema that differs from this class.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Runs when RoomOpenHelper finds a new database, and again after dropAllTables during
            // a destructive migration. Each statement uses IF NOT EXISTS, so running it over
            // tables that already exist leaves their rows untouched. Each index is created right
            // after its table, because an index on a table that does not yet exist would fail.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and NOT NULL flags here must match the AuthorEntity
                // block in onValidateSchema exactly. For example, making lang NOT NULL here
                // without also setting its notNull flag to true there would fail validation on
                // every open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorEntity` (`author_id` INTEGER NOT NULL, `meta_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `longName` TEXT, `deathDate` INTEGER, `deathDateString` TEXT, `resume` TEXT, `creationDate` INTEGER, `updateDate` INTEGER, `isDeleted` INTEGER, `bookCount` INTEGER, `booksUpdateDate` INTEGER, `rank` INTEGER, `isFollowed` INTEGER, `isActive` INTEGER NOT NULL, `lang` TEXT, PRIMARY KEY(`author_id`))");
                // Indexes the same column as the primary key. The validation block for
                // AuthorEntity lists this index by name, so removing or renaming it here requires
                // the same change there.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AuthorEntity_author_id` ON `AuthorEntity` (`author_id`)");
                // order is an SQL keyword. The backticks let it be used as a column name, and
                // without them this CREATE statement would not parse. Category declares no index,
                // and its validation block correspondingly expects an empty index set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`category_id` INTEGER NOT NULL, `meta_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `childrenIds` TEXT NOT NULL, `isActive` INTEGER, `booksCount` INTEGER, `creationDate` INTEGER, `updateDate` INTEGER, `isDeleted` INTEGER, `imageUrl` TEXT, `imagePath` TEXT, `booksLastUpdate` INTEGER, `language` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
                // BookEntity has thirty-one columns, and inserts must supply a value for each NOT
                // NULL one, such as title, colors, downloadStatus and bookMeta. A null in any of
                // them makes SQLite reject the row with a constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookEntity` (`book_id` INTEGER NOT NULL, `type` INTEGER, `source` TEXT, `language` TEXT, `title` TEXT NOT NULL, `publicationDate` INTEGER, `pdfUrl` TEXT, `pdfPrintUrl` TEXT, `imageUrl` TEXT, `colors` TEXT NOT NULL, `pagesCount` INTEGER, `creationDate` INTEGER, `updatedDate` INTEGER, `isDeleted` INTEGER, `isActive` INTEGER, `isOnAuthorInfo` INTEGER NOT NULL, `downloadStatus` TEXT NOT NULL, `downloadDate` INTEGER, `favourite` INTEGER NOT NULL, `reads` INTEGER NOT NULL, `description` TEXT, `bookMeta` TEXT NOT NULL, `version` INTEGER NOT NULL, `bibliography` TEXT, `downloads` INTEGER NOT NULL, `info` TEXT, `views` INTEGER NOT NULL, `readersChoice` INTEGER NOT NULL, `printStatus` INTEGER, `files` TEXT, `featured` INTEGER NOT NULL, PRIMARY KEY(`book_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookEntity_book_id` ON `BookEntity` (`book_id`)");
                // AUTOINCREMENT makes SQLite track the highest meta_id ever used in
                // sqlite_sequence, so ids of deleted rows are not handed out again. from and to
                // are keywords and need backticks just like order does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MetaEntity` (`meta_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current_page` INTEGER NOT NULL, `from` INTEGER NOT NULL, `lastPage` INTEGER NOT NULL, `perPage` INTEGER NOT NULL, `to` INTEGER NOT NULL, `total` INTEGER NOT NULL)");
                // Stores only a meta_id integer with no REFERENCES clause. SQLite therefore does
                // not check that the matching MetaEntity row exists, and deleting a MetaEntity row
                // leaves this value in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorsMeta` (`authors_meta_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_id` INTEGER NOT NULL)");
                // The composite primary key allows each category and book pair only once, so
                // inserting the pair (3, 7) twice violates the key. The two single-column indices
                // speed up lookups from either side.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryBookCrossRef` (`category_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `book_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryBookCrossRef_category_id` ON `CategoryBookCrossRef` (`category_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryBookCrossRef_book_id` ON `CategoryBookCrossRef` (`book_id`)");
                // Same layout as AuthorsMeta but with an id column. The meta_id link is again not
                // enforced by a foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorBooksMeta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_id` INTEGER NOT NULL)");
                // The key spans keyword, keywordType and isLocalSearch. The same keyword saved
                // once as local and once as remote gives two rows, but two saves that differ only
                // in filter or booksCount collide on the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchKeywordEntity` (`keyword` TEXT NOT NULL, `filter` TEXT NOT NULL, `keywordType` TEXT NOT NULL, `isLocalSearch` INTEGER NOT NULL, `booksCount` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, PRIMARY KEY(`keyword`, `keywordType`, `isLocalSearch`))");
                // universalId is NOT NULL here, unlike in NoteEntity and HighlightEntity, so every
                // collection row must carry one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionEntity` (`collection_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `universalId` INTEGER NOT NULL, `removed` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CollectionEntity_universalId` ON `CollectionEntity` (`universalId`)");
                // The unique index on title means no two rows can share a title. An insert with an
                // existing title fails, or replaces the row if the DAO uses a REPLACE conflict
                // strategy.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CollectionEntity_title` ON `CollectionEntity` (`title`)");
                // Unlike the other two cross-reference tables, this one declares no extra indices.
                // Its validation block accordingly expects zero indices.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionsBooksCrossRef` (`collection_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, PRIMARY KEY(`collection_id`, `book_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookAuthorCrossRef` (`book_id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `author_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookAuthorCrossRef_book_id` ON `BookAuthorCrossRef` (`book_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookAuthorCrossRef_author_id` ON `BookAuthorCrossRef` (`author_id`)");
                // index_id is a plain primary key without AUTOINCREMENT, so callers supply the id.
                // Inserting a second row with the same index_id breaks the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IndexEntity` (`index_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `page_id` INTEGER NOT NULL, `title_level` INTEGER NOT NULL, `title` TEXT NOT NULL, `part_name` TEXT NOT NULL, PRIMARY KEY(`index_id`))");
                // page_id is the autoincrementing row key. page_id_book is a separate indexed
                // column that lets pages be found by that value rather than by the local key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PageEntity` (`page_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `part_id` INTEGER NOT NULL, `page_id_book` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `bookmarked` INTEGER NOT NULL, `content` TEXT NOT NULL, `searchContent` TEXT NOT NULL, `seal` TEXT NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PageEntity_page_id_book` ON `PageEntity` (`page_id_book`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PageEntity_book_id` ON `PageEntity` (`book_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PageEntity_part_id` ON `PageEntity` (`part_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PartEntity` (`part_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pdf_url` TEXT, PRIMARY KEY(`part_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PartEntity_book_id` ON `PartEntity` (`book_id`)");
                // universalId and similarityIndex are the only nullable columns in the note table,
                // and both appear in unique indices that follow.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteEntity` (`note_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `page_id` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `note` TEXT NOT NULL, `selectedText` TEXT NOT NULL, `universalId` INTEGER, `similarityIndex` INTEGER)");
                // SQLite treats NULLs as distinct in a unique index. Any number of notes with a
                // NULL universalId can coexist, while two notes with universalId 5 cannot.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NoteEntity_universalId` ON `NoteEntity` (`universalId`)");
                // Two notes collide here only when both selectedText and a non-null
                // similarityIndex are equal. With similarityIndex NULL, identical selected texts
                // are all accepted.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NoteEntity_selectedText_similarityIndex` ON `NoteEntity` (`selectedText`, `similarityIndex`)");
                // Mirrors the note table's nullable universalId and similarityIndex columns and
                // its two unique indices. The NULL handling is therefore the same for highlights.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HighlightEntity` (`highlight_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `page_id` INTEGER NOT NULL, `selectedText` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `color` INTEGER NOT NULL, `universalId` INTEGER, `similarityIndex` INTEGER)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HighlightEntity_universalId` ON `HighlightEntity` (`universalId`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HighlightEntity_selectedText_similarityIndex` ON `HighlightEntity` (`selectedText`, `similarityIndex`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookSearchKeyword` (`keyword_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `keyword` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                // At most one row per keyword and book pair. Recording the same keyword for the
                // same book a second time violates this index, even though keyword_id
                // autoincrements.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BookSearchKeyword_keyword_book_id` ON `BookSearchKeyword` (`keyword`, `book_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileLinksEntity` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `isPdf` INTEGER NOT NULL, `url` TEXT, `size` INTEGER)");
                // Indexes link_id, which is already the autoincrementing primary key. The
                // validation block expects this index, so both places must change together.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileLinksEntity_link_id` ON `FileLinksEntity` (`link_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileLinksEntity_book_id` ON `FileLinksEntity` (`book_id`)");
                // criteria is a TEXT primary key, so there is one row per distinct criteria
                // string. Writing the same criteria again conflicts with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BooksApiRequestLog` (`criteria` TEXT NOT NULL, `recent_update_date` INTEGER, `request_date` INTEGER NOT NULL, `meta_id` INTEGER NOT NULL, PRIMARY KEY(`criteria`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookSessionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryTranslationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT, `book_count` INTEGER NOT NULL)");
                // Allows one translation row per category and language pair, even though id
                // autoincrements. A second row for category 2 in the same language collides.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CategoryTranslationEntity_category_id_language` ON `CategoryTranslationEntity` (`category_id`, `language`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorTranslationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT, `book_count` INTEGER NOT NULL)");
                // The same rule applies to author translations: one row per author_id and language
                // pair.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AuthorTranslationEntity_author_id_language` ON `AuthorTranslationEntity` (`author_id`, `language`)");
                // Each row is identified by an autoincrementing op_id. The operation tables
                // created next each carry an op_id column that is never declared as a foreign key,
                // so deleting an operation row leaves their op_id values in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OperationEntity` (`op_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `op_status` TEXT NOT NULL, `request_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `op_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `is_download` INTEGER NOT NULL, `op_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewBooksEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `op_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PageBookmarkEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `isPageBookmarked` INTEGER NOT NULL, `op_id` INTEGER NOT NULL, `selectedText` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadBookEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `op_id` INTEGER NOT NULL)");
                // Only type and color_hx are nullable. Every other column, including note_id and
                // is_remove, must be given a value on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteOperationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `page_id` INTEGER NOT NULL, `selected_text` TEXT NOT NULL, `comments_text` TEXT NOT NULL, `similarity_index` INTEGER NOT NULL, `op_id` INTEGER NOT NULL, `is_remove` INTEGER NOT NULL, `note_id` INTEGER NOT NULL, `type` TEXT, `color_hx` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionOperationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_id` INTEGER NOT NULL, `collection_name` TEXT NOT NULL, `books_id` INTEGER NOT NULL, `op_id` INTEGER NOT NULL, `is_remove` INTEGER NOT NULL)");
                // room_master_table is created without backticks and never appears in the drop,
                // clear or tracker lists, so it is left out of those operations.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keyed on id 42 keeps exactly one identity row. Running
                // createAllTables again after a destructive drop overwrites that row instead of
                // adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41b4ca9fa5ee26d2a32fa1d75d8037ec')");
            }

            // Drops the thirty schema tables, which is used when a destructive migration replaces
            // the database contents. After this, RoomOpenHelper runs createAllTables to rebuild
            // them. Dropping a table also drops its indices, so no separate DROP INDEX statements
            // are needed.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AuthorEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Category`");
                _db.execSQL("DROP TABLE IF EXISTS `BookEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MetaEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AuthorsMeta`");
                _db.execSQL("DROP TABLE IF EXISTS `CategoryBookCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `AuthorBooksMeta`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchKeywordEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CollectionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CollectionsBooksCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `BookAuthorCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `IndexEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PartEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `NoteEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `HighlightEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BookSearchKeyword`");
                _db.execSQL("DROP TABLE IF EXISTS `FileLinksEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BooksApiRequestLog`");
                _db.execSQL("DROP TABLE IF EXISTS `BookSessionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CategoryTranslationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AuthorTranslationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OperationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ViewBooksEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PageBookmarkEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ReadBookEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `NoteOperationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CollectionOperationEntity`");
                // mCallbacks is null when no callbacks were registered, and the check skips
                // notification in that case. Each registered callback is told about the
                // destructive migration only after every table is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, after a new database has been created. It does nothing itself and only
            // forwards the event to registered callbacks in registration order.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration and validation have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set first, because the invalidation tracker and the base
                // class's query methods use it.
                mDatabase = _db;
                // Starts change tracking on this connection for the table names listed in
                // createInvalidationTracker. It must run before callbacks, so that writes a
                // callback makes in onOpen are already observed.
                internalInitInvalidationTracker(_db);
                // Callbacks see a database that is fully open and tracked.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // No work is needed after migrations. This hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any migration step.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers so that migrations can change tables
                // without those triggers firing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected schema of every table with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity 16 equals the number of columns put next. Because HashMap resizes
                // at three quarters full, the thirteenth put grows the table from 16 to 32
                // buckets. The value only affects sizing and never changes the result.
                final HashMap<String, TableInfo.Column> _columnsAuthorEntity = new HashMap<String, TableInfo.Column>(16);
                // The arguments are the name, the declared type, the NOT NULL flag, the position
                // in the primary key (0 for columns outside the key) and the default value, which
                // is null here. author_id has position 1 as the only key column.
                _columnsAuthorEntity.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 1, null, 1));
                _columnsAuthorEntity.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
                _columnsAuthorEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsAuthorEntity.put("longName", new TableInfo.Column("longName", "TEXT", false, 0, null, 1));
                _columnsAuthorEntity.put("deathDate", new TableInfo.Column("deathDate", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("deathDateString", new TableInfo.Column("deathDateString", "TEXT", false, 0, null, 1));
                _columnsAuthorEntity.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, 1));
                _columnsAuthorEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("bookCount", new TableInfo.Column("bookCount", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("booksUpdateDate", new TableInfo.Column("booksUpdateDate", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", false, 0, null, 1));
                _columnsAuthorEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsAuthorEntity.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
                // The set is empty because the CREATE statement declares no REFERENCES clauses.
                // Adding a foreign key to the table requires adding it here as well.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAuthorEntity = new HashSet<TableInfo.Index>(1);
                // The arguments are the index name, the unique flag and the ordered column list.
                // They must match the CREATE INDEX statement exactly, including the name.
                _indicesAuthorEntity.add(new TableInfo.Index("index_AuthorEntity_author_id", false, Arrays.asList("author_id")));
                final TableInfo _infoAuthorEntity = new TableInfo("AuthorEntity", _columnsAuthorEntity, _foreignKeysAuthorEntity, _indicesAuthorEntity);
                final TableInfo _existingAuthorEntity = TableInfo.read(_db, "AuthorEntity");
                // Validation stops at the first mismatching table and returns. Only that table is
                // reported, even if later tables also differ.
                if (!_infoAuthorEntity.equals(_existingAuthorEntity)) {
                    // RoomOpenHelper turns a false result into an IllegalStateException carrying
                    // this text. Printing both the expected and the found TableInfo lets the
                    // mismatching column or index be seen directly.
                    return new RoomOpenHelper.ValidationResult(false, "AuthorEntity(my.gardatra.grandlibrary.data.room.author.AuthorEntity).\n"
                            + " Expected:\n" + _infoAuthorEntity + "\n"
                            + " Found:\n" + _existingAuthorEntity);
                }
                // There are fourteen Category columns. With capacity 14 the map is sized to 16
                // buckets with a resize threshold of 12, so it grows once while being filled.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(14);
                _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("childrenIds", new TableInfo.Column("childrenIds", "TEXT", true, 0, null, 1));
                _columnsCategory.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("booksCount", new TableInfo.Column("booksCount", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsCategory.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                _columnsCategory.put("booksLastUpdate", new TableInfo.Column("booksLastUpdate", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 0 matches the absence of any CREATE INDEX for Category.
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "Category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "Category(my.gardatra.grandlibrary.data.room.category.CategoryEntity).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Capacity 31 rounds up to 32 buckets with a threshold of 24, so the twenty-fifth
                // put resizes the map to 64.
                final HashMap<String, TableInfo.Column> _columnsBookEntity = new HashMap<String, TableInfo.Column>(31);
                _columnsBookEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, 1));
                _columnsBookEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBookEntity.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("pdfUrl", new TableInfo.Column("pdfUrl", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("pdfPrintUrl", new TableInfo.Column("pdfPrintUrl", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("colors", new TableInfo.Column("colors", "TEXT", true, 0, null, 1));
                _columnsBookEntity.put("pagesCount", new TableInfo.Column("pagesCount", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("isOnAuthorInfo", new TableInfo.Column("isOnAuthorInfo", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, 1));
                _columnsBookEntity.put("downloadDate", new TableInfo.Column("downloadDate", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("reads", new TableInfo.Column("reads", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                // bookMeta is NOT NULL TEXT, so the entity must always supply a value for it.
                _columnsBookEntity.put("bookMeta", new TableInfo.Column("bookMeta", "TEXT", true, 0, null, 1));
                _columnsBookEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("bibliography", new TableInfo.Column("bibliography", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("readersChoice", new TableInfo.Column("readersChoice", "INTEGER", true, 0, null, 1));
                _columnsBookEntity.put("printStatus", new TableInfo.Column("printStatus", "INTEGER", false, 0, null, 1));
                _columnsBookEntity.put("files", new TableInfo.Column("files", "TEXT", false, 0, null, 1));
                _columnsBookEntity.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookEntity = new HashSet<TableInfo.Index>(1);
                // Matches the CREATE INDEX on book_id, which is a non-unique index over the
                // primary key column.
                _indicesBookEntity.add(new TableInfo.Index("index_BookEntity_book_id", false, Arrays.asList("book_id")));
                final TableInfo _infoBookEntity = new TableInfo("BookEntity", _columnsBookEntity, _foreignKeysBookEntity, _indicesBookEntity);
                final TableInfo _existingBookEntity = TableInfo.read(_db, "BookEntity");
                if (!_infoBookEntity.equals(_existingBookEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookEntity(my.gardatra.grandlibrary.data.room.book.BookEntity).\n"
                            + " Expected:\n" + _infoBookEntity + "\n"
                            + " Found:\n" + _existingBookEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsMetaEntity = new HashMap<String, TableInfo.Column>(7);
                // meta_id is flagged as primary key position 1. The AUTOINCREMENT keyword has no
                // counterpart in TableInfo, so only the column properties are compared.
                _columnsMetaEntity.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 1, null, 1));
                _columnsMetaEntity.put("current_page", new TableInfo.Column("current_page", "INTEGER", true, 0, null, 1));
                // from and to are listed here without backticks. Backticks only quote the names in
                // SQL text, so the stored names are the bare words.
                _columnsMetaEntity.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, 1));
                _columnsMetaEntity.put("lastPage", new TableInfo.Column("lastPage", "INTEGER", true, 0, null, 1));
                _columnsMetaEntity.put("perPage", new TableInfo.Column("perPage", "INTEGER", true, 0, null, 1));
                _columnsMetaEntity.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, 1));
                _columnsMetaEntity.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMetaEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMetaEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMetaEntity = new TableInfo("MetaEntity", _columnsMetaEntity, _foreignKeysMetaEntity, _indicesMetaEntity);
                final TableInfo _existingMetaEntity = TableInfo.read(_db, "MetaEntity");
                if (!_infoMetaEntity.equals(_existingMetaEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MetaEntity(my.gardatra.grandlibrary.data.room.meta.MetaEntity).\n"
                            + " Expected:\n" + _infoMetaEntity + "\n"
                            + " Found:\n" + _existingMetaEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsAuthorsMeta = new HashMap<String, TableInfo.Column>(2);
                // authors_meta_id is the key, and the meta_id link is an ordinary NOT NULL
                // integer.
                _columnsAuthorsMeta.put("authors_meta_id", new TableInfo.Column("authors_meta_id", "INTEGER", true, 1, null, 1));
                _columnsAuthorsMeta.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorsMeta = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAuthorsMeta = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAuthorsMeta = new TableInfo("AuthorsMeta", _columnsAuthorsMeta, _foreignKeysAuthorsMeta, _indicesAuthorsMeta);
                final TableInfo _existingAuthorsMeta = TableInfo.read(_db, "AuthorsMeta");
                if (!_infoAuthorsMeta.equals(_existingAuthorsMeta)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuthorsMeta(my.gardatra.grandlibrary.data.room.author.AuthorsMeta).\n"
                            + " Expected:\n" + _infoAuthorsMeta + "\n"
                            + " Found:\n" + _existingAuthorsMeta);
                }
                final HashMap<String, TableInfo.Column> _columnsCategoryBookCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsCategoryBookCrossRef.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, 1));
                // Position 2 marks book_id as the second column of the composite key, matching
                // PRIMARY KEY(`category_id`, `book_id`). Swapping the positions would not match
                // the live table.
                _columnsCategoryBookCrossRef.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryBookCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryBookCrossRef = new HashSet<TableInfo.Index>(2);
                // Both cross-reference indices are non-unique. Uniqueness of the pair already
                // comes from the composite primary key.
                _indicesCategoryBookCrossRef.add(new TableInfo.Index("index_CategoryBookCrossRef_category_id", false, Arrays.asList("category_id")));
                _indicesCategoryBookCrossRef.add(new TableInfo.Index("index_CategoryBookCrossRef_book_id", false, Arrays.asList("book_id")));
                final TableInfo _infoCategoryBookCrossRef = new TableInfo("CategoryBookCrossRef", _columnsCategoryBookCrossRef, _foreignKeysCategoryBookCrossRef, _indicesCategoryBookCrossRef);
                final TableInfo _existingCategoryBookCrossRef = TableInfo.read(_db, "CategoryBookCrossRef");
                if (!_infoCategoryBookCrossRef.equals(_existingCategoryBookCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryBookCrossRef(my.gardatra.grandlibrary.data.room.category.CategoryBookCrossRef).\n"
                            + " Expected:\n" + _infoCategoryBookCrossRef + "\n"
                            + " Found:\n" + _existingCategoryBookCrossRef);
                }
                final HashMap<String, TableInfo.Column> _columnsAuthorBooksMeta = new HashMap<String, TableInfo.Column>(2);
                _columnsAuthorBooksMeta.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAuthorBooksMeta.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorBooksMeta = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAuthorBooksMeta = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAuthorBooksMeta = new TableInfo("AuthorBooksMeta", _columnsAuthorBooksMeta, _foreignKeysAuthorBooksMeta, _indicesAuthorBooksMeta);
                final TableInfo _existingAuthorBooksMeta = TableInfo.read(_db, "AuthorBooksMeta");
                if (!_infoAuthorBooksMeta.equals(_existingAuthorBooksMeta)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuthorBooksMeta(my.gardatra.grandlibrary.data.room.author.AuthorBooksMeta).\n"
                            + " Expected:\n" + _infoAuthorBooksMeta + "\n"
                            + " Found:\n" + _existingAuthorBooksMeta);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchKeywordEntity = new HashMap<String, TableInfo.Column>(6);
                // keyword has position 1 in the three-column primary key.
                _columnsSearchKeywordEntity.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, 1));
                _columnsSearchKeywordEntity.put("filter", new TableInfo.Column("filter", "TEXT", true, 0, null, 1));
                // keywordType has position 2 and isLocalSearch has position 3. Together they
                // reproduce the order keyword, keywordType, isLocalSearch of the PRIMARY KEY
                // clause.
                _columnsSearchKeywordEntity.put("keywordType", new TableInfo.Column("keywordType", "TEXT", true, 2, null, 1));
                _columnsSearchKeywordEntity.put("isLocalSearch", new TableInfo.Column("isLocalSearch", "INTEGER", true, 3, null, 1));
                _columnsSearchKeywordEntity.put("booksCount", new TableInfo.Column("booksCount", "INTEGER", true, 0, null, 1));
                _columnsSearchKeywordEntity.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeywordEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchKeywordEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchKeywordEntity = new TableInfo("SearchKeywordEntity", _columnsSearchKeywordEntity, _foreignKeysSearchKeywordEntity, _indicesSearchKeywordEntity);
                final TableInfo _existingSearchKeywordEntity = TableInfo.read(_db, "SearchKeywordEntity");
                if (!_infoSearchKeywordEntity.equals(_existingSearchKeywordEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchKeywordEntity(my.gardatra.grandlibrary.data.room.search.SearchKeywordEntity).\n"
                            + " Expected:\n" + _infoSearchKeywordEntity + "\n"
                            + " Found:\n" + _existingSearchKeywordEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCollectionEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsCollectionEntity.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 1, null, 1));
                _columnsCollectionEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsCollectionEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                // universalId is notNull true here, matching the NOT NULL in the CollectionEntity
                // CREATE statement.
                _columnsCollectionEntity.put("universalId", new TableInfo.Column("universalId", "INTEGER", true, 0, null, 1));
                _columnsCollectionEntity.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCollectionEntity = new HashSet<TableInfo.Index>(2);
                _indicesCollectionEntity.add(new TableInfo.Index("index_CollectionEntity_universalId", false, Arrays.asList("universalId")));
                // The unique flag true corresponds to CREATE UNIQUE INDEX on title. A plain index
                // with the same name would fail the comparison.
                _indicesCollectionEntity.add(new TableInfo.Index("index_CollectionEntity_title", true, Arrays.asList("title")));
                final TableInfo _infoCollectionEntity = new TableInfo("CollectionEntity", _columnsCollectionEntity, _foreignKeysCollectionEntity, _indicesCollectionEntity);
                final TableInfo _existingCollectionEntity = TableInfo.read(_db, "CollectionEntity");
                if (!_infoCollectionEntity.equals(_existingCollectionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CollectionEntity(my.gardatra.grandlibrary.data.room.collection.CollectionEntity).\n"
                            + " Expected:\n" + _infoCollectionEntity + "\n"
                            + " Found:\n" + _existingCollectionEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCollectionsBooksCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsCollectionsBooksCrossRef.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 1, null, 1));
                _columnsCollectionsBooksCrossRef.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionsBooksCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 0 because CollectionsBooksCrossRef declares no indices. Adding one in
                // SQL without listing it here would fail validation.
                final HashSet<TableInfo.Index> _indicesCollectionsBooksCrossRef = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCollectionsBooksCrossRef = new TableInfo("CollectionsBooksCrossRef", _columnsCollectionsBooksCrossRef, _foreignKeysCollectionsBooksCrossRef, _indicesCollectionsBooksCrossRef);
                final TableInfo _existingCollectionsBooksCrossRef = TableInfo.read(_db, "CollectionsBooksCrossRef");
                if (!_infoCollectionsBooksCrossRef.equals(_existingCollectionsBooksCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "CollectionsBooksCrossRef(my.gardatra.grandlibrary.data.room.collection.CollectionsBooksCrossRef).\n"
                            + " Expected:\n" + _infoCollectionsBooksCrossRef + "\n"
                            + " Found:\n" + _existingCollectionsBooksCrossRef);
                }
                final HashMap<String, TableInfo.Column> _columnsBookAuthorCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsBookAuthorCrossRef.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, 1));
                // author_id is the second key column, after book_id, matching the PRIMARY KEY
                // clause of BookAuthorCrossRef.
                _columnsBookAuthorCrossRef.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookAuthorCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookAuthorCrossRef = new HashSet<TableInfo.Index>(2);
                _indicesBookAuthorCrossRef.add(new TableInfo.Index("index_BookAuthorCrossRef_book_id", false, Arrays.asList("book_id")));
                _indicesBookAuthorCrossRef.add(new TableInfo.Index("index_BookAuthorCrossRef_author_id", false, Arrays.asList("author_id")));
                final TableInfo _infoBookAuthorCrossRef = new TableInfo("BookAuthorCrossRef", _columnsBookAuthorCrossRef, _foreignKeysBookAuthorCrossRef, _indicesBookAuthorCrossRef);
                final TableInfo _existingBookAuthorCrossRef = TableInfo.read(_db, "BookAuthorCrossRef");
                if (!_infoBookAuthorCrossRef.equals(_existingBookAuthorCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookAuthorCrossRef(my.gardatra.grandlibrary.data.room.book.BookAuthorCrossRef).\n"
                            + " Expected:\n" + _infoBookAuthorCrossRef + "\n"
                            + " Found:\n" + _existingBookAuthorCrossRef);
                }
                final HashMap<String, TableInfo.Column> _columnsIndexEntity = new HashMap<String, TableInfo.Column>(7);
                // index_id is the whole primary key, with position 1 and no autoincrement.
                _columnsIndexEntity.put("index_id", new TableInfo.Column("index_id", "INTEGER", true, 1, null, 1));
                _columnsIndexEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsIndexEntity.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                _columnsIndexEntity.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, 1));
                _columnsIndexEntity.put("title_level", new TableInfo.Column("title_level", "INTEGER", true, 0, null, 1));
                _columnsIndexEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsIndexEntity.put("part_name", new TableInfo.Column("part_name", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIndexEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIndexEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIndexEntity = new TableInfo("IndexEntity", _columnsIndexEntity, _foreignKeysIndexEntity, _indicesIndexEntity);
                final TableInfo _existingIndexEntity = TableInfo.read(_db, "IndexEntity");
                if (!_infoIndexEntity.equals(_existingIndexEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "IndexEntity(my.gardatra.grandlibrary.data.room.book.IndexEntity).\n"
                            + " Expected:\n" + _infoIndexEntity + "\n"
                            + " Found:\n" + _existingIndexEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsPageEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsPageEntity.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 1, null, 1));
                _columnsPageEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsPageEntity.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 0, null, 1));
                // page_id_book is not part of the key. Its separate index is listed below.
                _columnsPageEntity.put("page_id_book", new TableInfo.Column("page_id_book", "INTEGER", true, 0, null, 1));
                _columnsPageEntity.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, 1));
                _columnsPageEntity.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0, null, 1));
                _columnsPageEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsPageEntity.put("searchContent", new TableInfo.Column("searchContent", "TEXT", true, 0, null, 1));
                _columnsPageEntity.put("seal", new TableInfo.Column("seal", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPageEntity = new HashSet<TableInfo.ForeignKey>(0);
                // Three non-unique indices cover page_id_book, book_id and part_id, matching the
                // three CREATE INDEX statements for the page table.
                final HashSet<TableInfo.Index> _indicesPageEntity = new HashSet<TableInfo.Index>(3);
                _indicesPageEntity.add(new TableInfo.Index("index_PageEntity_page_id_book", false, Arrays.asList("page_id_book")));
                _indicesPageEntity.add(new TableInfo.Index("index_PageEntity_book_id", false, Arrays.asList("book_id")));
                _indicesPageEntity.add(new TableInfo.Index("index_PageEntity_part_id", false, Arrays.asList("part_id")));
                final TableInfo _infoPageEntity = new TableInfo("PageEntity", _columnsPageEntity, _foreignKeysPageEntity, _indicesPageEntity);
                final TableInfo _existingPageEntity = TableInfo.read(_db, "PageEntity");
                if (!_infoPageEntity.equals(_existingPageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PageEntity(my.gardatra.grandlibrary.data.room.book.page.PageEntity).\n"
                            + " Expected:\n" + _infoPageEntity + "\n"
                            + " Found:\n" + _existingPageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsPartEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsPartEntity.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 1, null, 1));
                _columnsPartEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsPartEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // pdf_url is the only nullable column of the part table.
                _columnsPartEntity.put("pdf_url", new TableInfo.Column("pdf_url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPartEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPartEntity = new HashSet<TableInfo.Index>(1);
                _indicesPartEntity.add(new TableInfo.Index("index_PartEntity_book_id", false, Arrays.asList("book_id")));
                final TableInfo _infoPartEntity = new TableInfo("PartEntity", _columnsPartEntity, _foreignKeysPartEntity, _indicesPartEntity);
                final TableInfo _existingPartEntity = TableInfo.read(_db, "PartEntity");
                if (!_infoPartEntity.equals(_existingPartEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PartEntity(my.gardatra.grandlibrary.data.room.book.PartEntity).\n"
                            + " Expected:\n" + _infoPartEntity + "\n"
                            + " Found:\n" + _existingPartEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsNoteEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsNoteEntity.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 1, null, 1));
                _columnsNoteEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("selectedText", new TableInfo.Column("selectedText", "TEXT", true, 0, null, 1));
                // notNull false keeps NULL allowed, and that is what lets many notes share a NULL
                // universalId under the unique index below.
                _columnsNoteEntity.put("universalId", new TableInfo.Column("universalId", "INTEGER", false, 0, null, 1));
                _columnsNoteEntity.put("similarityIndex", new TableInfo.Column("similarityIndex", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteEntity = new HashSet<TableInfo.Index>(2);
                _indicesNoteEntity.add(new TableInfo.Index("index_NoteEntity_universalId", true, Arrays.asList("universalId")));
                // The column order selectedText then similarityIndex must match the CREATE UNIQUE
                // INDEX. The list is ordered, so a reversed order would not match.
                _indicesNoteEntity.add(new TableInfo.Index("index_NoteEntity_selectedText_similarityIndex", true, Arrays.asList("selectedText", "similarityIndex")));
                final TableInfo _infoNoteEntity = new TableInfo("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity);
                final TableInfo _existingNoteEntity = TableInfo.read(_db, "NoteEntity");
                if (!_infoNoteEntity.equals(_existingNoteEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteEntity(my.gardatra.grandlibrary.data.room.book.NoteEntity).\n"
                            + " Expected:\n" + _infoNoteEntity + "\n"
                            + " Found:\n" + _existingNoteEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsHighlightEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsHighlightEntity.put("highlight_id", new TableInfo.Column("highlight_id", "INTEGER", true, 1, null, 1));
                _columnsHighlightEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsHighlightEntity.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, 1));
                _columnsHighlightEntity.put("selectedText", new TableInfo.Column("selectedText", "TEXT", true, 0, null, 1));
                _columnsHighlightEntity.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsHighlightEntity.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                _columnsHighlightEntity.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsHighlightEntity.put("universalId", new TableInfo.Column("universalId", "INTEGER", false, 0, null, 1));
                _columnsHighlightEntity.put("similarityIndex", new TableInfo.Column("similarityIndex", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHighlightEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHighlightEntity = new HashSet<TableInfo.Index>(2);
                _indicesHighlightEntity.add(new TableInfo.Index("index_HighlightEntity_universalId", true, Arrays.asList("universalId")));
                // Same two unique indices as the note table, with the same column order.
                _indicesHighlightEntity.add(new TableInfo.Index("index_HighlightEntity_selectedText_similarityIndex", true, Arrays.asList("selectedText", "similarityIndex")));
                final TableInfo _infoHighlightEntity = new TableInfo("HighlightEntity", _columnsHighlightEntity, _foreignKeysHighlightEntity, _indicesHighlightEntity);
                final TableInfo _existingHighlightEntity = TableInfo.read(_db, "HighlightEntity");
                if (!_infoHighlightEntity.equals(_existingHighlightEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HighlightEntity(my.gardatra.grandlibrary.data.room.book.HighlightEntity).\n"
                            + " Expected:\n" + _infoHighlightEntity + "\n"
                            + " Found:\n" + _existingHighlightEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsBookSearchKeyword = new HashMap<String, TableInfo.Column>(4);
                _columnsBookSearchKeyword.put("keyword_id", new TableInfo.Column("keyword_id", "INTEGER", true, 1, null, 1));
                _columnsBookSearchKeyword.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsBookSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                _columnsBookSearchKeyword.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookSearchKeyword = new HashSet<TableInfo.Index>(1);
                // Unique over keyword then book_id, matching the composite unique index in SQL.
                _indicesBookSearchKeyword.add(new TableInfo.Index("index_BookSearchKeyword_keyword_book_id", true, Arrays.asList("keyword", "book_id")));
                final TableInfo _infoBookSearchKeyword = new TableInfo("BookSearchKeyword", _columnsBookSearchKeyword, _foreignKeysBookSearchKeyword, _indicesBookSearchKeyword);
                final TableInfo _existingBookSearchKeyword = TableInfo.read(_db, "BookSearchKeyword");
                if (!_infoBookSearchKeyword.equals(_existingBookSearchKeyword)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookSearchKeyword(my.gardatra.grandlibrary.data.room.book.BookSearchKeyword).\n"
                            + " Expected:\n" + _infoBookSearchKeyword + "\n"
                            + " Found:\n" + _existingBookSearchKeyword);
                }
                final HashMap<String, TableInfo.Column> _columnsFileLinksEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsFileLinksEntity.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 1, null, 1));
                _columnsFileLinksEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsFileLinksEntity.put("isPdf", new TableInfo.Column("isPdf", "INTEGER", true, 0, null, 1));
                _columnsFileLinksEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsFileLinksEntity.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileLinksEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileLinksEntity = new HashSet<TableInfo.Index>(2);
                // Non-unique index on link_id, mirrored from its CREATE INDEX statement.
                _indicesFileLinksEntity.add(new TableInfo.Index("index_FileLinksEntity_link_id", false, Arrays.asList("link_id")));
                _indicesFileLinksEntity.add(new TableInfo.Index("index_FileLinksEntity_book_id", false, Arrays.asList("book_id")));
                final TableInfo _infoFileLinksEntity = new TableInfo("FileLinksEntity", _columnsFileLinksEntity, _foreignKeysFileLinksEntity, _indicesFileLinksEntity);
                final TableInfo _existingFileLinksEntity = TableInfo.read(_db, "FileLinksEntity");
                if (!_infoFileLinksEntity.equals(_existingFileLinksEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileLinksEntity(my.gardatra.grandlibrary.data.room.book.FileLinksEntity).\n"
                            + " Expected:\n" + _infoFileLinksEntity + "\n"
                            + " Found:\n" + _existingFileLinksEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsBooksApiRequestLog = new HashMap<String, TableInfo.Column>(4);
                // criteria is a TEXT column at primary key position 1, which makes this the only
                // table keyed by a string.
                _columnsBooksApiRequestLog.put("criteria", new TableInfo.Column("criteria", "TEXT", true, 1, null, 1));
                // recent_update_date is nullable, while request_date and meta_id are NOT NULL.
                _columnsBooksApiRequestLog.put("recent_update_date", new TableInfo.Column("recent_update_date", "INTEGER", false, 0, null, 1));
                _columnsBooksApiRequestLog.put("request_date", new TableInfo.Column("request_date", "INTEGER", true, 0, null, 1));
                _columnsBooksApiRequestLog.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBooksApiRequestLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBooksApiRequestLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBooksApiRequestLog = new TableInfo("BooksApiRequestLog", _columnsBooksApiRequestLog, _foreignKeysBooksApiRequestLog, _indicesBooksApiRequestLog);
                final TableInfo _existingBooksApiRequestLog = TableInfo.read(_db, "BooksApiRequestLog");
                if (!_infoBooksApiRequestLog.equals(_existingBooksApiRequestLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "BooksApiRequestLog(my.gardatra.grandlibrary.data.room.book.BooksApiRequestLog).\n"
                            + " Expected:\n" + _infoBooksApiRequestLog + "\n"
                            + " Found:\n" + _existingBooksApiRequestLog);
                }
                final HashMap<String, TableInfo.Column> _columnsBookSessionEntity = new HashMap<String, TableInfo.Column>(4);
                // The session table declares no index, so its index set below is empty.
                _columnsBookSessionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookSessionEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsBookSessionEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsBookSessionEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookSessionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookSessionEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookSessionEntity = new TableInfo("BookSessionEntity", _columnsBookSessionEntity, _foreignKeysBookSessionEntity, _indicesBookSessionEntity);
                final TableInfo _existingBookSessionEntity = TableInfo.read(_db, "BookSessionEntity");
                if (!_infoBookSessionEntity.equals(_existingBookSessionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookSessionEntity(my.gardatra.grandlibrary.data.room.BookSessionEntity).\n"
                            + " Expected:\n" + _infoBookSessionEntity + "\n"
                            + " Found:\n" + _existingBookSessionEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCategoryTranslationEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsCategoryTranslationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategoryTranslationEntity.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsCategoryTranslationEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsCategoryTranslationEntity.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, 1));
                _columnsCategoryTranslationEntity.put("book_count", new TableInfo.Column("book_count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTranslationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryTranslationEntity = new HashSet<TableInfo.Index>(1);
                // The unique pair category_id and language gives one translation per language for
                // each category.
                _indicesCategoryTranslationEntity.add(new TableInfo.Index("index_CategoryTranslationEntity_category_id_language", true, Arrays.asList("category_id", "language")));
                final TableInfo _infoCategoryTranslationEntity = new TableInfo("CategoryTranslationEntity", _columnsCategoryTranslationEntity, _foreignKeysCategoryTranslationEntity, _indicesCategoryTranslationEntity);
                final TableInfo _existingCategoryTranslationEntity = TableInfo.read(_db, "CategoryTranslationEntity");
                if (!_infoCategoryTranslationEntity.equals(_existingCategoryTranslationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryTranslationEntity(my.gardatra.grandlibrary.data.room.category.CategoryTranslationEntity).\n"
                            + " Expected:\n" + _infoCategoryTranslationEntity + "\n"
                            + " Found:\n" + _existingCategoryTranslationEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsAuthorTranslationEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsAuthorTranslationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAuthorTranslationEntity.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0, null, 1));
                _columnsAuthorTranslationEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsAuthorTranslationEntity.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, 1));
                _columnsAuthorTranslationEntity.put("book_count", new TableInfo.Column("book_count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorTranslationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAuthorTranslationEntity = new HashSet<TableInfo.Index>(1);
                // The unique pair author_id and language gives the same one-per-language rule for
                // authors.
                _indicesAuthorTranslationEntity.add(new TableInfo.Index("index_AuthorTranslationEntity_author_id_language", true, Arrays.asList("author_id", "language")));
                final TableInfo _infoAuthorTranslationEntity = new TableInfo("AuthorTranslationEntity", _columnsAuthorTranslationEntity, _foreignKeysAuthorTranslationEntity, _indicesAuthorTranslationEntity);
                final TableInfo _existingAuthorTranslationEntity = TableInfo.read(_db, "AuthorTranslationEntity");
                if (!_infoAuthorTranslationEntity.equals(_existingAuthorTranslationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuthorTranslationEntity(my.gardatra.grandlibrary.data.room.author.AuthorTranslationEntity).\n"
                            + " Expected:\n" + _infoAuthorTranslationEntity + "\n"
                            + " Found:\n" + _existingAuthorTranslationEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsOperationEntity = new HashMap<String, TableInfo.Column>(4);
                // op_id is the primary key, and the operation tables that follow carry op_id only
                // as a plain column.
                _columnsOperationEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 1, null, 1));
                _columnsOperationEntity.put("op_status", new TableInfo.Column("op_status", "TEXT", true, 0, null, 1));
                _columnsOperationEntity.put("request_at", new TableInfo.Column("request_at", "INTEGER", true, 0, null, 1));
                _columnsOperationEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOperationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOperationEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOperationEntity = new TableInfo("OperationEntity", _columnsOperationEntity, _foreignKeysOperationEntity, _indicesOperationEntity);
                final TableInfo _existingOperationEntity = TableInfo.read(_db, "OperationEntity");
                if (!_infoOperationEntity.equals(_existingOperationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OperationEntity(my.gardatra.grandlibrary.data.room.offlineOperations.OperationEntity).\n"
                            + " Expected:\n" + _infoOperationEntity + "\n"
                            + " Found:\n" + _existingOperationEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsFavoriteEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsFavoriteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteEntity.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                // isFavorite is stored as an INTEGER NOT NULL column.
                _columnsFavoriteEntity.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsFavoriteEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteEntity = new TableInfo("FavoriteEntity", _columnsFavoriteEntity, _foreignKeysFavoriteEntity, _indicesFavoriteEntity);
                final TableInfo _existingFavoriteEntity = TableInfo.read(_db, "FavoriteEntity");
                if (!_infoFavoriteEntity.equals(_existingFavoriteEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteEntity(my.gardatra.grandlibrary.data.room.offlineOperations.FavoriteEntity).\n"
                            + " Expected:\n" + _infoFavoriteEntity + "\n"
                            + " Found:\n" + _existingFavoriteEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDownloadEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                // is_download is an INTEGER NOT NULL column, like isFavorite in the favourite
                // table.
                _columnsDownloadEntity.put("is_download", new TableInfo.Column("is_download", "INTEGER", true, 0, null, 1));
                _columnsDownloadEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
                final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
                if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloadEntity(my.gardatra.grandlibrary.data.room.offlineOperations.DownloadEntity).\n"
                            + " Expected:\n" + _infoDownloadEntity + "\n"
                            + " Found:\n" + _existingDownloadEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsViewBooksEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsViewBooksEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsViewBooksEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsViewBooksEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysViewBooksEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesViewBooksEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoViewBooksEntity = new TableInfo("ViewBooksEntity", _columnsViewBooksEntity, _foreignKeysViewBooksEntity, _indicesViewBooksEntity);
                final TableInfo _existingViewBooksEntity = TableInfo.read(_db, "ViewBooksEntity");
                if (!_infoViewBooksEntity.equals(_existingViewBooksEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ViewBooksEntity(my.gardatra.grandlibrary.data.room.offlineOperations.ViewBooksEntity).\n"
                            + " Expected:\n" + _infoViewBooksEntity + "\n"
                            + " Found:\n" + _existingViewBooksEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsPageBookmarkEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsPageBookmarkEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPageBookmarkEntity.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsPageBookmarkEntity.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
                _columnsPageBookmarkEntity.put("isPageBookmarked", new TableInfo.Column("isPageBookmarked", "INTEGER", true, 0, null, 1));
                _columnsPageBookmarkEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                // selectedText is NOT NULL even for bookmark rows, so inserts must pass some
                // string.
                _columnsPageBookmarkEntity.put("selectedText", new TableInfo.Column("selectedText", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPageBookmarkEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPageBookmarkEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPageBookmarkEntity = new TableInfo("PageBookmarkEntity", _columnsPageBookmarkEntity, _foreignKeysPageBookmarkEntity, _indicesPageBookmarkEntity);
                final TableInfo _existingPageBookmarkEntity = TableInfo.read(_db, "PageBookmarkEntity");
                if (!_infoPageBookmarkEntity.equals(_existingPageBookmarkEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PageBookmarkEntity(my.gardatra.grandlibrary.data.room.offlineOperations.PageBookmarkEntity).\n"
                            + " Expected:\n" + _infoPageBookmarkEntity + "\n"
                            + " Found:\n" + _existingPageBookmarkEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsReadBookEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsReadBookEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReadBookEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsReadBookEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadBookEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadBookEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadBookEntity = new TableInfo("ReadBookEntity", _columnsReadBookEntity, _foreignKeysReadBookEntity, _indicesReadBookEntity);
                final TableInfo _existingReadBookEntity = TableInfo.read(_db, "ReadBookEntity");
                if (!_infoReadBookEntity.equals(_existingReadBookEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReadBookEntity(my.gardatra.grandlibrary.data.room.offlineOperations.ReadBookEntity).\n"
                            + " Expected:\n" + _infoReadBookEntity + "\n"
                            + " Found:\n" + _existingReadBookEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsNoteOperationEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsNoteOperationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoteOperationEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                _columnsNoteOperationEntity.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, 1));
                _columnsNoteOperationEntity.put("selected_text", new TableInfo.Column("selected_text", "TEXT", true, 0, null, 1));
                _columnsNoteOperationEntity.put("comments_text", new TableInfo.Column("comments_text", "TEXT", true, 0, null, 1));
                // similarity_index is NOT NULL here, while similarityIndex in NoteEntity is
                // nullable.
                _columnsNoteOperationEntity.put("similarity_index", new TableInfo.Column("similarity_index", "INTEGER", true, 0, null, 1));
                _columnsNoteOperationEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                _columnsNoteOperationEntity.put("is_remove", new TableInfo.Column("is_remove", "INTEGER", true, 0, null, 1));
                _columnsNoteOperationEntity.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 0, null, 1));
                // type and color_hx are the two nullable columns and are flagged notNull false.
                _columnsNoteOperationEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsNoteOperationEntity.put("color_hx", new TableInfo.Column("color_hx", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteOperationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteOperationEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteOperationEntity = new TableInfo("NoteOperationEntity", _columnsNoteOperationEntity, _foreignKeysNoteOperationEntity, _indicesNoteOperationEntity);
                final TableInfo _existingNoteOperationEntity = TableInfo.read(_db, "NoteOperationEntity");
                if (!_infoNoteOperationEntity.equals(_existingNoteOperationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteOperationEntity(my.gardatra.grandlibrary.data.room.offlineOperations.NoteOperationEntity).\n"
                            + " Expected:\n" + _infoNoteOperationEntity + "\n"
                            + " Found:\n" + _existingNoteOperationEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCollectionOperationEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsCollectionOperationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCollectionOperationEntity.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 0, null, 1));
                _columnsCollectionOperationEntity.put("collection_name", new TableInfo.Column("collection_name", "TEXT", true, 0, null, 1));
                // books_id holds a single INTEGER per row, so one row refers to one book.
                _columnsCollectionOperationEntity.put("books_id", new TableInfo.Column("books_id", "INTEGER", true, 0, null, 1));
                _columnsCollectionOperationEntity.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 0, null, 1));
                _columnsCollectionOperationEntity.put("is_remove", new TableInfo.Column("is_remove", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionOperationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCollectionOperationEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCollectionOperationEntity = new TableInfo("CollectionOperationEntity", _columnsCollectionOperationEntity, _foreignKeysCollectionOperationEntity, _indicesCollectionOperationEntity);
                final TableInfo _existingCollectionOperationEntity = TableInfo.read(_db, "CollectionOperationEntity");
                if (!_infoCollectionOperationEntity.equals(_existingCollectionOperationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CollectionOperationEntity(my.gardatra.grandlibrary.data.room.offlineOperations.CollectionOperationEntity).\n"
                            + " Expected:\n" + _infoCollectionOperationEntity + "\n"
                            + " Found:\n" + _existingCollectionOperationEntity);
                }
                // Reached only when every table matched. Adding a table to createAllTables without
                // a block here means that table's shape is never checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "41b4ca9fa5ee26d2a32fa1d75d8037ec", "ce74741d6d979a263180bb1923cef300");
        // The configuration carries the context and file name from Room's DatabaseConfiguration,
        // together with the callback built above. That callback is where creation, migration and
        // validation are driven from.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the DatabaseConfiguration, so the concrete SQLite helper is
        // whatever the builder was given.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that reports table changes to observers. Writes to a table missing from
     * this list are not reported to anyone observing that table.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because the schema has no FTS tables, which would need shadow-table mappings.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no database views.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The thirty names follow the same order as createAllTables. Each name must match a table
        // exactly.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuthorEntity","Category","BookEntity","MetaEntity","AuthorsMeta","CategoryBookCrossRef","AuthorBooksMeta","SearchKeywordEntity","CollectionEntity","CollectionsBooksCrossRef","BookAuthorCrossRef","IndexEntity","PageEntity","PartEntity","NoteEntity","HighlightEntity","BookSearchKeyword","FileLinksEntity","BooksApiRequestLog","BookSessionEntity","CategoryTranslationEntity","AuthorTranslationEntity","OperationEntity","FavoriteEntity","DownloadEntity","ViewBooksEntity","PageBookmarkEntity","ReadBookEntity","NoteOperationEntity","CollectionOperationEntity");
    }

    /**
     * Intended to be called from a background thread, because the base class's assertNotMainThread
     * check runs before any work.
     */
    @Override
    public void clearAllTables() {
        // Empties every table of the schema in one transaction, as Room's generated code does.
        super.assertNotMainThread();
        // The writable connection is taken before the transaction starts. It is also used after
        // the transaction for the checkpoint and the vacuum.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The finally block runs whether or not a DELETE throws, so the transaction is always
        // ended and the checkpoint always runs.
        try {
            // All deletes share one transaction. If one fails, setTransactionSuccessful is skipped
            // and endTransaction rolls back every earlier delete.
            super.beginTransaction();
            // No table declares a foreign key, so the delete order among these thirty tables does
            // not matter. room_master_table is absent, so the identity row survives.
            for (String _table : new String[] {"AuthorEntity","Category","BookEntity","MetaEntity","AuthorsMeta","CategoryBookCrossRef","AuthorBooksMeta","SearchKeywordEntity","CollectionEntity","CollectionsBooksCrossRef","BookAuthorCrossRef","IndexEntity","PageEntity","PartEntity","NoteEntity","HighlightEntity","BookSearchKeyword","FileLinksEntity","BooksApiRequestLog","BookSessionEntity","CategoryTranslationEntity","AuthorTranslationEntity","OperationEntity","FavoriteEntity","DownloadEntity","ViewBooksEntity","PageBookmarkEntity","ReadBookEntity","NoteOperationEntity","CollectionOperationEntity"}) {
                // DELETE without a WHERE clause removes every row but keeps the table, its indices
                // and, for AUTOINCREMENT tables, their entries in sqlite_sequence.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Marks the transaction for commit. Without this call, endTransaction would roll the
            // deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Ends this transaction level and commits if it was marked successful. If the caller
            // had already opened an outer transaction, the database is still inside that one after
            // this call.
            super.endTransaction();
            // A FULL checkpoint writes the WAL contents into the main database file. The query
            // returns a cursor, which is closed straight away because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
            // transaction, the vacuum is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so that pages freed by the deletes are returned and
                // the file shrinks.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which type converters each DAO needs. All nine DAO types map to an empty list, so
     * none requires a converter to be supplied when the database is built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AuthorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BookDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MetaInserter.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SearchKeywordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CollectionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PartDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns the AuthorDao, stored in categoryDao and built as an AuthorDaoImpl over this
     * database. Repeated calls return the same instance.
     */
    @Override
    public AuthorDao getCategoryDao() {
        // Fast path: after creation, the volatile read returns without taking the lock.
        if (categoryDao != null) {
            return categoryDao;
        } else {
            // Locking on this database object means at most one thread builds the DAO at a time.
            synchronized(this) {
                // Second check inside the lock. When two threads pass the first null check
                // together, only the first creates the instance, and the second sees it and
                // returns the same one.
                if(categoryDao == null) {
                    categoryDao = new AuthorDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Returns the BookDao stored in metaDao, built once as a BookDaoImpl with the same
     * double-checked locking as getCategoryDao.
     */
    @Override
    public BookDao getBookDao() {
        if (metaDao != null) {
            return metaDao;
        } else {
            synchronized(this) {
                if(metaDao == null) {
                    metaDao = new BookDaoImpl(this);
                }
                return metaDao;
            }
        }
    }

    /**
     * Returns the CategoryDao stored in bookDao, built once as a CategoryDaoImpl that receives
     * this database.
     */
    @Override
    public CategoryDao getDownloadDao() {
        if (bookDao != null) {
            return bookDao;
        } else {
            synchronized(this) {
                if(bookDao == null) {
                    bookDao = new CategoryDaoImpl(this);
                }
                return bookDao;
            }
        }
    }

    /**
     * Returns the CollectionDao stored in fileLinksDao, created once as a CollectionBookDaoImpl
     * under the lock.
     */
    @Override
    public CollectionDao getHistoryDao() {
        if (fileLinksDao != null) {
            return fileLinksDao;
        } else {
            synchronized(this) {
                if(fileLinksDao == null) {
                    fileLinksDao = new CollectionBookDaoImpl(this);
                }
                return fileLinksDao;
            }
        }
    }

    /**
     * Returns the MetaInserter stored in searchDao, created once as a MetaDaoImpl. Later calls
     * return it without locking.
     */
    @Override
    public MetaInserter getNoteDao() {
        if (searchDao != null) {
            return searchDao;
        } else {
            synchronized(this) {
                if(searchDao == null) {
                    searchDao = new MetaDaoImpl(this);
                }
                return searchDao;
            }
        }
    }

    /**
     * Returns the PageDao stored in authorDao, created once as a PageDaoImpl over this database.
     */
    @Override
    public PageDao getPlaylistDao() {
        if (authorDao != null) {
            return authorDao;
        } else {
            synchronized(this) {
                if(authorDao == null) {
                    authorDao = new PageDaoImpl(this);
                }
                return authorDao;
            }
        }
    }

    /**
     * Returns the PartDao stored in operationDao, lazily created once as a PartDaoImpl.
     */
    @Override
    public PartDao getSettingsDao() {
        if (operationDao != null) {
            return operationDao;
        } else {
            synchronized(this) {
                if(operationDao == null) {
                    operationDao = new PartDaoImpl(this);
                }
                return operationDao;
            }
        }
    }

    /**
     * Returns the SearchKeywordDao stored in collectionDao, lazily created once as a
     * SearchKeywordDaoImpl.
     */
    @Override
    public SearchKeywordDao getSearchDao() {
        if (collectionDao != null) {
            return collectionDao;
        } else {
            synchronized(this) {
                if(collectionDao == null) {
                    collectionDao = new SearchKeywordDaoImpl(this);
                }
                return collectionDao;
            }
        }
    }

    /**
     * Returns the CacheDao stored in offlineOperationDao, lazily created once as an
     * OperationDaoImpl that receives this database.
     */
    @Override
    public CacheDao getUserDao() {
        if (offlineOperationDao != null) {
            return offlineOperationDao;
        } else {
            synchronized(this) {
                if(offlineOperationDao == null) {
                    offlineOperationDao = new OperationDaoImpl(this);
                }
                return offlineOperationDao;
            }
        }
    }
}
