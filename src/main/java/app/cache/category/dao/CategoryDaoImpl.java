/*
 * Stores and reads category rows and their per-language translation rows in a Room-managed SQLite
 * database, and builds CategoryEntity lists by joining categories with books, collections, authors
 * and translations. The constructor creates three statement adapters on the shared database: one
 * replaces categories, one inserts translations while ignoring clashes, and one updates
 * translations by id. Write methods and most reads run through CoroutinesRoom.execute and finish
 * through the passed Continuation, while getCategoriesSync runs on the calling thread. Every read
 * binds its arguments in placeholder order, maps rows through the shared Converters, then closes
 * the cursor and releases the pooled statement.
 */
package app.cache.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.Converters;
import app.ui.util.DataExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;


/**
 * Every field is final and is set during construction, so an instance holds no per-call state.
 * Concurrent calls share only the database and the three adapters, and the adapters acquire and
 * release their compiled statements on each use.
 */
public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Shared by the three bind paths and by every read. intListToJson and jsonToIntList carry
     * childrenIds as JSON text, and dateToTimestamp and timestampToDate carry the three Date
     * fields as integers. Wherever a converter returns null, the statement binds NULL.
     */
    public final Converters converters = new Converters();
    /**
     * Every query, transaction call and adapter in this class works on this one instance.
     */
    public final RoomDatabase database;
    /**
     * Writes whole CategoryEntity rows for insertCategories. Its bind method fills all fourteen
     * placeholders of the INSERT OR REPLACE statement.
     */
    public final EntityInsertionAdapter<CategoryEntity> categoryInsertionAdapter;
    /**
     * Used only by insertTranslations, whose returned id list comes from this adapter's
     * insertAndReturnIdsList.
     */
    public final EntityInsertionAdapter<CategoryTranslationEntity> translationInsertionAdapter;
    /**
     * Used only by updateTranslations. It matches rows by id and rewrites the other four
     * translation columns from the entity.
     */
    public final EntityDeletionOrUpdateAdapter<CategoryTranslationEntity> translationUpdateAdapter;

    /**
     * Builds the adapters against the database passed in. Each adapter keeps that database and
     * compiles the SQL from its createQuery only when a statement is first acquired, so
     * constructing this object sends nothing to the database.
     */
    public CategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        // With INSERT OR REPLACE, a new row that clashes with a stored row on a unique or primary
        // key causes SQLite to delete the stored row and write the new one. Calling
        // insertCategories again with the same categories therefore overwrites them rather than
        // failing.
        this.categoryInsertionAdapter = new EntityInsertionAdapter<CategoryEntity>(database) {
            @Override
            public String createQuery() {
                // The fourteen columns here and the indexes 1 to 14 in bind must stay in the same
                // order. The order column is backquoted because ORDER is an SQL keyword and would
                // not otherwise parse as a column name.
                return "INSERT OR REPLACE INTO `Category` (`category_id`,`meta_id`,`name`,`childrenIds`,`isActive`,`booksCount`,`creationDate`,`updateDate`,`isDeleted`,`imageUrl`,`imagePath`,`booksLastUpdate`,`language`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity per execution. Nullable object fields become NULL, while the
            // primitive fields categoryId, metaId and order are always bound as numbers.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
                stmt.bindLong(1, (long) value.categoryId);
                stmt.bindLong(2, (long) value.metaId);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                // The whole childrenIds list is stored as one text value in column 4. A null
                // result from intListToJson is stored as NULL, not as empty text.
                final String _tmp = converters.intListToJson(value.childrenIds);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // SQLite has no boolean type, so isActive is written as 1 for true and 0 for
                // false. A null Boolean is kept apart as NULL rather than folded into 0, which
                // lets the read side return it as null again.
                final Integer _tmp_1;
                if (value.isActive == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (value.isActive) ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                // booksCount is a nullable Integer, so a missing count is stored as NULL rather
                // than 0, and the readers turn NULL back into null.
                if (value.booksCount == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) value.booksCount);
                }
                // Dates pass through dateToTimestamp and are stored as integers in columns 7, 8
                // and 12. A null date, or a null converter result, binds NULL.
                final Long _tmp_2 = converters.dateToTimestamp(value.creationDate);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
                final Long _tmp_3 = converters.dateToTimestamp(value.updateDate);
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_3);
                }
                // isDeleted follows the same 1, 0 or NULL mapping as isActive, in column 9.
                final Integer _tmp_4;
                if (value.isDeleted == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = (value.isDeleted) ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_4);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.imageUrl);
                }
                if (value.imagePath == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.imagePath);
                }
                final Long _tmp_5 = converters.dateToTimestamp(value.booksLastUpdate);
                if (_tmp_5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_5);
                }
                if (value.language == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.language);
                }
                // order is a primitive int, so it is always bound and never NULL. Column 14 is the
                // last placeholder.
                stmt.bindLong(14, (long) value.order);
            }
        };
        new AtomicBoolean(false);
        // With INSERT OR IGNORE, a translation row that would break a unique or primary key
        // constraint is dropped without an error, and the rest of the batch is still written.
        this.translationInsertionAdapter = new EntityInsertionAdapter<CategoryTranslationEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. For
                // example, id 0 is written as NULL while id 12 is written as 12, so a literal 0 is
                // never inserted as an id.
                return "INSERT OR IGNORE INTO `CategoryTranslationEntity` (`id`,`category_id`,`language`,`translation`,`book_count`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryTranslationEntity value) {
                // The raw id is bound here and the SQL decides whether it becomes NULL. bookCount
                // is primitive and is always bound.
                stmt.bindLong(1, (long) value.id);
                stmt.bindLong(2, (long) value.categoryId);
                if (value.language == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.language);
                }
                if (value.translation == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.translation);
                }
                stmt.bindLong(5, (long) value.bookCount);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // With UPDATE OR ABORT, a constraint violation stops the current statement and throws.
        // Because updateTranslations runs inside a transaction, that exception ends the
        // transaction without marking it successful.
        this.translationUpdateAdapter = new EntityDeletionOrUpdateAdapter<CategoryTranslationEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list writes id back with the same value that WHERE matches on, so an
                // update never moves a row to another id. A translation whose id matches no row
                // changes nothing and raises no error.
                return "UPDATE OR ABORT `CategoryTranslationEntity` SET `id` = ?,`category_id` = ?,`language` = ?,`translation` = ?,`book_count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryTranslationEntity value) {
                // Placeholders 1 to 5 carry the new values for the SET list, in the column order
                // written in the SQL.
                stmt.bindLong(1, (long) value.id);
                stmt.bindLong(2, (long) value.categoryId);
                if (value.language == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.language);
                }
                if (value.translation == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.translation);
                }
                stmt.bindLong(5, (long) value.bookCount);
                // Placeholder 6 is the WHERE id, bound from the same field as placeholder 1.
                stmt.bindLong(6, (long) value.id);
            }
        };
    }

    /**
     * Suspends until every category is written. CoroutinesRoom.execute with inTransaction true
     * runs the Callable on Room's transaction dispatcher and resumes the continuation with Unit.
     * An empty list opens and commits a transaction that writes nothing.
     */
    @Override
    public Object insertCategories(final List<CategoryEntity> categories,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole list, so a failure on any row rolls back the
                // rows this call has already written.
                database.beginTransaction();
                try {
                    categoryInsertionAdapter.insert(categories);
                    // Reached only after insert returns normally. If insert throws, this step is
                    // skipped and the endTransaction call below rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure, so the transaction is always closed before
                    // the exception or the result leaves the Callable.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates each translation by id inside one transaction. handleMultiple returns a count of
     * affected rows, which is discarded here, so callers cannot tell how many ids matched.
     */
    @Override
    public Object updateTranslations(final List<CategoryTranslationEntity> translations,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entity is bound and executed in turn on the same statement. A throw
                    // from any of them skips the success mark and rolls back every earlier update
                    // in this call.
                    translationUpdateAdapter.handleMultiple(translations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the number of Category rows whose category_id is not NULL. inTransaction is
     * false, so no transaction is opened around this read.
     */
    @Override
    public Object getCategoryCount(final Continuation<? super Integer> continuation) {
        // COUNT on a column counts only non-NULL values, and an empty table still yields one row
        // holding 0 rather than an empty cursor.
        final String _sql = "SELECT Count(category_id) FROM Category";
        // acquire takes a statement from Room's shared pool, sized here for zero arguments. It
        // must be released after use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The cursor is opened inside the Callable that CoroutinesRoom.execute dispatches,
                // so the work happens there rather than in the code that built the statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT always yields one row, so in practice this branch reads the count. The
                    // null result covers only a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The isNull guard turns a NULL cell into a null Integer instead of the 0
                        // that getInt would give.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool. Both steps
                    // run even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists the categories that hold at least one qualifying book, names each by its translation
     * in the given language, and sets booksCount to the number of qualifying books it links to. A
     * book qualifies when it belongs to any collection, or its downloadStatus equals the argument,
     * or its favourite flag is 1. The inner joins leave out categories without a translation in
     * that language and categories without such a book.
     */
    @Override
    public Object getCategoriesByNameLanguageAndParent(final String downloadStatus, final String sortOrder, final String language,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // Subquery C joins each category with its translations in the requested language and keeps
        // one row per category_id, exposing the translation as name. The IN list merges the
        // collection rule with the status-or-favourite rule through UNION. Example: category 4
        // links books 1, 2 and 3, where book 1 is in a collection, book 2 is a favourite and book
        // 3 meets no rule, so booksCount is 2.
        final String _sql = ""
                + "\n"
                + "            SELECT C.category_id, C.translation as name, Count(BookEntity.book_id) as booksCount, C.meta_id, childrenIds, C.isActive, C.creationDate, C.updateDate, C.isDeleted, C.imageUrl, C.imagePath, C.booksLastUpdate, C.language, C.`order`\n"
                + "            FROM BookEntity \n"
                + "            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "            INNER JOIN (SELECT CategoryTranslationEntity.translation, Category.* FROM Category\n"
                + "                        INNER JOIN CategoryTranslationEntity ON Category.category_id = CategoryTranslationEntity.category_id\n"
                + "                        WHERE  CategoryTranslationEntity.language = ?\n"
                + "                        GROUP BY Category.category_id) C ON C.category_id = CategoryBookCrossRef.category_id \n"
                + "            WHERE BookEntity.book_id IN (\n"
                + "                SELECT BookEntity.book_id FROM BookEntity \n"
                + "                INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
                + "                UNION SELECT BookEntity.book_id FROM BookEntity \n"
                + "                WHERE BookEntity.downloadStatus = ? OR BookEntity.favourite = 1)\n"
                + "            GROUP BY C.category_id\n"
                + "            ORDER BY CASE ? WHEN 'Category.`order`' THEN C.`order` WHEN 'Category.name' THEN C.name\n"
                + "                WHEN 'Category.creationDate' THEN C.creationDate WHEN 'Category.updateDate' THEN C.updateDate\n"
                + "                WHEN 'Category.booksLastUpdate' THEN C.booksLastUpdate WHEN 'Category.booksCount' THEN C.booksCount END\n"
                + "    ";
        // The pooled statement is sized for three placeholders: language, then downloadStatus,
        // then sortOrder. This differs from the method's parameter order, so any new placeholder
        // needs a matching bind index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // A NULL language makes the comparison in C never true, because a comparison with NULL is
        // never true in SQL, so a null language yields an empty list.
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        // downloadStatus has no null branch, unlike language, so this method always binds it as
        // text.
        _statement.bindString(2, downloadStatus);
        // sortOrder is bound as a string value and is not spliced into the SQL text.
        // A column name cannot be bound, so the CASE maps each CategoryOrder.sortKey to its column.
        _statement.bindString(3, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is true and the Callable opens its own transaction. The read therefore
        // runs on Room's transaction dispatcher, and the joined tables are read as one consistent
        // snapshot.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Columns are found by their names in the result, so every alias in the
                        // SQL, such as name, booksCount and order, must keep its spelling.
                        // getColumnIndexOrThrow throws IllegalArgumentException when a name is
                        // missing.
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                        final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                        final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                        final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        // The cursor reports the backquoted column as plain order, which is the
                        // name looked up here.
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        // getCount sizes the list to the number of result rows, and GROUP BY
                        // leaves one row per category.
                        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final CategoryEntity _item;
                            final int _tmpCategoryId;
                            // categoryId, metaId and order fill primitive int fields, so they are
                            // read without a NULL check.
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                            final int _tmpMetaId;
                            _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                            }
                            final List<Integer> _tmpChildrenIds;
                            // jsonToIntList is called even when the column is NULL, so the
                            // converter decides what a missing childrenIds becomes.
                            _tmpChildrenIds = converters.jsonToIntList(_tmp);
                            final Boolean _tmpIsActive;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsActive = null;
                            } else {
                                // Any non-zero integer reads as true: 1 or 2 gives true, 0 gives
                                // false, and NULL stays null.
                                _tmpIsActive = _tmp_1 != 0;
                            }
                            final Integer _tmpBooksCount;
                            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                                _tmpBooksCount = null;
                            } else {
                                // booksCount here comes from the COUNT alias in the query rather
                                // than the stored column, so it is the number of qualifying books
                                // linked to the category.
                                _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                            }
                            final Date _tmpCreationDate;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                            }
                            // Stored integer timestamps are turned back into Date by
                            // timestampToDate, which also receives null for a NULL column.
                            _tmpCreationDate = converters.timestampToDate(_tmp_2);
                            final Date _tmpUpdateDate;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                            }
                            _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                            final Boolean _tmpIsDeleted;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            }
                            if (_tmp_4 == null) {
                                _tmpIsDeleted = null;
                            } else {
                                _tmpIsDeleted = _tmp_4 != 0;
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpImagePath;
                            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                                _tmpImagePath = null;
                            } else {
                                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                            }
                            final Date _tmpBooksLastUpdate;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                            }
                            _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            // The constructor takes its values in its own order (id, metaId, name,
                            // childrenIds, and so on), which differs from the column order of the
                            // cursor. Values are matched by position, so adding a field means
                            // changing every such call in this class.
                            _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                            _result.add(_item);
                        }
                        // Marked successful only after the whole cursor is mapped. A mapping
                        // exception skips this step, and endTransaction then ends the transaction
                        // without committing, which changes no data because this method only
                        // reads.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor and statement are freed in this inner finally, before the
                        // outer finally ends the transaction, so the cursor never outlives the
                        // transaction.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists categories that have at least one qualifying book and a translation, in any language,
     * that matches translationPattern with LIKE. Each row takes its name, language and booksCount
     * from the category's translation in the requested language. Books qualify by the same
     * collection, downloadStatus or favourite rule as in getCategoriesByNameLanguageAndParent, but
     * booksCount here is the stored book_count of the translation, not a count of those books.
     */
    @Override
    public Object getCategoriesByFilters(final String translationPattern, final String downloadStatus,
            final String sortOrder, final String language,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // Subquery T keeps one matching translation row per category in any language and serves
        // only as a filter; the second join supplies the translation in the requested language.
        // Example: with pattern '%art%' and language 'de', category 9 translated as Art and Kunst
        // comes back named Kunst. By default, LIKE in SQLite ignores case for ASCII letters, and
        // the caller supplies any % or _ wildcards.
        final String _sql = ""
                + "\n"
                + "        SELECT C.* FROM BookEntity\n"
                + "        INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "        INNER JOIN (SELECT Category.category_id, Category.meta_id, CategoryTranslationEntity.translation as name, CategoryTranslationEntity.language as language, childrenIds, Category.isActive, CategoryTranslationEntity.book_count as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.`order`\n"
                + "                    FROM Category \n"
                + "                    INNER JOIN (SELECT * FROM CategoryTranslationEntity WHERE translation LIKE ? GROUP BY category_id) T ON T.category_id = Category.category_id\n"
                + "                    INNER JOIN CategoryTranslationEntity  ON CategoryTranslationEntity.category_id = Category.category_id\n"
                + "                    WHERE CategoryTranslationEntity.language = ?) C \n"
                + "        ON C.category_id = CategoryBookCrossRef.category_id \n"
                + "        WHERE BookEntity.book_id IN (\n"
                + "        SELECT BookEntity.book_id FROM BookEntity JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
                + "            UNION SELECT BookEntity.book_id FROM BookEntity WHERE BookEntity.downloadStatus = ? OR BookEntity.favourite = 1)\n"
                + "        GROUP BY C.category_id\n"
                + "        ORDER BY CASE ? WHEN 'Category.`order`' THEN C.`order` WHEN 'Category.name' THEN C.name\n"
                + "            WHEN 'Category.creationDate' THEN C.creationDate WHEN 'Category.updateDate' THEN C.updateDate\n"
                + "            WHEN 'Category.booksLastUpdate' THEN C.booksLastUpdate WHEN 'Category.booksCount' THEN C.booksCount END\n"
                + "    ";
        // Four placeholders in SQL order: pattern, language, downloadStatus, sortOrder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // A null pattern binds NULL, and LIKE NULL matches nothing, so the result is empty. The
        // same holds for a null language below.
        if (translationPattern == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, translationPattern);
        }
        if (language == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, language);
        }
        // downloadStatus and sortOrder have no null branch, unlike the pattern and the language.
        _statement.bindString(3, downloadStatus);
        // The CASE picks the sort column from this value. 'Category.name' sorts the rows by
        // translated name in ascending order, while a value matching none of the six WHEN strings
        // yields NULL for every row and leaves the row order to SQLite.
        _statement.bindString(4, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs as a transaction on Room's transaction dispatcher, so the joins between books,
        // cross-references and translations see one consistent state.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                        final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                        // name and language are aliases taken from the translation in subquery C,
                        // so they hold the requested-language values rather than the Category
                        // columns.
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                        // booksCount maps to CategoryTranslationEntity.book_count through its
                        // alias in C.
                        final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                        final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                        // Each row becomes one CategoryEntity. moveToNext returns false after the
                        // last row, so an empty cursor leaves the list empty rather than null.
                        while (_cursor.moveToNext()) {
                            final CategoryEntity _item;
                            final int _tmpCategoryId;
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                            final int _tmpMetaId;
                            _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                            }
                            final List<Integer> _tmpChildrenIds;
                            // The same converter path as the other readers. A NULL childrenIds is
                            // passed to jsonToIntList as null.
                            _tmpChildrenIds = converters.jsonToIntList(_tmp);
                            final Boolean _tmpIsActive;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsActive = null;
                            } else {
                                _tmpIsActive = _tmp_1 != 0;
                            }
                            final Integer _tmpBooksCount;
                            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                                _tmpBooksCount = null;
                            } else {
                                _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                            }
                            final Date _tmpCreationDate;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                            }
                            _tmpCreationDate = converters.timestampToDate(_tmp_2);
                            final Date _tmpUpdateDate;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                            }
                            _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                            final Boolean _tmpIsDeleted;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            }
                            if (_tmp_4 == null) {
                                _tmpIsDeleted = null;
                            } else {
                                _tmpIsDeleted = _tmp_4 != 0;
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpImagePath;
                            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                                _tmpImagePath = null;
                            } else {
                                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                            }
                            final Date _tmpBooksLastUpdate;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                            }
                            _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            // The language passed here is the translation's language from C, not
                            // Category.language.
                            _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                            _result.add(_item);
                        }
                        // Marked successful only after every row is mapped, so an exception while
                        // mapping ends the transaction uncommitted.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking variant that runs the query on the calling thread with no transaction and returns
     * the list directly. It returns the categories of the books in collection collectionId, each
     * with its stored Category.name and with booksCount counting that collection's books in the
     * category.
     */
    @Override
    public List<CategoryEntity> getCategoriesSync(final long collectionId, final String sortOrder) {
        // The IN subquery joins through CollectionsBooksCrossRef to CollectionEntity and keeps the
        // books of that one collection. Example: collection 2 holds books 5 and 6, both in
        // category 1, so the result is one row for category 1 with booksCount 2. A collection with
        // no books gives an empty list.
        final String _sql = ""
                + "\n"
                + "            SELECT Category.category_id, Category.meta_id, Category.name, childrenIds, Category.isActive, Count(BookEntity.book_id) as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order`\n"
                + "            FROM BookEntity \n"
                + "            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "            INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id \n"
                + "            WHERE BookEntity.book_id IN (\n"
                + "                SELECT BookEntity.book_id FROM BookEntity \n"
                + "                INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
                + "                INNER JOIN CollectionEntity ON CollectionsBooksCrossRef.collection_id = CollectionEntity.collection_id\n"
                + "                WHERE CollectionEntity.collection_id = ?)\n"
                + "            GROUP BY Category.category_id\n"
                + "            ORDER BY CASE ? WHEN 'Category.`order`' THEN Category.`order` WHEN 'Category.name' THEN Category.name\n"
                + "                WHEN 'Category.creationDate' THEN Category.creationDate WHEN 'Category.updateDate' THEN Category.updateDate\n"
                + "                WHEN 'Category.booksLastUpdate' THEN Category.booksLastUpdate WHEN 'Category.booksCount' THEN Category.booksCount END\n"
                + "        ";
        // Two placeholders: collectionId, then sortOrder for the ORDER BY CASE.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // collectionId is already a long, so it is bound without narrowing.
        _statement.bindLong(1, collectionId);
        _statement.bindString(2, sortOrder);
        // Room throws IllegalStateException here when the calling thread carries the context of a
        // suspending transaction without being inside that transaction.
        database.assertNotSuspendingTransaction();
        // Unlike the suspending readers, this opens the cursor on the caller's thread. Room's
        // query path rejects the main thread unless the database was built to allow main-thread
        // queries.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved once per call and reused for every row. Each index
            // depends on the aliases spelled in the SQL above.
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryEntity _item;
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final int _tmpMetaId;
                _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                }
                final List<Integer> _tmpChildrenIds;
                _tmpChildrenIds = converters.jsonToIntList(_tmp);
                final Boolean _tmpIsActive;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                }
                if (_tmp_1 == null) {
                    _tmpIsActive = null;
                } else {
                    _tmpIsActive = _tmp_1 != 0;
                }
                final Integer _tmpBooksCount;
                if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                    _tmpBooksCount = null;
                } else {
                    // booksCount is the COUNT of this collection's books in the category, taken
                    // from the query alias.
                    _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                }
                final Date _tmpCreationDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = converters.timestampToDate(_tmp_2);
                final Date _tmpUpdateDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                if (_tmp_4 == null) {
                    _tmpIsDeleted = null;
                } else {
                    _tmpIsDeleted = _tmp_4 != 0;
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                final Date _tmpBooksLastUpdate;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                }
                _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                _result.add(_item);
            }
            // Returns an empty list, never null, when no rows match.
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool whether mapping succeeded or
            // threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the categories of books whose downloadStatus equals the argument, with the stored
     * Category.name and with booksCount counting those books. Unlike the other status filters in
     * this class, it does not consider collection membership or favourites, and it reads outside a
     * transaction.
     */
    @Override
    public Object getCategoriesByNameAndLanguage(final String downloadStatus, final String sortOrder,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // The IN subquery has a single condition, so a category appears only if at least one of
        // its books has exactly this downloadStatus. Example: for status S, a category linking two
        // books with status S and one with another status gets booksCount 2.
        final String _sql = ""
                + "\n"
                + "            SELECT Category.category_id, Category.meta_id, Category.name, childrenIds, Category.isActive, Count(BookEntity.book_id) as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order`\n"
                + "            FROM BookEntity \n"
                + "            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "            INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id \n"
                + "            WHERE BookEntity.book_id IN (\n"
                + "                SELECT BookEntity.book_id FROM BookEntity \n"
                + "                WHERE BookEntity.downloadStatus = ?)\n"
                + "            GROUP BY Category.category_id\n"
                + "            ORDER BY CASE ? WHEN 'Category.`order`' THEN Category.`order` WHEN 'Category.name' THEN Category.name\n"
                + "                WHEN 'Category.creationDate' THEN Category.creationDate WHEN 'Category.updateDate' THEN Category.updateDate\n"
                + "                WHEN 'Category.booksLastUpdate' THEN Category.booksLastUpdate WHEN 'Category.booksCount' THEN Category.booksCount END\n"
                + "    ";
        // Two placeholders: downloadStatus, then sortOrder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, downloadStatus);
        _statement.bindString(2, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is false and the Callable opens no transaction, so this read skips the
        // begin and end steps that the transactional readers take.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    // booksCount reads the COUNT alias, so it reflects only the books that match
                    // the status.
                    final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    // One CategoryEntity is built per grouped category row, in the order produced
                    // by the ORDER BY CASE.
                    while (_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final int _tmpMetaId;
                        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                        }
                        final List<Integer> _tmpChildrenIds;
                        _tmpChildrenIds = converters.jsonToIntList(_tmp);
                        final Boolean _tmpIsActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = _tmp_1 != 0;
                        }
                        final Integer _tmpBooksCount;
                        if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                            _tmpBooksCount = null;
                        } else {
                            _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                        }
                        final Date _tmpCreationDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _tmpCreationDate = converters.timestampToDate(_tmp_2);
                        final Date _tmpUpdateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final Date _tmpBooksLastUpdate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                        }
                        _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                        _result.add(_item);
                    }
                    // An empty cursor yields an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the Category row whose category_id equals categoryId, or with null when none
     * exists; for example, id 42 with no row gives null. Every column comes from Category itself,
     * so name and booksCount are the stored values rather than translations or counts.
     */
    @Override
    public Object getCategoryById(final int categoryId,
            final Continuation<? super CategoryEntity> continuation) {
        // SELECT * makes the column lookups below depend on the column names of the Category
        // table, and a renamed column makes getColumnIndexOrThrow throw.
        final String _sql = "SELECT * FROM Category WHERE category_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // categoryId is an int, and bindLong widens it to long.
        _statement.bindLong(1, categoryId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CategoryEntity>() {
            @Override
            public CategoryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final CategoryEntity _result;
                    // Only the first row is read. When no row matches, moveToFirst returns false
                    // and the else branch yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final int _tmpMetaId;
                        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                        }
                        final List<Integer> _tmpChildrenIds;
                        _tmpChildrenIds = converters.jsonToIntList(_tmp);
                        final Boolean _tmpIsActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = _tmp_1 != 0;
                        }
                        final Integer _tmpBooksCount;
                        if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                            _tmpBooksCount = null;
                        } else {
                            _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                        }
                        final Date _tmpCreationDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _tmpCreationDate = converters.timestampToDate(_tmp_2);
                        final Date _tmpUpdateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final Date _tmpBooksLastUpdate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                        }
                        _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _result = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                    } else {
                        // A missing category is reported as null rather than as an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists categories that have a translation in any language matching translationPattern and a
     * translation in the given language whose book_count is above zero, naming each by that second
     * translation. No book tables are joined, so booksCount is the stored book_count. The SQL has
     * no ORDER BY, so the row order is whatever SQLite produces.
     */
    @Override
    public Object getCategoriesByParentAndLanguage(final String translationPattern, final String language,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // T keeps one matching translation per category, so a category matched in several
        // languages is not repeated by that join. Example: with pattern '%hist%' and language
        // 'fr', a category translated as History and Histoire, where Histoire has book_count 4,
        // gives one row named Histoire with booksCount 4. With book_count 0 the category is left
        // out.
        final String _sql = ""
                + "\n"
                + "            SELECT Category.category_id, Category.meta_id, CategoryTranslationEntity.translation as name, CategoryTranslationEntity.language as language, childrenIds, Category.isActive, CategoryTranslationEntity.book_count as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.`order`\n"
                + "            FROM Category \n"
                + "            INNER JOIN (SELECT * FROM CategoryTranslationEntity WHERE translation LIKE ? GROUP BY category_id) T ON T.category_id = Category.category_id\n"
                + "            INNER JOIN CategoryTranslationEntity  ON CategoryTranslationEntity.category_id = Category.category_id\n"
                + "            WHERE CategoryTranslationEntity.language = ? AND CategoryTranslationEntity.book_count > 0\n"
                + "    ";
        // Two placeholders: pattern, then language.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null pattern binds NULL, so LIKE matches nothing and the list is empty. A null
        // language has the same effect on the equality test.
        if (translationPattern == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, translationPattern);
        }
        if (language == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, language);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A plain read with no transaction, because inTransaction is false.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    // booksCount holds the translation's stored book_count through the SQL alias.
                    final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final int _tmpMetaId;
                        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // language comes from the translation alias, so it equals the requested
                        // language for every row.
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                        }
                        final List<Integer> _tmpChildrenIds;
                        _tmpChildrenIds = converters.jsonToIntList(_tmp);
                        final Boolean _tmpIsActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = _tmp_1 != 0;
                        }
                        final Integer _tmpBooksCount;
                        if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                            _tmpBooksCount = null;
                        } else {
                            _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                        }
                        final Date _tmpCreationDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _tmpCreationDate = converters.timestampToDate(_tmp_2);
                        final Date _tmpUpdateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final Date _tmpBooksLastUpdate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                        }
                        _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                        _result.add(_item);
                    }
                    // Returns an empty list when no translation matches.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists categories that contain at least one favourite book (favourite = 1), with the stored
     * Category.name and with booksCount counting those favourites in each category. sortOrder is
     * the only value it binds.
     */
    @Override
    public Object getCategoriesByLanguage(final String sortOrder,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // Example: category 6 links favourite books 10 and 11 and a non-favourite book 12, so
        // booksCount is 2. A category with no favourites does not appear at all.
        final String _sql = ""
                + "\n"
                + "            SELECT Category.category_id, Category.meta_id, Category.name, childrenIds, Category.isActive, Count(BookEntity.book_id) as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order`\n"
                + "            FROM BookEntity \n"
                + "            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "            INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id \n"
                + "            WHERE BookEntity.book_id IN (\n"
                + "                SELECT BookEntity.book_id FROM BookEntity \n"
                + "                WHERE BookEntity.favourite = 1)\n"
                + "            GROUP BY Category.category_id\n"
                + "            ORDER BY CASE ? WHEN 'Category.`order`' THEN Category.`order` WHEN 'Category.name' THEN Category.name\n"
                + "                WHEN 'Category.creationDate' THEN Category.creationDate WHEN 'Category.updateDate' THEN Category.updateDate\n"
                + "                WHEN 'Category.booksLastUpdate' THEN Category.booksLastUpdate WHEN 'Category.booksCount' THEN Category.booksCount END\n"
                + "    ";
        // One placeholder, which feeds the ORDER BY CASE.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reads without a transaction, on the dispatcher that CoroutinesRoom.execute chooses for
        // non-transactional work.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    // booksCount is the COUNT alias, so it counts favourite books only.
                    final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final int _tmpMetaId;
                        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                        }
                        final List<Integer> _tmpChildrenIds;
                        _tmpChildrenIds = converters.jsonToIntList(_tmp);
                        final Boolean _tmpIsActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = _tmp_1 != 0;
                        }
                        final Integer _tmpBooksCount;
                        if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                            _tmpBooksCount = null;
                        } else {
                            _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                        }
                        final Date _tmpCreationDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _tmpCreationDate = converters.timestampToDate(_tmp_2);
                        final Date _tmpUpdateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final Date _tmpBooksLastUpdate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                        }
                        _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                        _result.add(_item);
                    }
                    // An empty result gives an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with at most limit categories that are active, not deleted, and have a translation
     * in the given language with book_count above zero, ordered by newest booksLastUpdate first.
     * Each row carries the translated name and uses book_count as booksCount, while language stays
     * Category.language.
     */
    @Override
    public Object getCategoriesByIdAndLanguage(final int limit, final String language,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // The tests isDeleted = 0 and isActive = 1 also drop rows where either flag is NULL, and
        // GROUP BY keeps one row per category. Example: with limit 3 and five eligible categories,
        // the three with the latest booksLastUpdate come back. SQLite treats NULL as smaller than
        // any value, so NULL dates sort last under DESC.
        final String _sql = ""
                + "\n"
                + "    SELECT Category.category_id, Category.meta_id, CategoryTranslationEntity.translation as name, childrenIds, Category.isActive, CategoryTranslationEntity.book_count as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order` \n"
                + "    FROM Category INNER JOIN CategoryTranslationEntity\n"
                + "    ON Category.category_id = CategoryTranslationEntity.category_id\n"
                + "    WHERE isDeleted = 0 AND isActive = 1 AND CategoryTranslationEntity.language = ? AND CategoryTranslationEntity.book_count > 0 \n"
                + "    GROUP BY Category.category_id ORDER BY booksLastUpdate DESC LIMIT ?        \n"
                + "    ";
        // Two placeholders: language, then limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        // limit is widened to long. In SQLite, a negative LIMIT means no limit, and 0 returns no
        // rows.
        _statement.bindLong(2, (long) limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // No transaction is opened for this single read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                    // language reads Category.language here rather than the translation's
                    // language, because the SQL selects the Category column.
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final int _tmpMetaId;
                        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                        }
                        final List<Integer> _tmpChildrenIds;
                        _tmpChildrenIds = converters.jsonToIntList(_tmp);
                        final Boolean _tmpIsActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = _tmp_1 != 0;
                        }
                        final Integer _tmpBooksCount;
                        if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                            _tmpBooksCount = null;
                        } else {
                            _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                        }
                        final Date _tmpCreationDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _tmpCreationDate = converters.timestampToDate(_tmp_2);
                        final Date _tmpUpdateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final Date _tmpBooksLastUpdate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                        }
                        _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                        _result.add(_item);
                    }
                    // Returns at most limit entries, or fewer when fewer categories qualify.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with how many joined book rows of category categoryId meet the collection,
     * downloadStatus or favourite rule. The query has no GROUP BY, so COUNT returns exactly one
     * row and gives 0 when nothing matches.
     */
    @Override
    public Object getBooksCountByCategory(final int categoryId, final String downloadStatus, final String sortOrder,
            final Continuation<? super Integer> continuation) {
        // Example: category 3 links books 7, 8 and 9, where book 7 is a favourite, book 8 is in a
        // collection and book 9 meets no rule, so the count is 2.
        final String _sql = ""
                + "\n"
                + "        SELECT count(BookEntity.book_id) FROM BookEntity\n"
                + "        INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "        INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id\n"
                + "        WHERE BookEntity.book_id IN (\n"
                + "            SELECT BookEntity.book_id FROM BookEntity \n"
                + "            INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
                + "            UNION SELECT BookEntity.book_id FROM BookEntity \n"
                + "            WHERE BookEntity.downloadStatus = ? OR BookEntity.favourite = 1)\n"
                + "        AND Category.category_id = ?\n"
                + "        ORDER BY ?\n"
                + "    ";
        // Three placeholders in SQL order: downloadStatus, categoryId, sortOrder. The method lists
        // categoryId first, so the bind order does not follow the parameter order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, downloadStatus);
        _statement.bindLong(2, (long) categoryId);
        _statement.bindString(3, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs the count in its own transaction on Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final Integer _result;
                        // The aggregate always yields one row, so this branch is taken and the
                        // count is read. The null result covers only a cursor with no rows.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                        // Marked successful after the single value is read, then the finally
                        // blocks free the cursor and end the transaction.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists active, non-deleted categories that have a translation in the given language with
     * book_count above zero, one row per category. Each row is named by that translation and uses
     * book_count as booksCount, and no book or collection tables are joined.
     */
    @Override
    public Object getRootCategories(final String sortOrder, final String language,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // The flag tests drop rows where isDeleted or isActive is NULL, since such comparisons are
        // never true. Example: with language 'en', a category with isActive 1, isDeleted 0 and an
        // English book_count of 5 gives one row with booksCount 5.
        final String _sql = ""
                + "\n"
                + "    SELECT Category.category_id, Category.meta_id, CategoryTranslationEntity.translation as name, childrenIds, Category.isActive, CategoryTranslationEntity.book_count as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order` FROM Category INNER JOIN CategoryTranslationEntity \n"
                + "    ON Category.category_id = CategoryTranslationEntity.category_id\n"
                + "    WHERE isDeleted = 0 AND isActive = 1 AND CategoryTranslationEntity.language = ? AND CategoryTranslationEntity.book_count > 0 GROUP BY Category.category_id ORDER BY ?\n"
                + "    ";
        // Placeholders follow the SQL: language first, then sortOrder, which is the reverse of the
        // method's parameter order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null language binds NULL, and the equality test then matches no translation, so the
        // list is empty.
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        _statement.bindString(2, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The read runs inside its own transaction on Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                        final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                        final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                        final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                        // language maps to Category.language, because the SQL selects that column
                        // rather than the translation's language.
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final CategoryEntity _item;
                            final int _tmpCategoryId;
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                            final int _tmpMetaId;
                            _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                            }
                            final List<Integer> _tmpChildrenIds;
                            _tmpChildrenIds = converters.jsonToIntList(_tmp);
                            final Boolean _tmpIsActive;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsActive = null;
                            } else {
                                _tmpIsActive = _tmp_1 != 0;
                            }
                            final Integer _tmpBooksCount;
                            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                                _tmpBooksCount = null;
                            } else {
                                _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                            }
                            final Date _tmpCreationDate;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                            }
                            _tmpCreationDate = converters.timestampToDate(_tmp_2);
                            final Date _tmpUpdateDate;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                            }
                            _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                            final Boolean _tmpIsDeleted;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            }
                            if (_tmp_4 == null) {
                                _tmpIsDeleted = null;
                            } else {
                                _tmpIsDeleted = _tmp_4 != 0;
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpImagePath;
                            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                                _tmpImagePath = null;
                            } else {
                                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                            }
                            final Date _tmpBooksLastUpdate;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                            }
                            _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                            _result.add(_item);
                        }
                        // Committed only after every row is mapped, and rolled back by
                        // endTransaction if mapping throws.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists the categories of one author's qualifying books, matching the author by authorId and
     * qualifying books by the collection, downloadStatus or favourite rule. Each row has the
     * stored Category.name, and booksCount counts that author's qualifying books in the category.
     */
    @Override
    public Object getCategoriesByIdLanguageAndName(final int authorId, final String downloadStatus, final String sortOrder,
            final Continuation<? super List<CategoryEntity>> continuation) {
        // The joins through BookAuthorCrossRef and AuthorEntity give one row per link between
        // book, author and category, and the author_id filter keeps only this author's rows.
        // Example: author 11's books 20 and 21 are favourites in category 5, and author 11's book
        // 22, also in category 5, meets no rule, so category 5 comes back with booksCount 2.
        final String _sql = ""
                + "\n"
                + "            SELECT Category.category_id, Category.meta_id, Category.name, childrenIds, Category.isActive, Count(BookEntity.book_id) as booksCount, Category.creationDate, Category.updateDate, Category.isDeleted, Category.imageUrl, Category.imagePath, Category.booksLastUpdate, Category.language, Category.`order`\n"
                + "            FROM BookEntity \n"
                + "            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n"
                + "            INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id \n"
                + "            INNER JOIN BookAuthorCrossRef ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
                + "            INNER JOIN AuthorEntity ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
                + "            WHERE BookEntity.book_id IN (\n"
                + "                SELECT BookEntity.book_id FROM BookEntity \n"
                + "                INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
                + "                UNION SELECT BookEntity.book_id FROM BookEntity \n"
                + "                WHERE BookEntity.downloadStatus = ? OR BookEntity.favourite = 1)\n"
                + "            AND AuthorEntity.author_id = ?\n"
                + "            GROUP BY Category.category_id\n"
                + "            ORDER BY CASE ? WHEN 'Category.`order`' THEN Category.`order` WHEN 'Category.name' THEN Category.name\n"
                + "                WHEN 'Category.creationDate' THEN Category.creationDate WHEN 'Category.updateDate' THEN Category.updateDate\n"
                + "                WHEN 'Category.booksLastUpdate' THEN Category.booksLastUpdate WHEN 'Category.booksCount' THEN Category.booksCount END\n"
                + "        ";
        // Placeholders in SQL order: downloadStatus, authorId, sortOrder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, downloadStatus);
        // authorId is an int, and bindLong widens it to long.
        _statement.bindLong(2, (long) authorId);
        _statement.bindString(3, sortOrder);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is true, and the Callable wraps the read in a transaction so that all six
        // joined tables are read consistently.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                        final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfChildrenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenIds");
                        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                        // booksCount reads the COUNT alias, which is limited to this author's
                        // books.
                        final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
                        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                        final int _cursorIndexOfBooksLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksLastUpdate");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final CategoryEntity _item;
                            final int _tmpCategoryId;
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                            final int _tmpMetaId;
                            _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildrenIds)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildrenIds);
                            }
                            final List<Integer> _tmpChildrenIds;
                            _tmpChildrenIds = converters.jsonToIntList(_tmp);
                            final Boolean _tmpIsActive;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsActive = null;
                            } else {
                                _tmpIsActive = _tmp_1 != 0;
                            }
                            final Integer _tmpBooksCount;
                            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
                                _tmpBooksCount = null;
                            } else {
                                _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
                            }
                            final Date _tmpCreationDate;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
                            }
                            _tmpCreationDate = converters.timestampToDate(_tmp_2);
                            final Date _tmpUpdateDate;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
                            }
                            _tmpUpdateDate = converters.timestampToDate(_tmp_3);
                            final Boolean _tmpIsDeleted;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            }
                            if (_tmp_4 == null) {
                                _tmpIsDeleted = null;
                            } else {
                                _tmpIsDeleted = _tmp_4 != 0;
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpImagePath;
                            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                                _tmpImagePath = null;
                            } else {
                                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                            }
                            final Date _tmpBooksLastUpdate;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfBooksLastUpdate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfBooksLastUpdate);
                            }
                            _tmpBooksLastUpdate = converters.timestampToDate(_tmp_5);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            _item = new CategoryEntity(_tmpCategoryId, _tmpMetaId, _tmpName, _tmpChildrenIds, _tmpIsActive, _tmpBooksCount, _tmpCreationDate, _tmpUpdateDate, _tmpIsDeleted, _tmpImageUrl, _tmpImagePath, _tmpBooksLastUpdate, _tmpLanguage, _tmpOrder);
                            _result.add(_item);
                        }
                        // Committed only once the whole list is built, and rolled back by
                        // endTransaction if mapping throws.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Inserts the translations that do not clash with a stored one (INSERT OR IGNORE); the row id
    // of each, -1 where it was ignored.
    @Override
    public Object insertTranslations(final List<CategoryTranslationEntity> translations,
            final Continuation<? super List<Long>> continuation) {
        // inTransaction is true, so the Callable runs on Room's transaction dispatcher, and its
        // own begin and end calls wrap the whole batch.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // The returned ids follow the order of translations, one per entity, so a
                    // caller can pair each id with its entity by index.
                    List<Long> _result = translationInsertionAdapter.insertAndReturnIdsList(translations);
                    // Reached only if every insert statement completed. An exception skips it, and
                    // endTransaction rolls back the whole batch.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Closes the transaction whether the batch succeeded or threw.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts translations and returns a List<Integer> that comes from
     * DataExtensionsKt.insertTranslationsAndGetIds.
     */
    @Override
    public Object insertTranslationsReturningIds(final List<CategoryTranslationEntity> translations,
            final Continuation<? super List<Integer>> continuation) {
        // Runs the translation insert inside a database transaction.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super List<Integer>>, Object>() {
            // withTransaction calls this with a continuation tied to the open transaction. DAO
            // calls that insertTranslationsAndGetIds makes with that continuation run inside the
            // same transaction, so its writes commit or roll back together.
            @Override
            public Object invoke(Continuation<? super List<Integer>> transactionContinuation) {
                // Passes this DAO instance itself, so the extension works through the methods of
                // this class within the surrounding transaction.
                return DataExtensionsKt.insertTranslationsAndGetIds(CategoryDaoImpl.this, translations, transactionContinuation);
            }
        }, continuation);
    }
}
