/*
 * Reads and writes authors, their AuthorsMeta records and their per-language translations in a
 * Room database; the filtered lists also draw on the book, collection and category cross-reference
 * tables. Writes go through adapters built once in the constructor, each binding an entity's
 * fields into one fixed statement, and most public methods pass their work to
 * CoroutinesRoom.execute, which suspends the caller until the callable has run. Reads that return
 * AuthorWithTranslations make two passes over one cursor: the first collects author ids, a shared
 * helper loads every matching translation with one IN query, and the second builds each author and
 * attaches its list. findTranslationsWithAuthor works the other way round, loading one author per
 * translation through a second helper. Every multi-row read that joins a relation runs inside a
 * transaction, so the parent query and the relation query see the same rows.
 */
package app.author.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorDaoImpl implements AuthorDao {
  // The database that every adapter, query, cursor and transaction in this class uses; the
  // constructor also hands it to each adapter, so all writes go to this same instance.
  public final RoomDatabase database;

  // Writes a whole AuthorEntity with INSERT OR REPLACE, so a row that clashes with a stored row on
  // a uniqueness constraint replaces it instead of failing; insertAuthors uses it for whole
  // batches.
  public final EntityInsertionAdapter<AuthorEntity> authorInsertionAdapter;

  // Inserts one AuthorsMeta row with INSERT OR ABORT, so a clash with a stored row throws instead
  // of overwriting it; insertAuthorsMeta returns the row id this adapter reports.
  public final EntityInsertionAdapter<AuthorsMeta> authorsMetaInsertionAdapter;

  // Binds the same sixteen AuthorEntity columns as authorInsertionAdapter but aborts on a clash
  // instead of replacing, so the caller sees an error and the stored row is left as it was.
  public final EntityInsertionAdapter<AuthorEntity> authorOrAbortInsertionAdapter;

  // Inserts translations with INSERT OR IGNORE, so a translation that clashes with a stored one is
  // skipped silently and the stored row wins; insertTranslations reports such skips as -1.
  public final EntityInsertionAdapter<AuthorTranslationEntity> translationInsertionAdapter;

  // Turns Date fields into the Long values stored in the date columns and back again; every bind
  // and every read in this class goes through this one instance, so a change to its mapping
  // changes writes and reads together.
  public final Converters authorConverter = new Converters();

  // Rewrites every column of one AuthorEntity row, found by its author_id; updateAuthor is the
  // only caller shown.
  public final EntityDeletionOrUpdateAdapter<AuthorEntity> authorUpdateAdapter;

  // Rewrites every column of one AuthorTranslationEntity row, found by its id; updateTranslations
  // applies it to each element of a list.
  public final EntityDeletionOrUpdateAdapter<AuthorTranslationEntity> translationUpdateAdapter;

  // Stores the database and builds the six adapters; no SQL runs here, and each adapter's
  // statement text and bind order are fixed from this point on.
  public AuthorDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.authorInsertionAdapter = new EntityInsertionAdapter<AuthorEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders in the order of the column list; bind() below must fill positions 1
        // to 16 in exactly this order, so adding or moving a column means changing this text and
        // the bind method together.
        return "INSERT OR REPLACE INTO `AuthorEntity` (`author_id`,`meta_id`,`name`,`longName`,`deathDate`,`deathDateString`,`resume`,`creationDate`,`updateDate`,`isDeleted`,`bookCount`,`booksUpdateDate`,`rank`,`isFollowed`,`isActive`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorEntity value) {
        // Positions 1 and 2 take the id and metaId primitives, which are never null, so they are
        // bound straight away without a NULL branch.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.metaId);
        // Every nullable String is checked first and bound as SQL NULL when absent, because
        // bindString does not accept a null value; the same pattern repeats for longName,
        // deathDateString, resume and lang.
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.longName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.longName);
        }
        // Dates pass through the shared converter first; whatever Long it returns is stored in
        // column 5, and a null result is written as NULL rather than as a number.
        final Long _tmp = authorConverter.dateToTimestamp(value.deathDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (value.deathDateString == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.deathDateString);
        }
        if (value.resume == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.resume);
        }
        final Long _tmp_1 = authorConverter.dateToTimestamp(value.creationDate);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = authorConverter.dateToTimestamp(value.updateDate);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        // Nullable Boolean becomes one of three stored states: null stays NULL, true becomes 1 and
        // false becomes 0; the readers further down map any non-zero value back to true.
        final Integer _tmp_3 = value.isDeleted == null ? null : (value.isDeleted ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        // bookCount is a nullable Integer here, so an author whose count is unknown is stored as
        // NULL rather than 0.
        if (value.bookCount == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.bookCount);
        }
        final Long _tmp_4 = authorConverter.dateToTimestamp(value.booksUpdateDate);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // rank is nullable and bound as a long when present, giving column 13 either a whole
        // number or NULL.
        if (value.rank == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.rank);
        }
        final Integer _tmp_5 = value.isFollowed == null ? null : (value.isFollowed ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        // isActive is a primitive boolean, so column 15 always receives 0 or 1 and is never NULL;
        // the readers rely on this when they read the column without a NULL check.
        final int _tmp_6 = value.isActive ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        if (value.lang == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.lang);
        }
      }
    };
    this.authorsMetaInsertionAdapter = new EntityInsertionAdapter<AuthorsMeta>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for authors_meta_id, so an entity whose id is still
        // 0 is inserted without that literal key value.
        return "INSERT OR ABORT INTO `AuthorsMeta` (`authors_meta_id`,`meta_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorsMeta value) {
        // The id is bound as it is, including 0; the swap to NULL happens inside the SQL, not
        // here.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.metaId);
      }
    };
    this.authorOrAbortInsertionAdapter = new EntityInsertionAdapter<AuthorEntity>(__db) {
      @Override
      public String createQuery() {
        // Same sixteen columns and positions as the replace variant; only the conflict clause
        // differs, so a clash raises an error and stops the statement instead of replacing the
        // stored row.
        return "INSERT OR ABORT INTO `AuthorEntity` (`author_id`,`meta_id`,`name`,`longName`,`deathDate`,`deathDateString`,`resume`,`creationDate`,`updateDate`,`isDeleted`,`bookCount`,`booksUpdateDate`,`rank`,`isFollowed`,`isActive`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorEntity value) {
        // Binding is identical to authorInsertionAdapter position by position; when AuthorEntity
        // gains or loses a column both bind methods, the update adapter and every reader below
        // must change in step.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.metaId);
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.longName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.longName);
        }
        final Long _tmp = authorConverter.dateToTimestamp(value.deathDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (value.deathDateString == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.deathDateString);
        }
        if (value.resume == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.resume);
        }
        final Long _tmp_1 = authorConverter.dateToTimestamp(value.creationDate);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = authorConverter.dateToTimestamp(value.updateDate);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3 = value.isDeleted == null ? null : (value.isDeleted ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        if (value.bookCount == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.bookCount);
        }
        final Long _tmp_4 = authorConverter.dateToTimestamp(value.booksUpdateDate);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (value.rank == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.rank);
        }
        final Integer _tmp_5 = value.isFollowed == null ? null : (value.isFollowed ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        final int _tmp_6 = value.isActive ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        if (value.lang == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.lang);
        }
      }
    };
    new AtomicBoolean(false);
    this.translationInsertionAdapter = new EntityInsertionAdapter<AuthorTranslationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips any translation that would break a uniqueness constraint and
        // leaves the stored row untouched, while nullif turns an id of 0 into NULL for the id
        // column.
        return "INSERT OR IGNORE INTO `AuthorTranslationEntity` (`id`,`author_id`,`language`,`translation`,`book_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorTranslationEntity value) {
        // id and authorId are primitives and bound directly; an id of 0 reaches the nullif in the
        // SQL and is stored as NULL.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.authorId);
        if (value.language == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.language);
        }
        if (value.translation == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.translation);
        }
        // The translation's bookCount is a primitive int, so column 5 is never NULL, unlike the
        // nullable bookCount on AuthorEntity.
        statement.bindLong(5, value.bookCount);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.authorUpdateAdapter = new EntityDeletionOrUpdateAdapter<AuthorEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: 1 to 16 set every column, the key included, and 17 picks the row
        // by its current author_id.
        return "UPDATE OR ABORT `AuthorEntity` SET `author_id` = ?,`meta_id` = ?,`name` = ?,`longName` = ?,`deathDate` = ?,`deathDateString` = ?,`resume` = ?,`creationDate` = ?,`updateDate` = ?,`isDeleted` = ?,`bookCount` = ?,`booksUpdateDate` = ?,`rank` = ?,`isFollowed` = ?,`isActive` = ?,`lang` = ? WHERE `author_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorEntity value) {
        // Positions 1 to 16 follow the same order as both insert adapters, so the three bind
        // methods can be compared line by line when the entity changes.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.metaId);
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.longName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.longName);
        }
        final Long _tmp = authorConverter.dateToTimestamp(value.deathDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (value.deathDateString == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.deathDateString);
        }
        if (value.resume == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.resume);
        }
        final Long _tmp_1 = authorConverter.dateToTimestamp(value.creationDate);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = authorConverter.dateToTimestamp(value.updateDate);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3 = value.isDeleted == null ? null : (value.isDeleted ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        if (value.bookCount == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.bookCount);
        }
        final Long _tmp_4 = authorConverter.dateToTimestamp(value.booksUpdateDate);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (value.rank == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.rank);
        }
        final Integer _tmp_5 = value.isFollowed == null ? null : (value.isFollowed ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        final int _tmp_6 = value.isActive ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        if (value.lang == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.lang);
        }
        // The WHERE placeholder takes the same id as position 1, so the row is found by the
        // entity's id and its key is rewritten to that same value; an id with no stored row
        // updates nothing and raises no error.
        statement.bindLong(17, value.id);
      }
    };
    this.translationUpdateAdapter = new EntityDeletionOrUpdateAdapter<AuthorTranslationEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five set the columns, including id itself, and the sixth finds the row
        // by id.
        return "UPDATE OR ABORT `AuthorTranslationEntity` SET `id` = ?,`author_id` = ?,`language` = ?,`translation` = ?,`book_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthorTranslationEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.authorId);
        if (value.language == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.language);
        }
        if (value.translation == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.translation);
        }
        statement.bindLong(5, value.bookCount);
        // The sixth value repeats the id from position 1, so the matched row keeps its key; an
        // unknown id changes no row.
        statement.bindLong(6, value.id);
      }
    };
  }

  // Applies the update adapter to every translation in the list as one unit of work and returns
  // Unit once the batch is committed.
  @Override
  public Object updateTranslations(final List<AuthorTranslationEntity> translations,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable on Room's transaction path; the explicit transaction inside
    // then makes the whole batch atomic, so an exception part-way through rolls back every update
    // already made.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Each translation is matched by its id; elements whose id is not stored are skipped
          // silently, and the number of changed rows is not returned to the caller.
          translationUpdateAdapter.handleMultiple(translations);
          // Success is marked only after every element has been handled; endTransaction in finally
          // commits when this line ran and rolls back when it did not.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the translations that do not clash with a stored one (INSERT OR IGNORE); the row id
  // of each, -1 where it was ignored.
  @Override
  public Object insertTranslations(final List<AuthorTranslationEntity> authors,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // The ids come back in the same order as the input list, one per element, so the caller
          // can pair each id with the translation it belongs to by position.
          List<Long> _result = translationInsertionAdapter.insertAndReturnIdsList(authors);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts or replaces a whole list of authors in one transaction, returning Unit; an empty list
  // simply commits an empty transaction.
  @Override
  public Object insertAuthors(final List<AuthorEntity> authors, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the replace statement once per element; a clash replaces the stored row, and any
          // other failure throws and rolls back the whole list.
          authorInsertionAdapter.insert(authors);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of AuthorEntity rows with a non-null author_id, read outside any
  // transaction.
  @Override
  public Object countAuthors(Continuation<? super Integer> continuation) {
    // count(author_id) counts only rows whose author_id is not NULL; an aggregate with no GROUP BY
    // yields exactly one row, so the count is 0, not null, when the table is empty.
    final String _sql = "SELECT count(author_id) FROM AuthorEntity";
    // No placeholders, so the pooled query is acquired with zero arguments; it goes back to Room's
    // pool through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means no transaction: a single aggregate read needs no second query to stay
    // consistent with.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst reports whether a row exists; with no row the method returns null instead
          // of throwing.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The count is checked for NULL before reading, so the boxed Integer can carry either
            // a number or null back to the caller.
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
          _cursor.close();
          // Releasing returns the query object to the pool; it must happen after the cursor is
          // closed, and nothing may use the statement afterwards.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns up to 15 AuthorWithTranslations for active, non-deleted authors whose lang equals the
  // argument, each with all of that author's stored translations.
  @Override
  public Object findAuthorsByName(String searchQuery,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // Keeps only rows that are not deleted, active and in the given language, newest
    // booksUpdateDate first, at most 15 rows; a row whose isDeleted is NULL fails isDeleted = 0
    // and is left out as well.
    final String _sql = "\n"
            + "            SELECT * FROM AuthorEntity\n"
            + "            WHERE isDeleted = 0 AND isActive = 1  AND lang =? ORDER BY booksUpdateDate DESC LIMIT 15\n"
            + "        ";
    // One placeholder, the lang comparison, which the searchQuery argument fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument is bound as NULL; since lang = NULL is never true in SQL, a null argument
    // always gives an empty list.
    if (searchQuery == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchQuery);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag plus the explicit transaction below keep the author query and the translation
    // lookup on one consistent view of the tables.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          // The true flag lets DBUtil give back a cursor that can be walked twice, which the two
          // passes below need.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Column indices are found once by name; the OrThrow form fails at once if a column is
            // missing instead of reading the wrong field on every row.
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            // Maps each author id to the list that will receive its translations; LongSparseArray
            // keeps long keys without boxing, and 10 is only the starting capacity, not a limit.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            // The first pass only registers each distinct author id with an empty list; a repeated
            // id reuses its list, so ids 4, 7 and 4 produce two keys.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts again at row 0;
            // without it the second loop would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills every list in place with one IN query over all collected ids, instead of one
            // query per author.
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            // Sized to the row count because the second pass adds exactly one element per cursor
            // row.
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              // Only when every column of the row is NULL does the author become null; any
              // non-null column builds a full entity, with each missing field handled by its own
              // branch below.
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfLang)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                // author_id is read as an int for the entity but as a long for the map key; both
                // reads take the same stored value.
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                // A NULL column gives a null Long, which is passed to the converter as it is; what
                // the converter returns for null decides the Date the entity holds.
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                // isDeleted keeps its three states: NULL stays null, 0 becomes false and any other
                // number true, so a stored 2 reads back as true.
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_4);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final boolean _tmpIsActive;
                final int _tmp_6;
                // isActive is a primitive, so it is read without a NULL check: 0 gives false and
                // any other stored value true.
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_6 != 0;
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                  _tmpLang = null;
                } else {
                  _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                // The constructor arguments follow the entity's own order, which is not the order
                // the columns were indexed in above, so each value is passed by its variable, not
                // by column position.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              // The list is looked up again by id; the first pass registered every id this loop
              // meets, so the fresh empty list is only a guard and never reaches the map.
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              // Each cursor row becomes one result element in query order; two rows for the same
              // author would share one list object.
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
            // Marked successful only after every row is built, so an exception while reading rolls
            // the read transaction back through the outer finally.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released before the transaction ends, on success
            // and on exception alike.
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns one AuthorWithTranslations for each author with at least one book in the collection
  // chosen by metaId, along with that author's stored translations.
  @Override
  public Object findAuthorsByMetaIdAndLanguage(long metaId, String language,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // One row per author through GROUP BY; bookCount is not the stored column but the count of
    // matching book rows, so an author with 5 books, 2 of them in the collection, gets bookCount
    // 2. Authors with no book in the collection do not appear, and lang is not selected.
    final String _sql = "\n"
            + "SELECT AuthorEntity.author_id, AuthorEntity.meta_id, AuthorEntity.name, AuthorEntity.longName, AuthorEntity.deathDate, AuthorEntity.deathDateString, AuthorEntity.resume, AuthorEntity.creationDate, AuthorEntity.updateDate, AuthorEntity.isDeleted, AuthorEntity.isActive, AuthorEntity.isFollowed, count(BookEntity.book_id) as bookCount, AuthorEntity.booksUpdateDate, rank\n"
            + "FROM AuthorEntity \n"
            + "        INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "        INNER JOIN BookEntity ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
            + "        WHERE BookEntity.book_id IN (\n"
            + "            SELECT BookEntity.book_id FROM CollectionEntity\n"
            + "            INNER JOIN CollectionsBooksCrossRef ON CollectionEntity.collection_id = CollectionsBooksCrossRef.collection_id\n"
            + "            INNER JOIN BookEntity ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
            + "            WHERE CollectionEntity.collection_id = ?\n"
            + "        )\n"
            + "GROUP BY AuthorEntity.author_id\n"
            + "ORDER BY ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // metaId is compared with CollectionEntity.collection_id inside the subquery, not with
    // AuthorEntity.meta_id.
    _statement.bindLong(1, metaId);
    _statement.bindString(2, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // The SELECT names its columns in its own order, so indices differ from those of a
            // SELECT * query; finding each column by name keeps every read correct regardless.
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            // Same two-pass scheme as findAuthorsByName: the first loop registers ids and the
            // helper fills their lists before any entity is built.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            // Without this rewind the second loop would start at the end of the cursor and return
            // an empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              // The all-NULL test covers only the fifteen selected columns; lang is not among
              // them, so it plays no part here.
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final boolean _tmpIsActive;
                final int _tmp_4;
                // isActive is read as a primitive without a NULL check: 0 gives false and any
                // other value true.
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                // bookCount holds the count computed by the query for this collection; since GROUP
                // BY keeps only authors with matching books, it is at least 1 for each row.
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_6);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                // lang is passed as null because the query does not select it; callers that need
                // an author's language must load it another way.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
            // Committing a read-only transaction changes no data; it only closes the consistent
            // view that both queries shared.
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

  // Returns one AuthorWithTranslations per author with at least one favourite book, along with
  // that author's stored translations.
  @Override
  public Object findAuthorsByLanguage(String language,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // The IN subquery keeps only books whose favourite flag is 1, so bookCount counts only those:
    // an author with 3 favourites among 10 books gets 3, and an author with none is absent.
    final String _sql = "\n"
            + "SELECT AuthorEntity.author_id, AuthorEntity.meta_id, AuthorEntity.name, AuthorEntity.longName, AuthorEntity.deathDate, AuthorEntity.deathDateString, AuthorEntity.resume, AuthorEntity.creationDate, AuthorEntity.updateDate, AuthorEntity.isDeleted, AuthorEntity.isActive, AuthorEntity.isFollowed, count(BookEntity.book_id) as bookCount, AuthorEntity.booksUpdateDate, rank\n"
            + "FROM AuthorEntity\n"
            + "        INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "        INNER JOIN BookEntity ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
            + "        WHERE BookEntity.book_id IN (SELECT book_id FROM BookEntity WHERE favourite = 1)\n"
            + "GROUP BY AuthorEntity.author_id\n"
            + "ORDER BY ?";
    // Two placeholders appear in the text, none of them a filter on the author table itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            // Keys collected here are exactly the authors returned below, so the helper's IN query
            // asks for no more ids than needed.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewind before the second pass; the relation lists must already be registered,
            // because the helper drops rows for ids with no list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final boolean _tmpIsActive;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_6);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                // lang is not selected by this query, so every author here carries a null lang,
                // and bookCount is the favourite count, not the stored value.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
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

  // Writes every field of the given author over the stored row with the same author_id, in one
  // transaction.
  @Override
  public Object updateAuthor(final AuthorEntity author, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Matched on author.id; the changed-row count is discarded, so updating an author that
          // is not stored succeeds with no change and no error.
          authorUpdateAdapter.handle(author);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns up to 15 active, non-deleted authors in any language, newest booksUpdateDate first,
  // each with its translations.
  @Override
  public Object getAllAuthors(Continuation<? super List<AuthorWithTranslations>> continuation) {
    // Same filter and ordering as findAuthorsByName minus the language test; NULL isDeleted rows
    // are left out here too.
    final String _sql = "\n"
            + "            SELECT * FROM AuthorEntity\n"
            + "            WHERE isDeleted = 0 AND isActive = 1  ORDER BY booksUpdateDate DESC LIMIT 15\n"
            + "        ";
    // No placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            // At most 15 keys arrive here, so the helper's IN query never nears the bind limit for
            // this method.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfLang)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_4);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final boolean _tmpIsActive;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_6 != 0;
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                  _tmpLang = null;
                } else {
                  _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                // SELECT * returns lang and the stored bookCount, so unlike the join-based queries
                // these entities carry both as stored.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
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

  // Returns authors with at least one book that is in any collection, has the given download
  // status, or is a favourite, each with its translations.
  @Override
  public Object searchAuthors(String downloadStatus, String language,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // The book set is the union of books in any collection and books whose downloadStatus equals
    // the first argument or whose Favourite flag is 1; UNION removes duplicates, so a favourite
    // book inside a collection counts once. An author with 2 such books out of 4 gets bookCount 2.
    final String _sql = "\n"
            + "SELECT AuthorEntity.author_id, AuthorEntity.meta_id, AuthorEntity.name, AuthorEntity.longName, AuthorEntity.deathDate, AuthorEntity.deathDateString, AuthorEntity.resume, AuthorEntity.creationDate, AuthorEntity.updateDate, AuthorEntity.isDeleted, AuthorEntity.isActive, AuthorEntity.isFollowed, count(BookEntity.book_id) as bookCount, AuthorEntity.booksUpdateDate, rank  \n"
            + "FROM AuthorEntity \n"
            + "        INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "        INNER JOIN BookEntity ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
            + "        WHERE BookEntity.book_id IN (\n"
            + "            SELECT BookEntity.book_id FROM BookEntity JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
            + "            UNION SELECT book_id FROM BookEntity WHERE downloadStatus = ? OR Favourite = 1)\n"
            + "GROUP BY AuthorEntity.author_id\n"
            + "ORDER BY ?\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // No null branch here, unlike findAuthorsByName, so downloadStatus must be a non-null string.
    _statement.bindString(1, downloadStatus);
    _statement.bindString(2, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            // Keys come from GROUP BY rows, so each author id occurs once and each list is
            // registered exactly once.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final boolean _tmpIsActive;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_6);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                // lang is not selected, so it is passed as null; bookCount is the query's count
                // over the union set.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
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

  // Returns the single author with the given id, with its translations, or null when no row
  // matches.
  @Override
  public Object getAuthorById(int id, Continuation<? super AuthorWithTranslations> continuation) {
    // author_id = ? with no other filter, so deleted or inactive authors are returned too.
    final String _sql = "\n"
            + "        SELECT * FROM AuthorEntity  \n"
            + "        WHERE author_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction, unlike the multi-row reads above.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AuthorWithTranslations>() {
      @Override
      public AuthorWithTranslations call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
          final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
          final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
          final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
          final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          // With one id expected, the helper receives at most one key and runs one small IN query.
          final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<AuthorTranslationEntity>();
              _collectionTranslations.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
          final AuthorWithTranslations _result;
          // moveToFirst both positions the cursor after the rewind and tells whether the id
          // matched; an unknown id yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            final AuthorEntity _item_1;
            if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfLang)) {
              _item_1 = null;
            } else {
              final int _tmpAuthorId_1;
              _tmpAuthorId_1 = _cursor.getInt(_cursorIndexOfAuthorId);
              final long _tmpMetaId_1;
              _tmpMetaId_1 = _cursor.getLong(_cursorIndexOfMetaId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpLongName_1;
              if (_cursor.isNull(_cursorIndexOfLongName)) {
                _tmpLongName_1 = null;
              } else {
                _tmpLongName_1 = _cursor.getString(_cursorIndexOfLongName);
              }
              final Date _tmpDeathDate;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfDeathDate);
              }
              _tmpDeathDate = authorConverter.timestampToDate(_tmp_1);
              final String _tmpDeathDateString;
              if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                _tmpDeathDateString = null;
              } else {
                _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
              }
              final String _tmpResume;
              if (_cursor.isNull(_cursorIndexOfResume)) {
                _tmpResume = null;
              } else {
                _tmpResume = _cursor.getString(_cursorIndexOfResume);
              }
              final Date _tmpCreationDate;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
              }
              _tmpCreationDate = authorConverter.timestampToDate(_tmp_2);
              final Date _tmpUpdateDate;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpUpdateDate = authorConverter.timestampToDate(_tmp_3);
              final Boolean _tmpIsDeleted;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              }
              _tmpIsDeleted = _tmp_4 == null ? null : _tmp_4 != 0;
              final Integer _tmpBookCount;
              if (_cursor.isNull(_cursorIndexOfBookCount)) {
                _tmpBookCount = null;
              } else {
                _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
              }
              final Date _tmpBooksUpdateDate;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
              }
              _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_5);
              final Long _tmpRank;
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _tmpRank = null;
              } else {
                _tmpRank = _cursor.getLong(_cursorIndexOfRank);
              }
              final Boolean _tmpIsFollowed;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFollowed);
              }
              _tmpIsFollowed = _tmp_6 == null ? null : _tmp_6 != 0;
              final boolean _tmpIsActive;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp_7 != 0;
              final String _tmpLang;
              if (_cursor.isNull(_cursorIndexOfLang)) {
                _tmpLang = null;
              } else {
                _tmpLang = _cursor.getString(_cursorIndexOfLang);
              }
              _item_1 = new AuthorEntity(_tmpAuthorId_1,_tmpMetaId_1,_tmpName_1,_tmpLongName_1,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
            ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
            if (_tmpTranslationsCollection == null) {
              _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
            }
            // Only the first row is used; any further rows the cursor holds are ignored.
            _result = new AuthorWithTranslations(_item_1,_tmpTranslationsCollection);
          } else {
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

  // Runs a query supplied by the caller and maps its rows to AuthorWithTranslations, tolerating
  // result sets that lack some author columns.
  @Override
  public Object findAuthorsByQuery(final SupportSQLiteQuery query,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          // The query object belongs to the caller, so its text and arguments are used as given,
          // with no binding here.
          final Cursor _cursor = DBUtil.query(database, query, true, null);
          try {
            // getColumnIndex rather than the OrThrow form, because the caller's query may select
            // only some of the author columns; a missing column gives -1.
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndex(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndex(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndex(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndex(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndex(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndex(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndex(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndex(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndex(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndex(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndex(_cursor, "isFollowed");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndex(_cursor, "lang");
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              // Both passes read author_id without a -1 check, so the supplied query must select
              // an author_id column for the rows and the translation lookup to work.
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              // A column the query does not select counts as NULL here, so a query selecting none
              // of these columns yields a null author for every row.
              if ((_cursorIndexOfAuthorId == -1 || _cursor.isNull(_cursorIndexOfAuthorId)) && (_cursorIndexOfMetaId == -1 || _cursor.isNull(_cursorIndexOfMetaId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfLongName == -1 || _cursor.isNull(_cursorIndexOfLongName)) && (_cursorIndexOfDeathDate == -1 || _cursor.isNull(_cursorIndexOfDeathDate)) && (_cursorIndexOfDeathDateString == -1 || _cursor.isNull(_cursorIndexOfDeathDateString)) && (_cursorIndexOfResume == -1 || _cursor.isNull(_cursorIndexOfResume)) && (_cursorIndexOfCreationDate == -1 || _cursor.isNull(_cursorIndexOfCreationDate)) && (_cursorIndexOfUpdateDate == -1 || _cursor.isNull(_cursorIndexOfUpdateDate)) && (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursorIndexOfBookCount == -1 || _cursor.isNull(_cursorIndexOfBookCount)) && (_cursorIndexOfBooksUpdateDate == -1 || _cursor.isNull(_cursorIndexOfBooksUpdateDate)) && (_cursorIndexOfRank == -1 || _cursor.isNull(_cursorIndexOfRank)) && (_cursorIndexOfIsFollowed == -1 || _cursor.isNull(_cursorIndexOfIsFollowed)) && (_cursorIndexOfIsActive == -1 || _cursor.isNull(_cursorIndexOfIsActive)) && (_cursorIndexOfLang == -1 || _cursor.isNull(_cursorIndexOfLang))) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                // A missing column falls back to a default: 0 for the id and meta id, false for
                // isActive and null for every nullable field.
                if (_cursorIndexOfAuthorId == -1) {
                  _tmpAuthorId = 0;
                } else {
                  _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                }
                final long _tmpMetaId;
                if (_cursorIndexOfMetaId == -1) {
                  _tmpMetaId = 0;
                } else {
                  _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                }
                final String _tmpName;
                if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursorIndexOfLongName == -1 || _cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                // When the column exists, NULL and non-NULL values follow the same converter path
                // as the fixed queries; only a missing column skips the converter.
                if (_cursorIndexOfDeathDate == -1) {
                  _tmpDeathDate = null;
                } else {
                  final Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                  }
                  _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                }
                final String _tmpDeathDateString;
                if (_cursorIndexOfDeathDateString == -1 || _cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursorIndexOfResume == -1 || _cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                if (_cursorIndexOfCreationDate == -1) {
                  _tmpCreationDate = null;
                } else {
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                  }
                  _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                }
                final Date _tmpUpdateDate;
                if (_cursorIndexOfUpdateDate == -1) {
                  _tmpUpdateDate = null;
                } else {
                  final Long _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                  }
                  _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                }
                final Boolean _tmpIsDeleted;
                if (_cursorIndexOfIsDeleted == -1) {
                  _tmpIsDeleted = null;
                } else {
                  final Integer _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                  }
                  _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                }
                final Integer _tmpBookCount;
                if (_cursorIndexOfBookCount == -1 || _cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                if (_cursorIndexOfBooksUpdateDate == -1) {
                  _tmpBooksUpdateDate = null;
                } else {
                  final Long _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                  }
                  _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_4);
                }
                final Long _tmpRank;
                if (_cursorIndexOfRank == -1 || _cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                final Boolean _tmpIsFollowed;
                if (_cursorIndexOfIsFollowed == -1) {
                  _tmpIsFollowed = null;
                } else {
                  final Integer _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                    _tmp_5 = null;
                  } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                  }
                  _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                }
                final boolean _tmpIsActive;
                // A missing isActive column gives false, the same value a stored 0 would give.
                if (_cursorIndexOfIsActive == -1) {
                  _tmpIsActive = false;
                } else {
                  final int _tmp_6;
                  _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
                  _tmpIsActive = _tmp_6 != 0;
                }
                final String _tmpLang;
                if (_cursorIndexOfLang == -1 || _cursor.isNull(_cursorIndexOfLang)) {
                  _tmpLang = null;
                } else {
                  _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed; the query object belongs to the caller, so it is not
            // released to Room's pool here.
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts one AuthorsMeta in a transaction and returns the row id the insert produced.
  @Override
  public Object insertAuthorsMeta(final AuthorsMeta authorsMeta, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Under INSERT OR ABORT a clash throws instead of returning an id, and the exception
          // reaches the caller through the coroutine.
          final Long _result = authorsMetaInsertionAdapter.insertAndReturnId(authorsMeta);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns each translation whose text matches the argument, paired with the author it belongs
  // to, or with null where that author is not stored.
  @Override
  public Object findTranslationsWithAuthor(String searchQuery,
      Continuation<? super List<TranslationWithAuthor>> continuation) {
    // LIKE uses the argument unchanged, so the caller supplies any % or _ wildcards: 'ann%' finds
    // translations starting with ann. SQLite's LIKE ignores case for ASCII letters by default.
    final String _sql = "\n"
            + "        SELECT * FROM AuthorTranslationEntity WHERE translation LIKE ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument is bound as NULL, and translation LIKE NULL is never true, so the result is
    // then an empty list.
    if (searchQuery == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchQuery);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<TranslationWithAuthor>>() {
      @Override
      public List<TranslationWithAuthor> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_count");
            // Maps author ids to null until the helper fills them with the stored authors; each
            // translation points to one author, so one entity per key is enough.
            final LongSparseArray<AuthorEntity> _collectionAuthor = new LongSparseArray<AuthorEntity>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              // Putting null only registers the id; several translations of the same author
              // collapse into one key, so each author is loaded once.
              _collectionAuthor.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Fills the map's values in place; ids with no stored author keep their null value.
            __fetchRelationshipAuthorEntityAscomAppAuthorDbAuthorEntity(_collectionAuthor);
            final List<TranslationWithAuthor> _result = new ArrayList<TranslationWithAuthor>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorTranslationEntity _item;
              // A row with every column NULL gives a null translation; otherwise the primitive id,
              // author_id and book_count are read directly without NULL checks.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfTranslation) && _cursor.isNull(_cursorIndexOfBookCount)) {
                _item = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpTranslation;
                if (_cursor.isNull(_cursorIndexOfTranslation)) {
                  _tmpTranslation = null;
                } else {
                  _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
                }
                final int _tmpBookCount;
                _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                _item = new AuthorTranslationEntity(_tmpId,_tmpAuthorId,_tmpLanguage,_tmpTranslation,_tmpBookCount);
              }
              // The author is looked up by the row's author_id; a missing author leaves a null in
              // the pair rather than dropping the translation.
              final AuthorEntity _tmpAuthor = _collectionAuthor.get(_cursor.getLong(_cursorIndexOfAuthorId));
              _result.add(new TranslationWithAuthor(_item,_tmpAuthor));
            }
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

  // Deletes the AuthorEntity row whose author_id equals author.id, in one transaction.
  @Override
  public Object deleteAuthor(final AuthorEntity author, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Only author.id is bound; every other field of the passed entity is ignored, and an id
          // with no row deletes nothing. The compiled statement is closed in finally, so it never
          // outlives the transaction.
          final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM `AuthorEntity` WHERE `author_id` = ?");
          try {
            _stmt.bindLong(1, author.id);
            _stmt.executeUpdateDelete();
          } finally {
            _stmt.close();
          }
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns plain AuthorEntity values without translations, found by name pattern and read outside
  // a transaction.
  @Override
  public Object findAuthorsByPrefix(String prefix, Continuation<? super List<AuthorEntity>> continuation) {
    // The inner join drops authors with no BookAuthorCrossRef row, and GROUP BY name folds authors
    // sharing a name into one row; the argument goes to LIKE unchanged, so a prefix search needs a
    // trailing %, as in 'Mar%'.
    final String _sql = "\n"
            + "            SELECT *, Count(BookAuthorCrossRef.book_id) AS bookCount FROM AuthorEntity\n"
            + "            INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "            WHERE AuthorEntity.name LIKE ?\n"
            + "            GROUP BY AuthorEntity.name\n"
            + "            ORDER BY AuthorEntity.name ASC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null prefix is bound as NULL, which matches no name, so the result is then empty.
    if (prefix == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, prefix);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means no transaction; there is no relation lookup, so one query is enough.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AuthorEntity>>() {
      @Override
      public List<AuthorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
          final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
          final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
          final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
          final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAuthorId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfBookCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
          // Each row becomes one AuthorEntity in name order, with no null-author case, since every
          // row comes from a join on a stored author.
          final List<AuthorEntity> _result = new ArrayList<AuthorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AuthorEntity _item;
            final int _tmpAuthorId;
            _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
            final long _tmpMetaId;
            _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLongName;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
              _tmpLongName = null;
            } else {
              _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
            }
            final Date _tmpDeathDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeathDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
            }
            _tmpDeathDate = authorConverter.timestampToDate(_tmp);
            final String _tmpDeathDateString;
            if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
              _tmpDeathDateString = null;
            } else {
              _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
            }
            final String _tmpResume;
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _tmpResume = null;
            } else {
              _tmpResume = _cursor.getString(_cursorIndexOfResume);
            }
            final Date _tmpCreationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
            final Date _tmpUpdateDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpBookCount;
            if (_cursor.isNull(_cursorIndexOfBookCount)) {
              _tmpBookCount = null;
            } else {
              _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
            }
            final Date _tmpBooksUpdateDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
            }
            _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_4);
            final Long _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getLong(_cursorIndexOfRank);
            }
            final Boolean _tmpIsFollowed;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
            }
            _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
            final int _tmpAuthorId_1;
            _tmpAuthorId_1 = _cursor.getInt(_cursorIndexOfAuthorId_1);
            final int _tmpBookCount_1;
            if (_cursor.isNull(_cursorIndexOfBookCount_1)) {
              _tmpBookCount_1 = 0;
            } else {
              _tmpBookCount_1 = _cursor.getInt(_cursorIndexOfBookCount_1);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns authors with at least one book in the given category that is also in some collection,
  // has the status 'READY', or is a favourite, each with its translations.
  @Override
  public Object findAuthorsByIdAndLanguage(int categoryId, String downloadStatus,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // The category join keeps only books linked to category_id = ?, and the subquery's status test
    // uses the fixed text 'READY'; bookCount counts the matching books per author, so 3 qualifying
    // books in the category give 3.
    final String _sql = "\n"
            + "SELECT AuthorEntity.author_id, AuthorEntity.meta_id, AuthorEntity.name, AuthorEntity.longName, AuthorEntity.deathDate, AuthorEntity.deathDateString, AuthorEntity.resume, AuthorEntity.creationDate, AuthorEntity.updateDate, AuthorEntity.isDeleted, AuthorEntity.isActive, AuthorEntity.isFollowed, count(BookEntity.book_id) as bookCount, AuthorEntity.booksUpdateDate, rank\n"
            + "FROM AuthorEntity \n"
            + "        INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "        INNER JOIN BookEntity ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
            + "        INNER JOIN CategoryBookCrossRef ON  CategoryBookCrossRef.book_id = BookEntity.book_id\n"
            + "        WHERE category_id = ? AND BookEntity.book_id IN (\n"
            + "            SELECT BookEntity.book_id FROM BookEntity JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id\n"
            + "            UNION SELECT book_id FROM BookEntity WHERE downloadStatus = 'READY' OR Favourite = 1\n"
            + "        )\n"
            + "GROUP BY AuthorEntity.author_id\n"
            + "ORDER BY ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // categoryId is compared with CategoryBookCrossRef.category_id, the only category filter in
    // the query.
    _statement.bindLong(1, categoryId);
    _statement.bindString(2, downloadStatus);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            // Keys are one per GROUP BY row, so the helper asks for exactly the returned authors'
            // translations.
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final boolean _tmpIsActive;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_6);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                // lang is not selected, so it is null; bookCount is the per-category count from
                // the query.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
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

  // Returns authors with at least one book whose download status equals the first argument, each
  // with its translations.
  @Override
  public Object findAuthorsByNameAndLanguage(String downloadStatus, String language,
      Continuation<? super List<AuthorWithTranslations>> continuation) {
    // The subquery keeps books whose downloadStatus equals the argument exactly, so bookCount
    // counts only those: an author with 4 books, 1 of them matching, gets bookCount 1.
    final String _sql = "\n"
            + "SELECT AuthorEntity.author_id, AuthorEntity.meta_id, AuthorEntity.name, AuthorEntity.longName, AuthorEntity.deathDate, AuthorEntity.deathDateString, AuthorEntity.resume, AuthorEntity.creationDate, AuthorEntity.updateDate, AuthorEntity.isDeleted, AuthorEntity.isActive, AuthorEntity.isFollowed, count(BookEntity.book_id) as bookCount, AuthorEntity.booksUpdateDate, rank\n"
            + "FROM AuthorEntity \n"
            + "        INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.author_id = AuthorEntity.author_id\n"
            + "        INNER JOIN BookEntity ON BookEntity.book_id = BookAuthorCrossRef.book_id\n"
            + "        WHERE BookEntity.book_id IN (SELECT book_id FROM BookEntity WHERE downloadStatus = ?)\n"
            + "GROUP BY AuthorEntity.author_id\n"
            + "ORDER BY ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // No null branch here, so downloadStatus must be non-null.
    _statement.bindString(1, downloadStatus);
    _statement.bindString(2, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<AuthorWithTranslations>>() {
      @Override
      public List<AuthorWithTranslations> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
            final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
            final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final LongSparseArray<ArrayList<AuthorTranslationEntity>> _collectionTranslations = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpRelation = _collectionTranslations.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AuthorTranslationEntity>();
                _collectionTranslations.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_collectionTranslations);
            final List<AuthorWithTranslations> _result = new ArrayList<AuthorWithTranslations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AuthorEntity _item;
              if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfMetaId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfDeathDate) && _cursor.isNull(_cursorIndexOfDeathDateString) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfBookCount) && _cursor.isNull(_cursorIndexOfBooksUpdateDate) && _cursor.isNull(_cursorIndexOfRank)) {
                _item = null;
              } else {
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final long _tmpMetaId;
                _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                  _tmpLongName = null;
                } else {
                  _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final Date _tmpDeathDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDeathDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
                }
                _tmpDeathDate = authorConverter.timestampToDate(_tmp);
                final String _tmpDeathDateString;
                if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
                  _tmpDeathDateString = null;
                } else {
                  _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
                }
                final String _tmpResume;
                if (_cursor.isNull(_cursorIndexOfResume)) {
                  _tmpResume = null;
                } else {
                  _tmpResume = _cursor.getString(_cursorIndexOfResume);
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
                final Date _tmpUpdateDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
                }
                _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
                final Boolean _tmpIsDeleted;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
                final boolean _tmpIsActive;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final Boolean _tmpIsFollowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
                }
                _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
                final Integer _tmpBookCount;
                if (_cursor.isNull(_cursorIndexOfBookCount)) {
                  _tmpBookCount = null;
                } else {
                  _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
                }
                final Date _tmpBooksUpdateDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
                }
                _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_6);
                final Long _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getLong(_cursorIndexOfRank);
                }
                // lang is not selected, so it is null; bookCount is the matching-status count from
                // the query.
                _item = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              ArrayList<AuthorTranslationEntity> _tmpTranslationsCollection = _collectionTranslations.get(_tmpKey_1);
              if (_tmpTranslationsCollection == null) {
                _tmpTranslationsCollection = new ArrayList<AuthorTranslationEntity>();
              }
              _result.add(new AuthorWithTranslations(_item,_tmpTranslationsCollection));
            }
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

  // Hands the list and this DAO to insertTranslationsReturningIdsTransaction inside
  // withTransaction, so all of that function's database work commits or rolls back as one; the
  // lambda's argument is the continuation withTransaction supplies.
  @Override
  public Object insertTranslationsReturningIds(final List<AuthorTranslationEntity> translations,
      Continuation<? super List<Integer>> continuation) {
    return RoomDatabaseKt.withTransaction(this.database, (__it) -> DataExtensionsKt.insertTranslationsReturningIdsTransaction(this, translations, __it), continuation);
  }

  // Loads every AuthorTranslationEntity whose author_id is a key of the map and appends it to that
  // key's list; it returns nothing and works only by changing lists the caller already holds. The
  // caller must put a list, even an empty one, under every key, since rows for keys without a list
  // are dropped. An empty map returns at once, which also avoids an IN clause with no
  // placeholders.
  public final void __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(
      final LongSparseArray<ArrayList<AuthorTranslationEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Chunks hold the caller's own list objects, so filling a chunk fills the original map and
      // nothing has to be copied back. With Room's limit of 999 and 2,100 keys, the recursion runs
      // on 999, 999 and then 102 keys.
      LongSparseArray<ArrayList<AuthorTranslationEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent at once and a new one started, so no single query ever binds more
        // parameters than the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AuthorTranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; it is skipped when the key count is an exact multiple, e.g.
      // 1,998 keys give two full chunks and no third call.
      if (_tmpIndex > 0) {
        __fetchRelationshipAuthorTranslationEntityAscomAppAuthorDbAuthorTranslationEntity(_tmpInnerMap);
      }
      // Returning here keeps the whole oversized map from also being queried directly.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds WHERE author_id IN (?,?,?) with one placeholder per key; for 3 keys
    // appendPlaceholders adds three comma-separated question marks.
    _stringBuilder.append("SELECT `id`,`author_id`,`language`,`translation`,`book_count` FROM `AuthorTranslationEntity` WHERE `author_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key and no others, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order from parameter 1 up, matching the placeholders one to
    // one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read once from first row to last, then closed; no transaction is opened here, so the
    // caller's transaction, when there is one, covers this query.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "author_id");
      // With no author_id column there is no way to match rows to keys, so the lists are left as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_count");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AuthorTranslationEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows are kept only when their key has a list; given the IN filter every row should
        // match, and a missing list simply skips the row.
        if (_tmpRelation != null) {
          final AuthorTranslationEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpAuthorId;
          _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          final String _tmpTranslation;
          if (_cursor.isNull(_cursorIndexOfTranslation)) {
            _tmpTranslation = null;
          } else {
            _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
          }
          final int _tmpBookCount;
          _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
          _item_1 = new AuthorTranslationEntity(_tmpId,_tmpAuthorId,_tmpLanguage,_tmpTranslation,_tmpBookCount);
          // Appends rather than replaces, so calling this twice with the same map would add every
          // translation twice.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map's null values with the AuthorEntity stored under each key, one IN query per
  // chunk; keys with no stored author keep their null. The map is both input and output, so
  // callers read the results back from the same object.
  public final void __fetchRelationshipAuthorEntityAscomAppAuthorDbAuthorEntity(
      final LongSparseArray<AuthorEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind-parameter limit and merge the results back
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Unlike the translation helper, chunk values are new entities made inside the recursion, so
      // each chunk's results must be copied back with putAll; without that the original map would
      // keep only nulls.
      LongSparseArray<AuthorEntity> _tmpInnerMap = new LongSparseArray<AuthorEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each key goes into the chunk with a null value, the same starting state the caller gave
        // the full map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAuthorEntityAscomAppAuthorDbAuthorEntity(_tmpInnerMap);
          // putAll overwrites the original map's nulls with the entities found for this chunk;
          // keys with no stored author receive null again.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<AuthorEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAuthorEntityAscomAppAuthorDbAuthorEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed in the entity's stored order, and the indices below are still looked
    // up by name, so the order here does not matter to the reads.
    _stringBuilder.append("SELECT `author_id`,`meta_id`,`name`,`longName`,`deathDate`,`deathDateString`,`resume`,`creationDate`,`updateDate`,`isDeleted`,`bookCount`,`booksUpdateDate`,`rank`,`isFollowed`,`isActive`,`lang` FROM `AuthorEntity` WHERE `author_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // The key column is checked with the lenient lookup first; if it is missing the map is left
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "author_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
      final int _cursorIndexOfDeathDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDate");
      final int _cursorIndexOfDeathDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "deathDateString");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
      final int _cursorIndexOfBooksUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booksUpdateDate");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final AuthorEntity _item_1;
        // containsKey rather than a null check, because every value starts as null; a row is kept
        // only if its id was requested.
        if (_map.containsKey(_tmpKey_1)) {
          final int _tmpAuthorId;
          _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
          final long _tmpMetaId;
          _tmpMetaId = _cursor.getLong(_cursorIndexOfMetaId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpLongName;
          if (_cursor.isNull(_cursorIndexOfLongName)) {
            _tmpLongName = null;
          } else {
            _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
          }
          final Date _tmpDeathDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDeathDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDeathDate);
          }
          _tmpDeathDate = authorConverter.timestampToDate(_tmp);
          final String _tmpDeathDateString;
          if (_cursor.isNull(_cursorIndexOfDeathDateString)) {
            _tmpDeathDateString = null;
          } else {
            _tmpDeathDateString = _cursor.getString(_cursorIndexOfDeathDateString);
          }
          final String _tmpResume;
          if (_cursor.isNull(_cursorIndexOfResume)) {
            _tmpResume = null;
          } else {
            _tmpResume = _cursor.getString(_cursorIndexOfResume);
          }
          final Date _tmpCreationDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
          }
          _tmpCreationDate = authorConverter.timestampToDate(_tmp_1);
          final Date _tmpUpdateDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateDate);
          }
          _tmpUpdateDate = authorConverter.timestampToDate(_tmp_2);
          final Boolean _tmpIsDeleted;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
          }
          _tmpIsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
          final Integer _tmpBookCount;
          if (_cursor.isNull(_cursorIndexOfBookCount)) {
            _tmpBookCount = null;
          } else {
            _tmpBookCount = _cursor.getInt(_cursorIndexOfBookCount);
          }
          final Date _tmpBooksUpdateDate;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfBooksUpdateDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfBooksUpdateDate);
          }
          _tmpBooksUpdateDate = authorConverter.timestampToDate(_tmp_4);
          final Long _tmpRank;
          if (_cursor.isNull(_cursorIndexOfRank)) {
            _tmpRank = null;
          } else {
            _tmpRank = _cursor.getLong(_cursorIndexOfRank);
          }
          final Boolean _tmpIsFollowed;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFollowed);
          }
          _tmpIsFollowed = _tmp_5 == null ? null : _tmp_5 != 0;
          final boolean _tmpIsActive;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_6 != 0;
          final String _tmpLang;
          if (_cursor.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
          }
          _item_1 = new AuthorEntity(_tmpAuthorId,_tmpMetaId,_tmpName,_tmpLongName,_tmpDeathDate,_tmpDeathDateString,_tmpResume,_tmpCreationDate,_tmpUpdateDate,_tmpIsDeleted,_tmpBookCount,_tmpBooksUpdateDate,_tmpRank,_tmpIsFollowed,_tmpIsActive,_tmpLang);
          // Replaces the key's null with the built entity; a later row with the same id would
          // overwrite an earlier one.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
