/*
 * Implements CacheDao on a Room database that keeps a table of operations (OperationEntity, keyed
 * by op_id with a status string and two timestamps) and several tables whose rows each point to an
 * operation through op_id. Inserts go through insertion adapters built once in the constructor.
 * Single-column flag changes use shared, pooled statements, and the later CacheDao methods use a
 * helper that compiles a fresh statement on each call. Every suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the continuation with the
 * result or the exception. The paired reads make two passes over one cursor: they collect op_id
 * keys into a LongSparseArray, fill it with a fetch* method in batches of at most 999 keys, and
 * then pair each operation row with the fetched entity.
 */
package app.cache.db;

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
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no state beyond the database handle and the statement objects built in the constructor,
 * and each of those is reused on every call. A SharedSQLiteStatement gives its cached compiled
 * statement to one caller at a time and compiles a new one for a second caller that arrives while
 * the first still holds it. Because of this, two coroutines may run the same remove or update
 * method at once without sharing bound arguments.
 */
public final class OperationDaoImpl implements CacheDao {
    /**
     * Every adapter, shared statement and query in the class is bound to this database. Each write
     * method opens its own transaction on it with beginTransaction and closes it with
     * endTransaction in a finally block. If setTransactionSuccessful was not reached because
     * something threw, endTransaction rolls back whatever that call had written.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertOperation. Because the SQL is INSERT OR REPLACE, inserting an operation
     * whose op_id already exists replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<OperationEntity> operationInsertAdapter;
    /**
     * Used by insertFavoriteEntity. isFavorite is written as an integer flag, and
     * getFavoriteAndOperations compares it with 1. A row inserted with 0 therefore exists but is
     * not listed there.
     */
    public final EntityInsertionAdapter<FavoriteEntity> favoriteInsertAdapter;
    /**
     * Used by insertDownloadEntity. is_download is stored as an integer, and
     * getDownloadAndOperations lists only rows where it is 1.
     */
    public final EntityInsertionAdapter<DownloadEntity> downloadInsertAdapter;
    /**
     * Used by insertViewBooks. It writes the entity's entryId into the id column, not a field
     * named id.
     */
    public final EntityInsertionAdapter<ViewBooksEntity> viewBooksInsertAdapter;
    /**
     * Used by insertPageBookmark. selectedText is the only nullable column in this table and is
     * bound as NULL when the field is null.
     */
    public final EntityInsertionAdapter<PageBookmarkEntity> pageBookmarkInsertAdapter;
    public final EntityInsertionAdapter<ReadBookEntity> readBookInsertAdapter;
    /**
     * Used by insertNoteOperation. The table carries an is_remove flag, and removeNoteOperation
     * later sets that flag instead of deleting the row.
     */
    public final EntityInsertionAdapter<NoteOperationEntity> noteOperationInsertAdapter;
    public final EntityInsertionAdapter<CollectionOperationEntity> collectionOperationInsertAdapter;
    /**
     * Used only by updateOperations. It rewrites all four columns of the row whose op_id equals
     * the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<OperationEntity> operationUpdateAdapter;
    /**
     * Changes only op_status, by op_id. A status of 'COMPLETED' removes the operation from every
     * paired list, because each of those queries requires the status not to equal that string.
     */
    public final SharedSQLiteStatement updateOperationStatusStatement;
    /**
     * Soft removal: it sets isFavorite to 0 on the row with the given row id and keeps the row.
     * The row then drops out of getFavoriteAndOperations, which requires isFavorite = 1, but
     * getFavoriteEntity and getFavoriteEntityById still return it.
     */
    public final SharedSQLiteStatement removeFavoriteStatement;
    /**
     * Sets is_download to 0 by row id and keeps the row. The row stops appearing in
     * getDownloadAndOperations but is still found by getDownloadEntity.
     */
    public final SharedSQLiteStatement removeDownloadStatement;
    /**
     * Sets isPageBookmarked to 0 by row id and keeps the row. deletePageBookmark, by contrast,
     * removes the row itself. Either way the bookmark leaves getBookmarkAndOperations, which
     * requires the flag to be 1.
     */
    public final SharedSQLiteStatement removePageBookmarkStatement;
    /**
     * Flags a note row with is_remove = 1. getNoteAndOperations and getHighlightAndOperations both
     * require is_remove = 0, so a flagged note leaves both lists while staying readable by id.
     */
    public final SharedSQLiteStatement removeNoteOperationStatement;
    /**
     * Replaces comments_text on one note row, matched by row id, and touches no other column.
     */
    public final SharedSQLiteStatement updateNoteCommentStatement;
    /**
     * Matches on collection_id, not the row id, so one call flags every row of that collection.
     * For example, a collection row plus three rows for books in it (same collection_id) all get
     * is_remove = 1 in a single statement.
     */
    public final SharedSQLiteStatement removeCollectionStatement;

    /**
     * Only creates the adapter and statement objects. Room compiles the SQL returned by each
     * createQuery the first time the statement is acquired, so an error in any of these strings
     * shows up on first use of that method, not when the DAO is constructed.
     */
    public OperationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.operationInsertAdapter = new EntityInsertionAdapter<OperationEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is
                // inserted without an explicit key and the database chooses one. Any other id is
                // written as given, and OR REPLACE makes a clash on a unique column replace the
                // existing row instead of aborting.
                return "INSERT OR REPLACE INTO `OperationEntity` (`op_id`,`op_status`,`request_at`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            // The bind positions must follow the column order of the INSERT above: 1 op_id, 2
            // op_status, 3 request_at, 4 created_at. A null status is bound as NULL, because
            // bindString does not accept null.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OperationEntity operationEntity) {
                supportSQLiteStatement.bindLong(1, operationEntity.id);
                String str = operationEntity.status;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                supportSQLiteStatement.bindLong(3, operationEntity.requestAt);
                supportSQLiteStatement.bindLong(4, operationEntity.createdAt);
            }
        };
        this.favoriteInsertAdapter = new EntityInsertionAdapter<FavoriteEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Same zero-id rule as the operation insert. For example, a FavoriteEntity with id
                // 0 gets a new key, and that key is what insertFavoriteEntity returns. One with id
                // 12 overwrites row 12 if it exists and returns 12.
                return "INSERT OR REPLACE INTO `FavoriteEntity` (`id`,`bookId`,`isFavorite`,`op_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FavoriteEntity favoriteEntity) {
                supportSQLiteStatement.bindLong(1, favoriteEntity.id);
                supportSQLiteStatement.bindLong(2, favoriteEntity.bookId);
                // isFavorite is an int on the entity and is widened to a long here. Room keeps no
                // boolean type in SQLite.
                supportSQLiteStatement.bindLong(3, favoriteEntity.isFavorite);
                supportSQLiteStatement.bindLong(4, favoriteEntity.opId);
            }
        };
        this.downloadInsertAdapter = new EntityInsertionAdapter<DownloadEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Four columns, bound in the order id, book_id, is_download, op_id, with the same
                // nullif handling for a zero id.
                return "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`book_id`,`is_download`,`op_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadEntity downloadEntity) {
                supportSQLiteStatement.bindLong(1, downloadEntity.id);
                supportSQLiteStatement.bindLong(2, downloadEntity.bookId);
                supportSQLiteStatement.bindLong(3, downloadEntity.isDownload);
                supportSQLiteStatement.bindLong(4, downloadEntity.opId);
            }
        };
        this.viewBooksInsertAdapter = new EntityInsertionAdapter<ViewBooksEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // ViewBooksEntity has only three columns. Position 1 takes the entity's entryId,
                // so the zero-id rule applies to that field.
                return "INSERT OR REPLACE INTO `ViewBooksEntity` (`id`,`book_id`,`op_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ViewBooksEntity viewBooksEntity) {
                supportSQLiteStatement.bindLong(1, viewBooksEntity.entryId);
                supportSQLiteStatement.bindLong(2, viewBooksEntity.bookId);
                supportSQLiteStatement.bindLong(3, viewBooksEntity.opId);
            }
        };
        this.pageBookmarkInsertAdapter = new EntityInsertionAdapter<PageBookmarkEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Six columns. The bookmark flag sits at position 4 and the nullable selected text
                // at position 6, after op_id.
                return "INSERT OR REPLACE INTO `PageBookmarkEntity` (`id`,`bookId`,`pageId`,`isPageBookmarked`,`op_id`,`selectedText`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PageBookmarkEntity pageBookmarkEntity) {
                supportSQLiteStatement.bindLong(1, pageBookmarkEntity.id);
                supportSQLiteStatement.bindLong(2, pageBookmarkEntity.bookId);
                supportSQLiteStatement.bindLong(3, pageBookmarkEntity.pageId);
                supportSQLiteStatement.bindLong(4, pageBookmarkEntity.isPageBookmarked);
                supportSQLiteStatement.bindLong(5, pageBookmarkEntity.opId);
                String str = pageBookmarkEntity.selectedText;
                if (str == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str);
                }
            }
        };
        this.readBookInsertAdapter = new EntityInsertionAdapter<ReadBookEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Three columns, like ViewBooksEntity. The row id, the book id and the owning
                // operation are all bound as longs.
                return "INSERT OR REPLACE INTO `ReadBookEntity` (`id`,`book_id`,`op_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReadBookEntity readBookEntity) {
                supportSQLiteStatement.bindLong(1, readBookEntity.id);
                supportSQLiteStatement.bindLong(2, readBookEntity.bookId);
                supportSQLiteStatement.bindLong(3, readBookEntity.opId);
            }
        };
        this.noteOperationInsertAdapter = new EntityInsertionAdapter<NoteOperationEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Eleven placeholders, one per column. The four string columns (selected_text,
                // comments_text, type, color_hx) each get a null check in bind, and the rest are
                // bound as longs.
                return "INSERT OR REPLACE INTO `NoteOperationEntity` (`id`,`book_id`,`page_id`,`selected_text`,`comments_text`,`similarity_index`,`op_id`,`is_remove`,`note_id`,`type`,`color_hx`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NoteOperationEntity noteOperationEntity) {
                supportSQLiteStatement.bindLong(1, noteOperationEntity.id);
                supportSQLiteStatement.bindLong(2, noteOperationEntity.bookId);
                supportSQLiteStatement.bindLong(3, noteOperationEntity.pageId);
                String str = noteOperationEntity.selectedText;
                if (str == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str);
                }
                String str2 = noteOperationEntity.commentsText;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str2);
                }
                // similarityIndex is an int on the entity, and isRemove and noteId are longs. All
                // of them go into integer columns.
                supportSQLiteStatement.bindLong(6, noteOperationEntity.similarityIndex);
                supportSQLiteStatement.bindLong(7, noteOperationEntity.opId);
                supportSQLiteStatement.bindLong(8, noteOperationEntity.isRemove);
                supportSQLiteStatement.bindLong(9, noteOperationEntity.noteId);
                String str3 = noteOperationEntity.type;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, str3);
                }
                // The entity field is named color, but it is written to the color_hx column.
                String str4 = noteOperationEntity.color;
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, str4);
                }
            }
        };
        this.collectionOperationInsertAdapter = new EntityInsertionAdapter<CollectionOperationEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // books_id holds the entity's bookId. getCollectionsAndOperations and
                // getCollectionBooksAndOperations later split rows on whether this value is 0.
                return "INSERT OR REPLACE INTO `CollectionOperationEntity` (`id`,`collection_id`,`collection_name`,`books_id`,`op_id`,`is_remove`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CollectionOperationEntity collectionOperationEntity) {
                supportSQLiteStatement.bindLong(1, collectionOperationEntity.id);
                supportSQLiteStatement.bindLong(2, collectionOperationEntity.collectionId);
                String str = collectionOperationEntity.collectionName;
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                supportSQLiteStatement.bindLong(4, collectionOperationEntity.bookId);
                supportSQLiteStatement.bindLong(5, collectionOperationEntity.opId);
                supportSQLiteStatement.bindLong(6, collectionOperationEntity.isRemove);
            }
        };
        this.operationUpdateAdapter = new EntityDeletionOrUpdateAdapter<OperationEntity>(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint conflict throw instead of silently skipping
                // or replacing. The WHERE op_id comes from the same entity id as the SET value, so
                // op_id itself never changes. An entity whose id matches no row updates nothing
                // and raises no error.
                return "UPDATE OR ABORT `OperationEntity` SET `op_id` = ?,`op_status` = ?,`request_at` = ?,`created_at` = ? WHERE `op_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OperationEntity operationEntity) {
                supportSQLiteStatement.bindLong(1, operationEntity.id);
                String str = operationEntity.status;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                supportSQLiteStatement.bindLong(3, operationEntity.requestAt);
                supportSQLiteStatement.bindLong(4, operationEntity.createdAt);
                // Position 5 feeds the WHERE clause and repeats the id bound at position 1.
                supportSQLiteStatement.bindLong(5, operationEntity.id);
            }
        };
        this.updateOperationStatusStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Placeholder 1 is the new status and placeholder 2 is the op_id.
                // updateOperationStatus binds them in that order.
                return "UPDATE  OperationEntity SET op_status =? WHERE op_id = ?";
            }
        };
        this.removeFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE FavoriteEntity set isFavorite = 0  WHERE id = ?";
            }
        };
        this.removeDownloadStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE  DownloadEntity SET is_download = 0 WHERE id = ?";
            }
        };
        this.removePageBookmarkStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE PageBookmarkEntity SET isPageBookmarked = 0 WHERE id = ?";
            }
        };
        this.removeNoteOperationStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE NoteOperationEntity SET is_remove = 1 WHERE id = ?";
            }
        };
        this.updateNoteCommentStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE NoteOperationEntity SET comments_text = ? WHERE id = ?";
            }
        };
        this.removeCollectionStatement = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Bound with a collection id, not a row id, so the update can affect many rows.
                return "UPDATE  CollectionOperationEntity SET is_remove = 1 WHERE  collection_id =?";
            }
        };
    }

    /**
     * Runs on Room's transactional path and returns the row id from insertAndReturnId. If the
     * insert throws, the transaction is never marked successful, endTransaction rolls it back, and
     * the exception reaches the caller's coroutine.
     */
    @Override
    public Object insertCollectionOperation(final CollectionOperationEntity collectionOperationEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.collectionOperationInsertAdapter.insertAndReturnId(collectionOperationEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the row id the database assigned or replaced, following the zero-id rule in
     * favoriteInsertAdapter.
     */
    @Override
    public Object insertFavoriteEntity(final FavoriteEntity favoriteEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.favoriteInsertAdapter.insertAndReturnId(favoriteEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists note rows that are not removed, each joined to an operation whose status is not
     * 'COMPLETED'. An operation with a NULL status is also left out, because NOT (NULL =
     * 'COMPLETED') is NULL, not true. The join is inner, so an operation with no matching note is
     * absent. An operation with two matching notes appears twice.
     */
    @Override
    public Object getNoteAndOperations(Continuation<? super List<NoteAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN NoteOperationEntity  WHERE NoteOperationEntity.op_id == OperationEntity.op_id AND NoteOperationEntity.is_remove =0 AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<NoteAndOperations>>() {
            @Override
            public List<NoteAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    // true lets Room copy a large windowed cursor into memory. This suits the code
                    // below, which walks the cursor twice and runs the fetch query between the two
                    // passes.
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        // The SELECT * joins two tables that both have an op_id column, so this
                        // lookup by the same name gives the same kind of index as opIdIndex. The
                        // WHERE clause makes the two op_id values equal on every row, so either
                        // one serves as the key.
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        // The initial capacity of 10 is only a starting size, and the array grows
                        // as keys are added. Keys are unique, so an op_id seen on several rows is
                        // stored once and fetched once.
                        LongSparseArray<NoteOperationEntity> relations = new LongSparseArray<>(10);
                        // First pass: every operation key is recorded with a null value, to be
                        // filled later by fetchNoteOperations.
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        // Rewinds to just before the first row so that the second loop starts
                        // again at row 0. Without this rewind, moveToNext would return false at
                        // once and the result would be empty.
                        cursor.moveToPosition(-1);
                        // Fetches by op_id alone, without the join's is_remove filter. The join
                        // decides which operations are listed, and this fetch decides which note
                        // row is attached to them.
                        OperationDaoImpl.this.fetchNoteOperations(relations);
                        ArrayList<NoteAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            // An OperationEntity is built when at least one operation column is
                            // non-null. The join on op_id means every row produced here has a key,
                            // so the null branch is only a fallback.
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            // The attached note is whatever fetchNoteOperations stored for this
                            // op_id. If several note rows share that op_id, it is the one the
                            // fetch cursor returned last. For example, op 7 with notes 1 and 2
                            // yields two result entries that both carry the same note.
                            result.add(new NoteAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        // The read is marked successful so the transaction commits. Running the
                        // join and the follow-up fetch inside one transaction keeps writes from
                        // landing between them.
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        // Closes the cursor before the pooled query is returned. After release the
                        // RoomSQLiteQuery may be handed to another caller, so it must not be
                        // touched again.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binds both arguments before the transaction opens. An op_id that matches no row changes
     * nothing and raises no error, because the returned row count is ignored.
     */
    @Override
    public Object updateOperationStatus(final long opId, final String status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.updateOperationStatusStatement.acquire();
                String value = status;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                statement.bindLong(2, opId);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.updateOperationStatusStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one operation and returns its row id. A zero id makes the database
     * choose the key, and that key is what the caller gets back.
     */
    @Override
    public Object insertOperation(final OperationEntity operationEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.operationInsertAdapter.insertAndReturnId(operationEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same two-pass pattern as getNoteAndOperations, over ReadBookEntity. There is no flag filter
     * on the child table, so every read-book row whose operation is not 'COMPLETED' (and not NULL)
     * is listed.
     */
    @Override
    public Object getReadBooksAndOperations(Continuation<? super List<ReadBooksAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN ReadBookEntity  WHERE ReadBookEntity.op_id == OperationEntity.op_id AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<ReadBooksAndOperations>>() {
            @Override
            public List<ReadBooksAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<ReadBookEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // Fills each op_id key with the ReadBookEntity the fetch reads last for
                        // that operation.
                        OperationDaoImpl.this.fetchReadBooks(relations);
                        ArrayList<ReadBooksAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new ReadBooksAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one read-book row in its own transaction and returns the row id.
     */
    @Override
    public Object insertReadBook(final ReadBookEntity readBookEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.readBookInsertAdapter.insertAndReturnId(readBookEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same pattern over ViewBooksEntity, filtered only by operation status. An operation joined to
     * two view rows appears twice, with the same fetched entity.
     */
    @Override
    public Object getViewBooksAndOperations(Continuation<? super List<ViewBooksAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN ViewBooksEntity  WHERE ViewBooksEntity.op_id == OperationEntity.op_id  AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<ViewBooksAndOperations>>() {
            @Override
            public List<ViewBooksAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<ViewBooksEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        OperationDaoImpl.this.fetchViewBooks(relations);
                        ArrayList<ViewBooksAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new ViewBooksAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads a single page bookmark by row id, outside a transaction (the false flag), and returns
     * null when no row matches.
     */
    @Override
    public Object getPageBookmark(long id, Continuation<? super PageBookmarkEntity> continuation) {
        // The argument is bound now, on the calling side, before the read is handed to CoroutinesRoom.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PageBookmarkEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<PageBookmarkEntity>() {
            @Override
            public PageBookmarkEntity call() throws Exception {
                PageBookmarkEntity pageBookmarkEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
                    int bookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPageBookmarked");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedText");
                    // moveToFirst returns false on an empty cursor, so the method returns null.
                    // With several rows only the first one is used.
                    if (cursor.moveToFirst()) {
                        pageBookmarkEntity = new PageBookmarkEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(pageIdIndex), cursor.getInt(bookmarkedIndex), cursor.getLong(opIdIndex), cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return pageBookmarkEntity;
            }
        }, continuation);
    }

    /**
     * Looks up the bookmark by position: placeholder 1 is pageId and placeholder 2 is bookId, the
     * reverse of the column order in the table. With no ORDER BY, when several rows share a page
     * and book, the first one the cursor returns is taken.
     */
    @Override
    public Object getPageBookmarkByPage(long pageId, long bookId, Continuation<? super PageBookmarkEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PageBookmarkEntity WHERE pageId = ? AND bookId =?", 2);
        query.bindLong(1, pageId);
        query.bindLong(2, bookId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<PageBookmarkEntity>() {
            @Override
            public PageBookmarkEntity call() throws Exception {
                PageBookmarkEntity pageBookmarkEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
                    int bookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPageBookmarked");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedText");
                    if (cursor.moveToFirst()) {
                        pageBookmarkEntity = new PageBookmarkEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(pageIdIndex), cursor.getInt(bookmarkedIndex), cursor.getLong(opIdIndex), cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return pageBookmarkEntity;
            }
        }, continuation);
    }

    /**
     * Reads one read-book row by its own row id, not by book id. The result is null when the id
     * does not exist.
     */
    @Override
    public Object getReadBook(long id, Continuation<? super ReadBookEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReadBookEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ReadBookEntity>() {
            @Override
            public ReadBookEntity call() throws Exception {
                ReadBookEntity readBookEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    if (cursor.moveToFirst()) {
                        readBookEntity = new ReadBookEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(opIdIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return readBookEntity;
            }
        }, continuation);
    }

    /**
     * Matches the row id column of NoteOperationEntity. getNoteOperation matches note_id instead,
     * so the two can return different rows for the same number.
     */
    @Override
    public Object getNoteOperationEntity(long id, Continuation<? super NoteOperationEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NoteOperationEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<NoteOperationEntity>() {
            @Override
            public NoteOperationEntity call() throws Exception {
                NoteOperationEntity noteOperationEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_id");
                    int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_text");
                    int commentsTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comments_text");
                    int similarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_index");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
                    int noteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_hx");
                    if (cursor.moveToFirst()) {
                        // The constructor takes eleven values in column order. Each of the four
                        // text columns checks isNull first, because getString on a NULL cell is
                        // not guaranteed to return null on every cursor type.
                        noteOperationEntity = new NoteOperationEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(pageIdIndex), cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex), cursor.isNull(commentsTextIndex) ? null : cursor.getString(commentsTextIndex), cursor.getInt(similarityIndex), cursor.getLong(opIdIndex), cursor.getLong(isRemoveIndex), cursor.getLong(noteIdIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return noteOperationEntity;
            }
        }, continuation);
    }

    /**
     * Fills a map whose keys are op_ids and whose values start as null. On return, each key that
     * has a CollectionOperationEntity row holds one, and the rest stay null. An empty map returns
     * at once. The query has no filter on is_remove or books_id, so the entity attached here can
     * be one the caller's own query filtered out.
     */
    public final void fetchCollectionOperations(LongSparseArray<CollectionOperationEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            // Works in chunks so that no single query binds more than 999 parameters, the
            // traditional SQLite limit on host parameters. For example, 2500 keys are fetched as
            // 999, 999 and a final 502.
            LongSparseArray<CollectionOperationEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    // The recursive call gets at most 999 keys, so it goes straight to the
                    // single-query path below.
                    fetchCollectionOperations(batch);
                    // The batch was filled in place, and putAll copies its values back under the
                    // same keys in the caller's map.
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            // Handles the leftover keys that did not fill a whole batch, such as the last 502 of
            // 2500. If the total is an exact multiple of 999, batchSize is 0 here and no empty
            // query is run.
            if (batchSize > 0) {
                fetchCollectionOperations(batch);
                map.putAll(batch);
            }
            return;
        }
        // Builds one IN list with a placeholder per key. For three keys the SQL ends in op_id IN
        // (?,?,?).
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`collection_id`,`collection_name`,`books_id`,`op_id`,`is_remove` FROM `CollectionOperationEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        // The argument count given here equals the number of bindLong calls in the loop below,
        // both being map.size(). The two must stay equal, or placeholders are left unbound or indexes
        // run past the end.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. If op_id were missing, every value
            // would stay null and the callers would pair operations with null.
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_id");
            int collectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_name");
            int booksIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_id");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                // Skips any row whose op_id was not asked for, so only requested keys get a value.
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long collectionId = cursor.getLong(collectionIdIndex);
                    String collectionName = cursor.isNull(collectionNameIndex) ? null : cursor.getString(collectionNameIndex);
                    long booksId = cursor.getLong(booksIdIndex);
                    long opId = cursor.getLong(opIdIndex);
                    long isRemove = cursor.getLong(isRemoveIndex);
                    // A later row with the same op_id overwrites an earlier one. For example, if
                    // op 4 has rows 10 and 11 and the cursor returns 11 last, key 4 ends up
                    // holding row 11.
                    map.put(key, new CollectionOperationEntity(id, collectionId, collectionName, booksId, opId, isRemove));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract and batching as fetchCollectionOperations, over DownloadEntity. The query does
     * not filter on is_download, so a row whose flag is 0 can still be attached to its operation.
     */
    public final void fetchDownloads(LongSparseArray<DownloadEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<DownloadEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchDownloads(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchDownloads(batch);
                map.putAll(batch);
            }
            return;
        }
        // Four columns are selected by name, and the reads below find them by the same names.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`book_id`,`is_download`,`op_id` FROM `DownloadEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
            int isDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    // is_download is read as an int because the entity stores it as an int.
                    int isDownload = cursor.getInt(isDownloadIndex);
                    long opId = cursor.getLong(opIdIndex);
                    map.put(key, new DownloadEntity(id, bookId, isDownload, opId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract over FavoriteEntity. The fetch ignores isFavorite, so getFavoriteAndOperations
     * relies on its own join to drop rows whose flag is 0.
     */
    public final void fetchFavorites(LongSparseArray<FavoriteEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<FavoriteEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchFavorites(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchFavorites(batch);
                map.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`bookId`,`isFavorite`,`op_id` FROM `FavoriteEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    int isFavorite = cursor.getInt(isFavoriteIndex);
                    long opId = cursor.getLong(opIdIndex);
                    map.put(key, new FavoriteEntity(id, bookId, isFavorite, opId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract over NoteOperationEntity. The fetch ignores both is_remove and type, which is
     * why getHighlightAndOperations can share it with getNoteAndOperations: the join picks the
     * operations, and this fills in their notes.
     */
    public final void fetchNoteOperations(LongSparseArray<NoteOperationEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<NoteOperationEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchNoteOperations(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchNoteOperations(batch);
                map.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        // All eleven columns are listed explicitly, so the indexes below depend on these names,
        // not on column order.
        builder.append("SELECT `id`,`book_id`,`page_id`,`selected_text`,`comments_text`,`similarity_index`,`op_id`,`is_remove`,`note_id`,`type`,`color_hx` FROM `NoteOperationEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_id");
            int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_text");
            int commentsTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comments_text");
            int similarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_index");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
            int noteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_hx");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    long pageId = cursor.getLong(pageIdIndex);
                    String selectedText = cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex);
                    String commentsText = cursor.isNull(commentsTextIndex) ? null : cursor.getString(commentsTextIndex);
                    int similarity = cursor.getInt(similarityIndex);
                    long opId = cursor.getLong(opIdIndex);
                    long isRemove = cursor.getLong(isRemoveIndex);
                    long noteId = cursor.getLong(noteIdIndex);
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    // The color column is handled like the other nullable strings: NULL in the
                    // database becomes a null field.
                    String color;
                    if (cursor.isNull(colorIndex)) {
                        color = null;
                    } else {
                        color = cursor.getString(colorIndex);
                    }
                    map.put(key, new NoteOperationEntity(id, bookId, pageId, selectedText, commentsText, similarity, opId, isRemove, noteId, type, color));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract over PageBookmarkEntity. isPageBookmarked is not checked here, so a bookmark
     * with the flag at 0 can still be the value stored for its op_id.
     */
    public final void fetchPageBookmarks(LongSparseArray<PageBookmarkEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<PageBookmarkEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchPageBookmarks(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchPageBookmarks(batch);
                map.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`bookId`,`pageId`,`isPageBookmarked`,`op_id`,`selectedText` FROM `PageBookmarkEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int bookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPageBookmarked");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedText");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    long pageId = cursor.getLong(pageIdIndex);
                    // The flag is read as an int to match the entity's constructor.
                    int isPageBookmarked = cursor.getInt(bookmarkedIndex);
                    long opId = cursor.getLong(opIdIndex);
                    String selectedText = cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex);
                    map.put(key, new PageBookmarkEntity(id, bookId, pageId, isPageBookmarked, opId, selectedText));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract over ReadBookEntity. It has only three columns, and each op_id key ends up
     * holding the last matching row read.
     */
    public final void fetchReadBooks(LongSparseArray<ReadBookEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<ReadBookEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchReadBooks(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchReadBooks(batch);
                map.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`book_id`,`op_id` FROM `ReadBookEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    long opId = cursor.getLong(opIdIndex);
                    map.put(key, new ReadBookEntity(id, bookId, opId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract over ViewBooksEntity. The id column read here goes into the entity's first
     * constructor argument, the field that viewBooksInsertAdapter binds from entryId.
     */
    public final void fetchViewBooks(LongSparseArray<ViewBooksEntity> map) {
        if (map.isEmpty()) {
            return;
        }
        // split large key sets into batches of 999
        if (map.size() > 999) {
            LongSparseArray<ViewBooksEntity> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchViewBooks(batch);
                    map.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchViewBooks(batch);
                map.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`book_id`,`op_id` FROM `ViewBooksEntity` WHERE `op_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "op_id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
            int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (map.containsKey(key)) {
                    long id = cursor.getLong(idIndex);
                    long bookId = cursor.getLong(bookIdIndex);
                    long opId = cursor.getLong(opIdIndex);
                    map.put(key, new ViewBooksEntity(id, bookId, opId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Updates every entity in the list inside one transaction. If any single update hits a
     * constraint conflict, UPDATE OR ABORT throws, the transaction is never marked successful, and
     * the updates already applied in this call are rolled back together. An empty list commits
     * without changes.
     */
    @Override
    public Object updateOperations(final List<OperationEntity> operations, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    OperationDaoImpl.this.operationUpdateAdapter.handleMultiple(operations);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The same query as getNoteAndOperations plus type = 'Highlight'. SQLite's default string
     * comparison is case-sensitive, so 'highlight' or 'HIGHLIGHT' rows are not listed.
     */
    @Override
    public Object getHighlightAndOperations(Continuation<? super List<NoteAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN NoteOperationEntity  WHERE NoteOperationEntity.op_id == OperationEntity.op_id AND NoteOperationEntity.is_remove =0 AND  NoteOperationEntity.type = 'Highlight' AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<NoteAndOperations>>() {
            @Override
            public List<NoteAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<NoteOperationEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // The fetch is the same one the unfiltered note list uses. The type filter
                        // lives only in the join above.
                        OperationDaoImpl.this.fetchNoteOperations(relations);
                        ArrayList<NoteAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new NoteAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists bookmarks whose isPageBookmarked is 1, each joined to an operation that is neither
     * 'COMPLETED' nor NULL in status. removePageBookmark sets the flag to 0, which drops the row
     * from this list.
     */
    @Override
    public Object getBookmarkAndOperations(Continuation<? super List<BookmarkAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN PageBookmarkEntity  WHERE PageBookmarkEntity.op_id == OperationEntity.op_id AND PageBookmarkEntity.isPageBookmarked = 1 AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<BookmarkAndOperations>>() {
            @Override
            public List<BookmarkAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<PageBookmarkEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        OperationDaoImpl.this.fetchPageBookmarks(relations);
                        ArrayList<BookmarkAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new BookmarkAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Flags one note row as removed by row id. The row stays in the table and can still be read by
     * getNoteOperationEntity or getNoteOperation.
     */
    @Override
    public Object removeNoteOperation(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.removeNoteOperationStatement.acquire();
                statement.bindLong(1, id);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.removeNoteOperationStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Lists favorites whose flag is 1, joined to unfinished operations. removeFavorite drops a row
     * from this list without deleting it.
     */
    @Override
    public Object getFavoriteAndOperations(Continuation<? super List<FavoriteAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN FavoriteEntity  WHERE FavoriteEntity.op_id == OperationEntity.op_id AND FavoriteEntity.isFavorite = 1  AND NOT OperationEntity.op_status = 'COMPLETED' ", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<FavoriteAndOperations>>() {
            @Override
            public List<FavoriteAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<FavoriteEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        OperationDaoImpl.this.fetchFavorites(relations);
                        ArrayList<FavoriteAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new FavoriteAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the one operation with this op_id, or null. op_status may come back null, because
     * the column is read with an isNull check.
     */
    @Override
    public Object getOperation(long opId, Continuation<? super OperationEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity WHERE op_id = ?", 1);
        query.bindLong(1, opId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<OperationEntity>() {
            @Override
            public OperationEntity call() throws Exception {
                OperationEntity operationEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                    int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    if (cursor.moveToFirst()) {
                        operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return operationEntity;
            }
        }, continuation);
    }

    /**
     * Matches the row id column of ViewBooksEntity. deleteViewBooks, in contrast, matches book_id.
     */
    @Override
    public Object getViewBooks(long id, Continuation<? super ViewBooksEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViewBooksEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ViewBooksEntity>() {
            @Override
            public ViewBooksEntity call() throws Exception {
                ViewBooksEntity viewBooksEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    if (cursor.moveToFirst()) {
                        viewBooksEntity = new ViewBooksEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(opIdIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return viewBooksEntity;
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one note row and returns its row id. A note re-inserted with its
     * existing id replaces the old row, including its is_remove flag.
     */
    @Override
    public Object insertNoteOperation(final NoteOperationEntity noteOperationEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.noteOperationInsertAdapter.insertAndReturnId(noteOperationEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the operations whose op_id is in the list. The result follows the database's row
     * order, not the order of ids, and an id listed twice still yields one row.
     */
    @Override
    public Object getOperationsByIds(List<Long> ids, Continuation<? super List<OperationEntity>> continuation) {
        // The query is built and its arguments bound right here, before the work is handed to
        // CoroutinesRoom. Changes made to ids afterwards do not affect it.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM OperationEntity WHERE op_id IN (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int argIndex = 1;
        for (Long opId : ids) {
            // A null element is bound as NULL. op_id IN (NULL) matches nothing, so a null
            // contributes no row.
            if (opId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, opId.longValue());
            }
            argIndex++;
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<OperationEntity>>() {
            @Override
            public List<OperationEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                    int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    ArrayList<OperationEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists collection rows that have books_id = 0 and are not removed, joined to unfinished
     * operations. getCollectionBooksAndOperations takes the rows with a non-zero books_id, so each
     * such row falls into exactly one of the two lists.
     */
    @Override
    public Object getCollectionsAndOperations(Continuation<? super List<CollectionsAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN CollectionOperationEntity  WHERE CollectionOperationEntity.op_id == OperationEntity.op_id AND CollectionOperationEntity.is_remove=0 AND   CollectionOperationEntity.books_id =0 AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<CollectionsAndOperations>>() {
            @Override
            public List<CollectionsAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<CollectionOperationEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // The fetch ignores books_id and is_remove, so an operation that owns
                        // several collection rows is paired with whichever of them the fetch reads
                        // last.
                        OperationDaoImpl.this.fetchCollectionOperations(relations);
                        ArrayList<CollectionsAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new CollectionsAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears the bookmark flag on one row by row id. The row itself is kept and can still be read
     * by getPageBookmark.
     */
    @Override
    public Object removePageBookmark(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.removePageBookmarkStatement.acquire();
                statement.bindLong(1, id);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.removePageBookmarkStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Flags every CollectionOperationEntity row that has this collection_id. Both collection-level
     * rows and book rows of that collection leave the two collection lists.
     */
    @Override
    public Object removeCollection(final long collectionId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.removeCollectionStatement.acquire();
                statement.bindLong(1, collectionId);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.removeCollectionStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Looks up a favorite by book id. If a book has more than one favorite row, the first row the
     * cursor returns is used, and with no ORDER BY that choice is up to the database.
     */
    @Override
    public Object getFavoriteEntity(long bookId, Continuation<? super FavoriteEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteEntity WHERE bookId = ?", 1);
        query.bindLong(1, bookId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<FavoriteEntity>() {
            @Override
            public FavoriteEntity call() throws Exception {
                FavoriteEntity favoriteEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    if (cursor.moveToFirst()) {
                        favoriteEntity = new FavoriteEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getInt(isFavoriteIndex), cursor.getLong(opIdIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return favoriteEntity;
            }
        }, continuation);
    }

    /**
     * The complement of getCollectionsAndOperations: rows with a non-zero books_id that are not
     * removed, joined to unfinished operations.
     */
    @Override
    public Object getCollectionBooksAndOperations(Continuation<? super List<CollectionsAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN CollectionOperationEntity  WHERE CollectionOperationEntity.op_id == OperationEntity.op_id AND  Not CollectionOperationEntity.books_id  = 0 And CollectionOperationEntity.is_remove = 0  AND NOT OperationEntity.op_status = 'COMPLETED'", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<CollectionsAndOperations>>() {
            @Override
            public List<CollectionsAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<CollectionOperationEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        OperationDaoImpl.this.fetchCollectionOperations(relations);
                        ArrayList<CollectionsAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new CollectionsAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up a favorite by its own row id instead of by book, and returns null when absent.
     */
    @Override
    public Object getFavoriteEntityById(long id, Continuation<? super FavoriteEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<FavoriteEntity>() {
            @Override
            public FavoriteEntity call() throws Exception {
                FavoriteEntity favoriteEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    if (cursor.moveToFirst()) {
                        favoriteEntity = new FavoriteEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getInt(isFavoriteIndex), cursor.getLong(opIdIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return favoriteEntity;
            }
        }, continuation);
    }

    /**
     * Clears is_download on one row by row id and keeps the row.
     */
    @Override
    public Object removeDownload(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.removeDownloadStatement.acquire();
                statement.bindLong(1, id);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.removeDownloadStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Matches note_id, not the row id. When several rows share a note_id, the first one returned
     * is used.
     */
    @Override
    public Object getNoteOperation(long noteId, Continuation<? super NoteOperationEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NoteOperationEntity WHERE note_id = ?", 1);
        query.bindLong(1, noteId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<NoteOperationEntity>() {
            @Override
            public NoteOperationEntity call() throws Exception {
                NoteOperationEntity noteOperationEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_id");
                    int selectedTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_text");
                    int commentsTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comments_text");
                    int similarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_index");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
                    int noteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_hx");
                    if (cursor.moveToFirst()) {
                        noteOperationEntity = new NoteOperationEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getLong(pageIdIndex), cursor.isNull(selectedTextIndex) ? null : cursor.getString(selectedTextIndex), cursor.isNull(commentsTextIndex) ? null : cursor.getString(commentsTextIndex), cursor.getInt(similarityIndex), cursor.getLong(opIdIndex), cursor.getLong(isRemoveIndex), cursor.getLong(noteIdIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return noteOperationEntity;
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one download row and returns its row id.
     */
    @Override
    public Object insertDownloadEntity(final DownloadEntity downloadEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.downloadInsertAdapter.insertAndReturnId(downloadEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * A null comment is bound as NULL and clears comments_text. An id that matches no row changes
     * nothing.
     */
    @Override
    public Object updateNoteComment(final String comment, final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.updateNoteCommentStatement.acquire();
                String value = comment;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                statement.bindLong(2, id);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.updateNoteCommentStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Reads one collection row by its row id. Compare getCollectionOperationById, which actually
     * matches collection_id.
     */
    @Override
    public Object getCollectionOperation(long id, Continuation<? super CollectionOperationEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CollectionOperationEntity WHERE id  = ? ", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<CollectionOperationEntity>() {
            @Override
            public CollectionOperationEntity call() throws Exception {
                CollectionOperationEntity collectionOperationEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_id");
                    int collectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_name");
                    int booksIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_id");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
                    if (cursor.moveToFirst()) {
                        collectionOperationEntity = new CollectionOperationEntity(cursor.getLong(idIndex), cursor.getLong(collectionIdIndex), cursor.isNull(collectionNameIndex) ? null : cursor.getString(collectionNameIndex), cursor.getLong(booksIdIndex), cursor.getLong(opIdIndex), cursor.getLong(isRemoveIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return collectionOperationEntity;
            }
        }, continuation);
    }

    /**
     * Finds a download by book id. With several rows for the same book, the first the cursor
     * returns is used.
     */
    @Override
    public Object getDownloadEntity(long bookId, Continuation<? super DownloadEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DownloadEntity WHERE book_id = ?", 1);
        query.bindLong(1, bookId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                DownloadEntity downloadEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    int isDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    if (cursor.moveToFirst()) {
                        downloadEntity = new DownloadEntity(cursor.getLong(idIndex), cursor.getLong(bookIdIndex), cursor.getInt(isDownloadIndex), cursor.getLong(opIdIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return downloadEntity;
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one view row. Its entryId field decides between a new key (0) and
     * replacing an existing row.
     */
    @Override
    public Object insertViewBooks(final ViewBooksEntity viewBooksEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.viewBooksInsertAdapter.insertAndReturnId(viewBooksEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists download rows with is_download = 1, joined to unfinished operations. removeDownload
     * drops a row from this list.
     */
    @Override
    public Object getDownloadAndOperations(Continuation<? super List<DownloadAndOperations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity JOIN DownloadEntity  WHERE DownloadEntity.op_id == OperationEntity.op_id AND DownloadEntity.is_download = 1 AND NOT OperationEntity.op_status = 'COMPLETED' ", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<DownloadAndOperations>>() {
            @Override
            public List<DownloadAndOperations> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, true, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int joinedOpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        LongSparseArray<DownloadEntity> relations = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        OperationDaoImpl.this.fetchDownloads(relations);
                        ArrayList<DownloadAndOperations> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            OperationEntity operationEntity = null;
                            if (!cursor.isNull(opIdIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(requestAtIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(joinedOpIdIndex)) {
                                operationEntity = new OperationEntity(cursor.getLong(opIdIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex));
                                cursor.getLong(joinedOpIdIndex);
                            }
                            result.add(new DownloadAndOperations(operationEntity, relations.get(cursor.getLong(opIdIndex))));
                        }
                        OperationDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one bookmark. Re-inserting an existing id with isPageBookmarked 1 brings
     * a soft-removed bookmark back into getBookmarkAndOperations.
     */
    @Override
    public Object insertPageBookmark(final PageBookmarkEntity pageBookmarkEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = OperationDaoImpl.this.pageBookmarkInsertAdapter.insertAndReturnId(pageBookmarkEntity);
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the first collection row with this collection_id, or null. A collection that has
     * book rows matches several rows, and with no ORDER BY which one comes first is up to the
     * database.
     */
    @Override
    public Object getCollectionOperationByCollectionId(long collectionId, Continuation<? super CollectionOperationEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CollectionOperationEntity WHERE collection_id  = ? ", 1);
        query.bindLong(1, collectionId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<CollectionOperationEntity>() {
            @Override
            public CollectionOperationEntity call() throws Exception {
                CollectionOperationEntity collectionOperationEntity = null;
                Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_id");
                    int collectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_name");
                    int booksIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_id");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                    int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
                    if (cursor.moveToFirst()) {
                        collectionOperationEntity = new CollectionOperationEntity(cursor.getLong(idIndex), cursor.getLong(collectionIdIndex), cursor.isNull(collectionNameIndex) ? null : cursor.getString(collectionNameIndex), cursor.getLong(booksIdIndex), cursor.getLong(opIdIndex), cursor.getLong(isRemoveIndex));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return collectionOperationEntity;
            }
        }, continuation);
    }

    /**
     * Clears isFavorite on one row by row id. The row remains and is still returned by
     * getFavoriteEntity.
     */
    @Override
    public Object removeFavorite(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.removeFavoriteStatement.acquire();
                statement.bindLong(1, id);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    // release the shared statement for reuse
                    SharedSQLiteStatement sharedStatement = OperationDaoImpl.this.removeFavoriteStatement;
                    sharedStatement.release(statement);
                }
            }
        }, continuation);
    }

    // CacheDao's own declarations, over the same tables as the members above.

    /**
     * One statement run in a transaction, its arguments bound in order.
     */
    private Object write(final String sql, final Object[] args, Continuation<? super Unit> continuation) {
        // Runs the write on Room's transactional path. The statement is compiled fresh on each
        // call, unlike the shared statements above, so it is closed in the finally block once the
        // transaction ends.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OperationDaoImpl.this.database.compileStatement(sql);
                // SimpleSQLiteQuery.bind binds each array element by its runtime type, one
                // position per element starting at 1. A Long becomes an integer, a String becomes
                // text, and null becomes NULL.
                SimpleSQLiteQuery.bind(statement, args);
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                    statement.close();
                }
            }
        }, continuation);
    }

    /**
     * Every operation, whatever its status, paired with its related row (fetched by op_id as the
     * fetch* methods do); an operation with no such row is left out.
     */
    private <T, R> Object allOperations(final Consumer<LongSparseArray<T>> fetch, final BiFunction<OperationEntity, T, R> pair, Continuation<? super List<R>> continuation) {
        // Reads the whole operations table with no status filter, unlike the join-based lists
        // above. Operations with a 'COMPLETED' status are included here.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OperationEntity", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<R>>() {
            @Override
            public List<R> call() throws Exception {
                OperationDaoImpl.this.database.beginTransaction();
                try {
                    ArrayList<OperationEntity> operations = new ArrayList<>();
                    LongSparseArray<T> relations = new LongSparseArray<>(10);
                    // The cursor is read once into the operations list and closed before the
                    // fetch, so only one cursor is open at a time and no rewind is needed.
                    Cursor cursor = DBUtil.query(OperationDaoImpl.this.database, query, false, null);
                    try {
                        int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_id");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "op_status");
                        int requestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_at");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        while (cursor.moveToNext()) {
                            operations.add(new OperationEntity(cursor.getLong(opIdIndex), cursor.getString(statusIndex), cursor.getLong(requestAtIndex), cursor.getLong(createdAtIndex)));
                            // Duplicate op_ids collapse into one key, so the fetch asks for each
                            // operation once.
                            relations.put(cursor.getLong(opIdIndex), null);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // The fetch runs inside the same transaction as the read above, so the
                    // operations and their related rows come from one consistent view of the
                    // database.
                    fetch.accept(relations);
                    ArrayList<R> result = new ArrayList<>(operations.size());
                    for (OperationEntity operation : operations) {
                        T related = relations.get(operation.id);
                        // An operation that has no related row is skipped, so the result can be
                        // shorter than the operations table. Six operations of which four have a
                        // related row give four entries.
                        if (related != null) {
                            result.add(pair.apply(operation, related));
                        }
                    }
                    OperationDaoImpl.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    OperationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns exactly what getBookmarkAndOperations returns: flagged bookmarks with unfinished
     * operations.
     */
    @Override
    public Object getPageAndOperations(Continuation<? super List<BookmarkAndOperations>> continuation) {
        return getBookmarkAndOperations(continuation);
    }

    /**
     * Every operation that has at least one collection row, of any books_id or is_remove value,
     * paired with the last such row the fetch read.
     */
    @Override
    public Object getAllCollectionsAndOperations(Continuation<? super List<CollectionsAndOperations>> continuation) {
        return allOperations(this::fetchCollectionOperations, CollectionsAndOperations::new, continuation);
    }

    /**
     * Every operation that has a note row, removed or not, paired with the last note row the fetch
     * read for it.
     */
    @Override
    public Object getAllNoteOperations(Continuation<? super List<NoteAndOperations>> continuation) {
        return allOperations(this::fetchNoteOperations, NoteAndOperations::new, continuation);
    }

    /**
     * Builds the IN list and its arguments before handing off to write, so the placeholder count
     * and the argument count are both operations.size(). The statement deletes only from
     * OperationEntity.
     */
    @Override
    public Object deleteOperations(List<OperationEntity> operations, Continuation<? super Unit> continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM OperationEntity WHERE op_id IN (");
        StringUtil.appendPlaceholders(builder, operations.size());
        builder.append(")");
        Object[] ids = new Object[operations.size()];
        for (int i = 0; i < ids.length; i++) {
            // Each op_id is boxed into a Long, which write binds as an integer.
            ids[i] = operations.get(i).id;
        }
        return write(builder.toString(), ids, continuation);
    }

    /**
     * Renames every row of the collection in one statement, because it matches collection_id. The
     * collection row and its book rows all get the new name.
     */
    @Override
    public Object updateCollectionName(String collectionName, long collectionId, Continuation<? super Unit> continuation) {
        return write("UPDATE CollectionOperationEntity SET collection_name = ? WHERE collection_id = ?", new Object[]{collectionName, collectionId}, continuation);
    }

    /**
     * Deletes the bookmark row outright. removePageBookmark only clears its flag.
     */
    @Override
    public Object deletePageBookmark(long id, Continuation<? super Unit> continuation) {
        return write("DELETE FROM PageBookmarkEntity WHERE id = ?", new Object[]{id}, continuation);
    }

    /**
     * Deletes the single operation with this op_id from OperationEntity. No other table is named
     * in the statement.
     */
    @Override
    public Object deleteOperation(long id, Continuation<? super Unit> continuation) {
        return write("DELETE FROM OperationEntity WHERE op_id = ?", new Object[]{id}, continuation);
    }

    /**
     * The value is matched against book_id, so every view row for that book is deleted, not the
     * row with that row id.
     */
    @Override
    public Object deleteViewBooks(long id, Continuation<? super Unit> continuation) {
        return write("DELETE FROM ViewBooksEntity WHERE book_id = ?", new Object[]{id}, continuation);
    }

    /**
     * Like deleteViewBooks, this matches book_id and deletes all read rows for that book.
     */
    @Override
    public Object deleteReadBook(long id, Continuation<? super Unit> continuation) {
        return write("DELETE FROM ReadBookEntity WHERE book_id = ?", new Object[]{id}, continuation);
    }

    /**
     * The argument is passed on as a collection id, so the lookup matches collection_id, not the
     * row id used by getCollectionOperation.
     */
    @Override
    public Object getCollectionOperationById(long id, Continuation<? super CollectionOperationEntity> continuation) {
        return getCollectionOperationByCollectionId(id, continuation);
    }

    /**
     * Deletes every row with this collection_id, so the collection's own row and all its book rows
     * go together.
     */
    @Override
    public Object deleteCollectionOperation(long id, Continuation<? super Unit> continuation) {
        return write("DELETE FROM CollectionOperationEntity WHERE collection_id = ?", new Object[]{id}, continuation);
    }
}
