/*
 * Reads pages, parts and books from a Room database for a reader. Each public method binds its
 * arguments into a pooled RoomSQLiteQuery and runs it through CoroutinesRoom.execute as a suspend
 * call. It then maps cursor rows into PageData, PageEntity, PageAndBook or PageWithPart values.
 * The three search methods read their page rows twice: the first pass gathers the distinct book
 * and part ids into LongSparseArray maps, the two __fetchRelationship helpers fill those maps with
 * BookEntity and PartEntity rows using IN queries, and the second pass pairs each page with its
 * looked-up relations. Each public method closes its cursor and releases its statement in a
 * finally block.
 */
package app.data.entity.page;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.db.Converters;
import app.book.dao.BookEntity;
import app.book.dao.PartEntity;
import app.reader.model.BookLinks;
import app.reader.model.PageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

/**
 * Implements PageDao. Each method builds its own statement and cursor, so the only state shared
 * between calls is the database and the converter instance.
 */
public final class PageDaoImpl implements PageDao {
  /**
   * Every query runs on this database. CoroutinesRoom.execute runs each Callable on the database's
   * executor, and DBUtil.query opens the cursors on it.
   */
  public final RoomDatabase __db;

  /**
   * Turns stored long and text book columns into Date, List, Pair list and BookLinks values. Only
   * the book fetch helper uses it.
   */
  public final Converters __converters = new Converters();

  public PageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Looks up page_id_book for the row matching both pageId and bookId and resumes the caller with
   * that value. It resumes with null when no row matches or the column is NULL. Nothing is
   * written. The returned Object follows the suspend convention: it is either the Long result or a
   * suspension marker.
   */
  @Override
  public Object insertPage(final long pageId, final long bookId,
      Continuation<? super Long> $completion) {
    final String _sql = "SELECT  page_id_book FROM PageEntity WHERE page_id =? AND book_id =?";
    // acquire takes a statement from Room's shared pool, sized for two arguments. It must be
    // released exactly once, which the finally block inside call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indexes are 1-based and follow the order of the ? marks in the SQL: page_id is
    // bound first and book_id second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the query is not wrapped in a transaction. The Callable runs off
    // the caller's thread, and its return value resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first matching row is read; any further matches are ignored.
          if ((_cursor.moveToFirst())) {
            // Column 0 is the only selected column. A NULL there and an empty result both map to
            // null, so callers cannot tell the two cases apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists every page of bookId as PageData, sorted by page_id_book ascending. The SQL aliases
   * rename the columns to id, pageId, number and partId, and the index lookups below search for
   * exactly those names. A book with no pages yields an empty list, not null.
   */
  @Override
  public Object getPagesByBook(final long bookId, Continuation<? super List<PageData>> $completion) {
    final String _sql = "SELECT page_id as id, page_id_book as pageId, page_number as number, part_id as partId FROM PageEntity WHERE book_id =?  order by page_id_book";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PageData>>() {
      @Override
      public List<PageData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException as soon as an alias is changed
          // in the SQL but not here, rather than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
          // getCount presizes the list to the exact number of rows returned.
          final List<PageData> _result = new ArrayList<PageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PageData _item;
            final Long _tmpId;
            // Only id is nullable here. pageId, number and partId are read with getInt and no null
            // check, so a NULL in those columns would come through as 0 on Android's SQLite
            // cursors.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final int _tmpPartId;
            _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
            // The arguments follow PageData's constructor order: id, pageId, number, partId.
            _item = new PageData(_tmpId,_tmpPageId,_tmpNumber,_tmpPartId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the name of the part whose part_id equals partId. It returns null when no such part
   * exists or its name is NULL.
   */
  @Override
  public Object getPartNameById(final int partId, Continuation<? super String> $completion) {
    final String _sql = "SELECT name FROM PartEntity WHERE part_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, which cannot lose any value.
    _statement.bindLong(_argIndex, partId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // A missing row and a NULL name both produce null.
          if ((_cursor.moveToFirst())) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds pages in every book whose searchContent matches the LIKE pattern and returns each page
   * with its book and part. The term is bound exactly as given, so the caller must add any % or _
   * wildcards. For example, 'tree' matches only a searchContent equal to 'tree' (SQLite's LIKE
   * ignores ASCII case), while '%tree%' matches 'tree' anywhere in the text.
   */
  @Override
  public Object searchPages(final String search,
      Continuation<? super List<PageAndBook>> $completion) {
    final String _sql = "SELECT * FROM PageEntity WHERE searchContent LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null term binds SQL NULL, and a LIKE NULL comparison is never true, so the result list is
    // empty.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PageAndBook>>() {
      @Override
      public List<PageAndBook> call() throws Exception {
        // The true argument lets DBUtil copy a large windowed result into an in-memory cursor. The
        // two passes below rely on re-reading every row.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // The query selects *, so all nine PageEntity columns are located by name. The table's
          // column order therefore does not matter here.
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfPageIdBook = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id_book");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          // Both maps start with room for 10 keys and grow as needed. During the first pass they
          // act as sets of distinct ids. After the fetch helpers fill them, they act as
          // id-to-entity lookups.
          final LongSparseArray<BookEntity> _collectionBook = new LongSparseArray<BookEntity>(10);
          final LongSparseArray<PartEntity> _collectionPart = new LongSparseArray<PartEntity>(10);
          // The first pass puts each row's book_id and part_id with a null value, and repeated ids
          // collapse into one key. For example, rows with book ids 5, 5 and 7 give a map of two
          // keys, so the book query binds two arguments.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfBookId);
            _collectionBook.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPartId);
            _collectionPart.put(_tmpKey_1, null);
          }
          // Rewinds to before the first row so the second moveToNext loop starts again at row one.
          // Without this the second pass would add nothing to the result.
          _cursor.moveToPosition(-1);
          // Both lookups finish before any PageAndBook is built, so each relation can then be
          // found by id. Ids with no matching row stay mapped to null.
          __fetchRelationshipBookAsappBookBookEntity(_collectionBook);
          __fetchRelationshipPartAsappBookPartEntity(_collectionPart);
          // Builds one PageAndBook per page row, in cursor order.
          final List<PageAndBook> _result = new ArrayList<PageAndBook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PageAndBook _item;
            final PageEntity _tmpPage;
            // The page is null only when all nine of its columns are NULL. Otherwise it is built,
            // with the primitive columns read directly and no null check.
            if (! (_cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfPartId) && _cursor.isNull(_cursorIndexOfPageIdBook) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfSearchContent) && _cursor.isNull(_cursorIndexOfSeal))) {
              final long _tmpPageId;
              _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
              final long _tmpBookId;
              _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
              final int _tmpPartId;
              _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
              final long _tmpPageIdBook;
              _tmpPageIdBook = _cursor.getLong(_cursorIndexOfPageIdBook);
              final int _tmpPageNumber;
              _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
              final boolean _tmpBookmarked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
              // The stored integer becomes true for any non-zero value, so 1 and 2 both read as
              // bookmarked.
              _tmpBookmarked = _tmp != 0;
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpSearchContent;
              if (_cursor.isNull(_cursorIndexOfSearchContent)) {
                _tmpSearchContent = null;
              } else {
                _tmpSearchContent = _cursor.getString(_cursorIndexOfSearchContent);
              }
              final String _tmpSeal;
              if (_cursor.isNull(_cursorIndexOfSeal)) {
                _tmpSeal = null;
              } else {
                _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
              }
              _tmpPage = new PageEntity(_tmpPageId,_tmpBookId,_tmpPartId,_tmpPageIdBook,_tmpPageNumber,_tmpBookmarked,_tmpContent,_tmpSearchContent,_tmpSeal);
            } else {
              _tmpPage = null;
            }
            final BookEntity _tmpBook;
            final long _tmpKey_2;
            // book_id is read again from the cursor rather than from _tmpPage, because _tmpPage
            // may be null. get returns null when the fetch found no book for this key.
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfBookId);
            _tmpBook = _collectionBook.get(_tmpKey_2);
            final PartEntity _tmpPart;
            final long _tmpKey_3;
            // part_id is read as a long for the lookup, matching the long keys put in the first
            // pass, even though PageEntity stores it as an int.
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfPartId);
            _tmpPart = _collectionPart.get(_tmpKey_3);
            _item = new PageAndBook(_tmpPage,_tmpBook,_tmpPart);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts the pages of bookId whose searchContent matches the pattern, with the same wildcard
   * rules as searchPages. A null searchTerm binds NULL, so the count is 0.
   */
  @Override
  public Object countMatchingPages(final String searchTerm, final long bookId,
      Continuation<? super Long> $completion) {
    final String _sql = "SELECT count(*)  FROM PageEntity WHERE searchContent LIKE ? AND book_id = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) always returns exactly one non-NULL row, so the result is a number, 0 when
          // nothing matches.
          if ((_cursor.moveToFirst())) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns up to 10 bookmarked pages in bookId whose searchContent matches, each paired with its
   * part. offset is the number of matching rows to skip: offset 20 returns matches 21 to 30, and
   * an offset past the last match returns an empty list. The query has no ORDER BY, so the row
   * order across calls is left to SQLite.
   */
  @Override
  public Object searchPageWithParts(final String searchTerm, final long bookId, final int offset,
      Continuation<? super List<PageWithPart>> $completion) {
    // bookmarked = 1 matches only rows that store exactly 1, while the boolean built below treats
    // any non-zero value as true.
    final String _sql = "SELECT * FROM PageEntity WHERE searchContent LIKE ? AND book_id = ? AND bookmarked = 1 LIMIT 10 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    // Bind order must follow the ? order in the SQL: pattern first, then book, then the OFFSET
    // value.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PageWithPart>>() {
      @Override
      public List<PageWithPart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfPageIdBook = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id_book");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          // Only parts are fetched here, because PageWithPart carries no book.
          final LongSparseArray<PartEntity> _collectionPart = new LongSparseArray<PartEntity>(10);
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfPartId);
            _collectionPart.put(_tmpKey, null);
          }
          // Rewinds after collecting the part ids so the building pass sees every row again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipPartAsappBookPartEntity(_collectionPart);
          final List<PageWithPart> _result = new ArrayList<PageWithPart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PageWithPart _item;
            final PageEntity _tmpPage;
            if (! (_cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfPartId) && _cursor.isNull(_cursorIndexOfPageIdBook) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfSearchContent) && _cursor.isNull(_cursorIndexOfSeal))) {
              final long _tmpPageId;
              _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
              final long _tmpBookId;
              _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
              final int _tmpPartId;
              _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
              final long _tmpPageIdBook;
              _tmpPageIdBook = _cursor.getLong(_cursorIndexOfPageIdBook);
              final int _tmpPageNumber;
              _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
              final boolean _tmpBookmarked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
              _tmpBookmarked = _tmp != 0;
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpSearchContent;
              if (_cursor.isNull(_cursorIndexOfSearchContent)) {
                _tmpSearchContent = null;
              } else {
                _tmpSearchContent = _cursor.getString(_cursorIndexOfSearchContent);
              }
              final String _tmpSeal;
              if (_cursor.isNull(_cursorIndexOfSeal)) {
                _tmpSeal = null;
              } else {
                _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
              }
              _tmpPage = new PageEntity(_tmpPageId,_tmpBookId,_tmpPartId,_tmpPageIdBook,_tmpPageNumber,_tmpBookmarked,_tmpContent,_tmpSearchContent,_tmpSeal);
            } else {
              _tmpPage = null;
            }
            final PartEntity _tmpPart;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPartId);
            // A part id with no PartEntity row gives a PageWithPart whose part is null.
            _tmpPart = _collectionPart.get(_tmpKey_1);
            _item = new PageWithPart(_tmpPage,_tmpPart);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Works like searchPageWithParts but without the bookmarked filter. It returns up to 10 matching
   * pages of bookId starting at position start, each paired with its part. For example, start 0
   * returns the first 10 matches and start 10 the next 10. countMatchingPages with the same term
   * and book uses the same conditions, so it gives the total number of rows these pages cover.
   */
  @Override
  public Object searchPageWithPartsInRange(final String searchTerm, final long bookId,
      final int start, Continuation<? super List<PageWithPart>> $completion) {
    final String _sql = "SELECT * FROM PageEntity WHERE searchContent LIKE ? AND book_id = ? LIMIT 10 OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    // start is bound as the third argument, the OFFSET value.
    _statement.bindLong(_argIndex, start);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PageWithPart>>() {
      @Override
      public List<PageWithPart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfPageIdBook = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id_book");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          // At most 10 rows are read, so the part fetch always takes the direct path and never
          // reaches the 999-key chunking.
          final LongSparseArray<PartEntity> _collectionPart = new LongSparseArray<PartEntity>(10);
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfPartId);
            _collectionPart.put(_tmpKey, null);
          }
          // Rewinding is required before the second pass reads the same cursor again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipPartAsappBookPartEntity(_collectionPart);
          final List<PageWithPart> _result = new ArrayList<PageWithPart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PageWithPart _item;
            final PageEntity _tmpPage;
            if (! (_cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfPartId) && _cursor.isNull(_cursorIndexOfPageIdBook) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfSearchContent) && _cursor.isNull(_cursorIndexOfSeal))) {
              final long _tmpPageId;
              _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
              final long _tmpBookId;
              _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
              final int _tmpPartId;
              _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
              final long _tmpPageIdBook;
              _tmpPageIdBook = _cursor.getLong(_cursorIndexOfPageIdBook);
              final int _tmpPageNumber;
              _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
              final boolean _tmpBookmarked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
              _tmpBookmarked = _tmp != 0;
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpSearchContent;
              if (_cursor.isNull(_cursorIndexOfSearchContent)) {
                _tmpSearchContent = null;
              } else {
                _tmpSearchContent = _cursor.getString(_cursorIndexOfSearchContent);
              }
              final String _tmpSeal;
              if (_cursor.isNull(_cursorIndexOfSeal)) {
                _tmpSeal = null;
              } else {
                _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
              }
              _tmpPage = new PageEntity(_tmpPageId,_tmpBookId,_tmpPartId,_tmpPageIdBook,_tmpPageNumber,_tmpBookmarked,_tmpContent,_tmpSearchContent,_tmpSeal);
            } else {
              _tmpPage = null;
            }
            final PartEntity _tmpPart;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPartId);
            _tmpPart = _collectionPart.get(_tmpKey_1);
            _item = new PageWithPart(_tmpPage,_tmpPart);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fills _map in place. On entry its keys are book ids with null values. On return, each key
   * found in BookEntity maps to a built BookEntity and the rest stay null. It runs synchronously
   * inside the calling search method's Callable and closes its cursor before returning.
   */
  public final void __fetchRelationshipBookAsappBookBookEntity(final LongSparseArray<BookEntity> _map) {
    // With no ids to look up, no query runs and the map is left as it is.
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are fetched in chunks of 999 keys
    if (_map.size() > 999) {
      // SQLite limits the number of bound parameters per statement (999 by default in older
      // versions), so each chunk stays at that count. For 2,500 ids the loop sends chunks of 999,
      // 999 and 502, and each recursive call then takes the direct path below.
      LongSparseArray<BookEntity> _tmpInnerMap = new LongSparseArray<BookEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt walks _map in ascending key order, so each chunk holds a consecutive run of the
        // sorted ids.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipBookAsappBookBookEntity(_tmpInnerMap);
          // putAll copies the chunk's filled entries back into _map by key, replacing the null
          // placeholders. A new chunk map is then started for the next 999 ids.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<BookEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the id count is an exact multiple of 999, _tmpIndex is
      // 0 here and nothing is left to send.
      if (_tmpIndex > 0) {
        __fetchRelationshipBookAsappBookBookEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returning here stops the direct query below from running on the oversized map.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is explicit, so the name lookups below must match these column names.
    _stringBuilder.append("SELECT `book_id`,`type`,`source`,`language`,`title`,`publicationDate`,`pdfUrl`,`pdfPrintUrl`,`imageUrl`,`colors`,`pagesCount`,`creationDate`,`updatedDate`,`isDeleted`,`isActive`,`isOnAuthorInfo`,`downloadStatus`,`downloadDate`,`favourite`,`reads`,`description`,`bookMeta`,`version`,`bibliography`,`downloads`,`info`,`views`,`readersChoice`,`printStatus`,`files`,`featured` FROM `BookEntity` WHERE `book_id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one ? per key, separated by commas; for example, three ids give
    // ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no parameters besides the keys, so it has one argument per key.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key in keyAt order, so the i-th argument fills the i-th placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If book_id is missing, the map is left
      // unchanged and every page's book resolves to null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "book_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfPdfPrintUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPrintUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCount");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsOnAuthorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnAuthorInfo");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDate");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfReads = CursorUtil.getColumnIndexOrThrow(_cursor, "reads");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBookMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBibliography = CursorUtil.getColumnIndexOrThrow(_cursor, "bibliography");
      final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfReadersChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "readersChoice");
      final int _cursorIndexOfPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "printStatus");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested ids are filled; a row whose id is not a key is skipped.
        if (_map.containsKey(_tmpKey)) {
          final BookEntity _item_1;
          final long _tmpBookId;
          _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Date _tmpPublicationDate;
          // A NULL timestamp column is passed to the converter as a null Long, and the converter
          // decides the resulting Date.
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfPublicationDate);
          }
          _tmpPublicationDate = __converters.timestampToDate(_tmp);
          final String _tmpPdfUrl;
          if (_cursor.isNull(_cursorIndexOfPdfUrl)) {
            _tmpPdfUrl = null;
          } else {
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
          }
          final String _tmpPdfPrintUrl;
          if (_cursor.isNull(_cursorIndexOfPdfPrintUrl)) {
            _tmpPdfPrintUrl = null;
          } else {
            _tmpPdfPrintUrl = _cursor.getString(_cursorIndexOfPdfPrintUrl);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final List<String> _tmpColors;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfColors)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfColors);
          }
          // The colors text, or null, is handed to the converter to become the list of strings.
          _tmpColors = __converters.jsonToStringList(_tmp_1);
          final Integer _tmpPagesCount;
          if (_cursor.isNull(_cursorIndexOfPagesCount)) {
            _tmpPagesCount = null;
          } else {
            _tmpPagesCount = _cursor.getInt(_cursorIndexOfPagesCount);
          }
          final Date _tmpCreationDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
          }
          _tmpCreationDate = __converters.timestampToDate(_tmp_2);
          final Date _tmpUpdatedDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = __converters.timestampToDate(_tmp_3);
          final Boolean _tmpIsDeleted;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
          }
          // isDeleted and isActive keep three states: NULL stays null, 0 becomes false and any
          // other value becomes true.
          if (_tmp_4 == null) {
            _tmpIsDeleted = null;
          } else {
            _tmpIsDeleted = _tmp_4.intValue() != 0;
          }
          final Boolean _tmpIsActive;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
          }
          if (_tmp_5 == null) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _tmp_5.intValue() != 0;
          }
          // isOnAuthorInfo and favourite are read without a null check and become plain booleans,
          // where non-zero means true.
          final boolean _tmpIsOnAuthorInfo;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnAuthorInfo);
          _tmpIsOnAuthorInfo = _tmp_6 != 0;
          final String _tmpDownloadStatus;
          if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null;
          } else {
            _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
          }
          final Date _tmpDownloadDate;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfDownloadDate);
          }
          _tmpDownloadDate = __converters.timestampToDate(_tmp_7);
          final boolean _tmpFavourite;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfFavourite);
          _tmpFavourite = _tmp_8 != 0;
          final int _tmpReads;
          _tmpReads = _cursor.getInt(_cursorIndexOfReads);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final List<Pair<String, String>> _tmpBookMeta;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfBookMeta)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfBookMeta);
          }
          // The bookMeta text, or null, is handed to the converter to become a list of string
          // pairs.
          _tmpBookMeta = __converters.jsonToStringPairList(_tmp_9);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final String _tmpBibliography;
          if (_cursor.isNull(_cursorIndexOfBibliography)) {
            _tmpBibliography = null;
          } else {
            _tmpBibliography = _cursor.getString(_cursorIndexOfBibliography);
          }
          final int _tmpDownloads;
          _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
          final String _tmpInfo;
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
          }
          final int _tmpViews;
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
          final int _tmpReadersChoice;
          _tmpReadersChoice = _cursor.getInt(_cursorIndexOfReadersChoice);
          final Integer _tmpPrintStatus;
          if (_cursor.isNull(_cursorIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = _cursor.getInt(_cursorIndexOfPrintStatus);
          }
          final BookLinks _tmpBookLinks;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfFiles)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfFiles);
          }
          // The files column is converted into the BookLinks value that the entity holds.
          _tmpBookLinks = __converters.jsonToBookLinks(_tmp_10);
          final int _tmpFeatured;
          _tmpFeatured = _cursor.getInt(_cursorIndexOfFeatured);
          // The arguments follow BookEntity's constructor order, so they must change together with
          // the column list in the SQL above.
          _item_1 = new BookEntity(_tmpBookId,_tmpType,_tmpSource,_tmpLanguage,_tmpTitle,_tmpPublicationDate,_tmpPdfUrl,_tmpPdfPrintUrl,_tmpImageUrl,_tmpColors,_tmpPagesCount,_tmpCreationDate,_tmpUpdatedDate,_tmpIsDeleted,_tmpIsActive,_tmpIsOnAuthorInfo,_tmpDownloadStatus,_tmpDownloadDate,_tmpFavourite,_tmpReads,_tmpDescription,_tmpBookMeta,_tmpVersion,_tmpBibliography,_tmpDownloads,_tmpInfo,_tmpViews,_tmpReadersChoice,_tmpPrintStatus,_tmpBookLinks,_tmpFeatured);
          // Replaces this id's null placeholder so the search method's later get returns the built
          // book.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills _map in place for PartEntity under the same contract as the book helper, keyed by
   * part_id; keys that are not found stay null. All three search methods call it.
   */
  public final void __fetchRelationshipPartAsappBookPartEntity(
      final LongSparseArray<PartEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are fetched in chunks of 999 keys
    if (_map.size() > 999) {
      // Splits more than 999 part ids into chunks in the same way as the book helper. For example,
      // 1,000 ids give one recursive call of 999 and one of 1.
      LongSparseArray<PartEntity> _tmpInnerMap = new LongSparseArray<PartEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPartAsappBookPartEntity(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PartEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPartAsappBookPartEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the four PartEntity columns for the requested ids only.
    _stringBuilder.append("SELECT `part_id`,`book_id`,`name`,`pdf_url` FROM `PartEntity` WHERE `part_id` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If part_id is absent from the result, nothing is filled and every part stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "part_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Checks that the id was requested before building a PartEntity.
        if (_map.containsKey(_tmpKey)) {
          final PartEntity _item_1;
          final int _tmpPartId;
          // part_id is read as an int for the entity, while the map key is the long form of the
          // same column.
          _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
          final long _tmpBookId;
          _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPdfUrl;
          if (_cursor.isNull(_cursorIndexOfPdfUrl)) {
            _tmpPdfUrl = null;
          } else {
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
          }
          _item_1 = new PartEntity(_tmpPartId,_tmpBookId,_tmpName,_tmpPdfUrl);
          // Replaces the placeholder so the search methods' get calls return this part.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even if building an entity throws. The exception then reaches the
      // search method's Callable and fails the suspend call.
      _cursor.close();
    }
  }
}
