/*
 * Reads parts of a book from PartEntity through Room's coroutine helpers, each query running as a
 * Callable on the shared database. getPartsWithPages pairs each part with the ids of its pages. It
 * first gathers the part ids into a map of empty lists. loadPageIds then fills those lists,
 * batching large key sets. Finally each row is paired with its list, all inside one transaction.
 * getParts and getPageCount are single reads with no explicit transaction.
 */
package app.book.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class PartDaoImpl implements PartDao {
   /**
    * Every query runs against this database, and getPartsWithPages also begins and ends its
    * transaction on it.
    */
   public final RoomDatabase database;

   public PartDaoImpl(RoomDatabase database) {
      this.database = database;
   }

   @Override
   public Object getPartsWithPages(long bookId, Continuation<? super List<PartWithPages>> continuation) {
      // Acquired statements are released in each method's finally block once the cursor is closed.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PartEntity WHERE book_id = ?", 1);
      _statement.bindLong(1, bookId);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      // The true flag makes Room run the callable in a transaction context. The body also opens
      // its own transaction, so the part rows and the page-id lookups read the same data.
      return CoroutinesRoom.execute(this.database, true, _cancellationSignal, (Callable)(new Callable() {
         public List call() throws Exception {
            PartDaoImpl.this.database.beginTransaction();
            Cursor _cursor;
            try {
               _cursor = DBUtil.query(PartDaoImpl.this.database, _statement, true, (CancellationSignal)null);
            } catch (Throwable _t) {
               PartDaoImpl.this.database.endTransaction();
               throw _t;
            }

            List _result;
            try {
               int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
               int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
               // Maps each part id to the list of page ids that loadPageIds will fill.
               LongSparseArray<ArrayList<Long>> _collectionPages = new LongSparseArray<ArrayList<Long>>(10);

               while(_cursor.moveToNext()) {
                  long _key = _cursor.getLong(_cursorIndexOfPartId);
                  // The null check keeps one list per id, so a repeated part id does not replace a
                  // list already created.
                  if (_collectionPages.get(_key) == null) {
                     _collectionPages.put(_key, new ArrayList<Long>());
                  }
               }

               // Rewinds so the second loop starts again at the first row; without it no results
               // would be built.
               _cursor.moveToPosition(-1);
               // Must run between the two passes, because the lists it fills are the same objects
               // attached to each result below.
               loadPageIds(_collectionPages);
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PartEntity _tmpPart;
                  // The part is null only when all four columns are null; otherwise missing name
                  // or pdf_url become null fields.
                  if (_cursor.isNull(_cursorIndexOfPartId) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPdfUrl)) {
                     _tmpPart = null;
                  } else {
                     int _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
                     long _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
                     String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                     String _tmpPdfUrl = _cursor.isNull(_cursorIndexOfPdfUrl) ? null : _cursor.getString(_cursorIndexOfPdfUrl);
                     _tmpPart = new PartEntity(_tmpPartId, _tmpBookId, _tmpName, _tmpPdfUrl);
                  }

                  // Rows with the same part id share one list. The empty-list fallback guarantees
                  // pages are never null even if an id has no entry.
                  ArrayList<Long> _tmpPages = _collectionPages.get(_cursor.getLong(_cursorIndexOfPartId));
                  if (_tmpPages == null) {
                     _tmpPages = new ArrayList<Long>();
                  }
                  _result.add(new PartWithPages(_tmpPart, _tmpPages));
               }
               // Reached only when every row mapped without throwing. Otherwise endTransaction in
               // the finally block ends the transaction without marking it successful.
               PartDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               _cursor.close();
               _statement.release();
               PartDaoImpl.this.database.endTransaction();
            }

            return _result;
         }
      }), continuation);
   }

   @Override
   public Object getParts(long bookId, Continuation<? super List<PartEntity>> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PartEntity WHERE book_id = ?", 1);
      _statement.bindLong(1, bookId);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      // Plain read with no transaction; a book with no parts gives an empty list.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, (Callable)(new Callable() {

         public List call() throws Exception {
            Cursor _cursor = DBUtil.query(PartDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            List _result;
            try {
               int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
               int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
                  long _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  String _tmpPdfUrl = _cursor.isNull(_cursorIndexOfPdfUrl) ? null : _cursor.getString(_cursorIndexOfPdfUrl);
                  _result.add(new PartEntity(_tmpPartId, _tmpBookId, _tmpName, _tmpPdfUrl));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }), continuation);
   }

   @Override
   public Object getPageCount(long bookId, Continuation<? super Integer> continuation) {
      // Counts only the book's parts that have a pdf_url. For example, four parts of which one has
      // no pdf_url give 3.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(part_id) FROM PartEntity WHERE book_id = ? AND pdf_url IS NOT NULL", 1);
      _statement.bindLong(1, bookId);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, (Callable)(new Callable() {
         public Object call() throws Exception {
            Cursor _cursor = DBUtil.query(PartDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            Object _result;
            try {
               Integer count = null;
               // The count stays null when no row comes back or the value is NULL; otherwise it is
               // the first column of the first row.
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  count = _cursor.getInt(0);
               }

               _result = count;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }), continuation);
   }

   /**
    * For each key (a part id), appends the ids of pages whose part_id matches to that key's list.
    * An empty map runs no query.
    */
   public final void loadPageIds(LongSparseArray<ArrayList<Long>> map) {
      if (!map.isEmpty()) {
         // Keeps each IN list within SQLite's traditional limit of 999 bound parameters. For
         // example, 2500 keys run as recursive batches of 999, 999 and 502.
         if (map.size() > 999) {
            // Query in batches of at most 999 keys.
            LongSparseArray<ArrayList<Long>> tmpMap = new LongSparseArray<ArrayList<Long>>(999);
            int mapIndex = 0;
            int tmpIndex = 0;
            int limit = map.size();

            while(mapIndex < limit) {
               // Values are the caller's own list objects, so pages added while a batch runs land
               // in the original map's lists.
               tmpMap.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
               mapIndex++;
               tmpIndex++;
               if (tmpIndex == 999) {
                  this.loadPageIds(tmpMap);
                  tmpMap = new LongSparseArray<ArrayList<Long>>(999);
                  tmpIndex = 0;
               }
            }

            // Sends the final partial batch. When the size is an exact multiple of 999, the last
            // batch was already sent and tmpIndex is 0.
            if (tmpIndex > 0) {
               this.loadPageIds(tmpMap);
            }

         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `page_id`,`part_id` FROM `PageEntity` WHERE `part_id` IN (");
            int _inputSize_1 = map.size();
            // Adds one placeholder per key, so three keys give IN (?,?,?) and three bound
            // parameters.
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_1);
            // SQL parameter indexes start at 1, not 0.
            int _argIndex_1 = 1;

            for(int i = 0; i < map.size(); ++i) {
               long _item_1 = map.keyAt(i);
               _stmt_1.bindLong(_argIndex_1, _item_1);
               ++_argIndex_1;
            }

            Cursor _cursor = DBUtil.query(this.database, _stmt_1, false, (CancellationSignal)null);

            try {
               // If the part_id column is missing, the index is -1 and the loop is skipped,
               // leaving every list unchanged.
               int _itemKeyIndex_1 = CursorUtil.getColumnIndex(_cursor, "part_id");
               if (_itemKeyIndex_1 != -1) {
                  while(_cursor.moveToNext()) {
                     long _tmpKey_1 = _cursor.getLong(_itemKeyIndex_1);
                     // Rows whose part id is not a key in this map are ignored.
                     ArrayList<Long> _tmpRelation_1 = map.get(_tmpKey_1);
                     if (_tmpRelation_1 != null) {
                        // Column 0 is page_id, by the SELECT order; a NULL page id is added as a
                        // null entry.
                        Long pageId = _cursor.isNull(0) ? null : _cursor.getLong(0);
                        _tmpRelation_1.add(pageId);
                     }
                  }
               }
            } finally {
               _cursor.close();
            }

         }
      }
   }
}
