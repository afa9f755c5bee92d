/*
 * Turns the rows of a limit/offset paged query into PageWithPart items, each pairing a page with a
 * part. Each call reads the cursor twice. The first pass gathers the distinct part ids, and the
 * map is handed to database.this$0.private_loadParts. The second pass builds each page and looks
 * up its part in that map. The rewind between passes is what lets the same cursor be read again.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.data.entity.page.PageEntity;
import app.data.entity.page.PageWithPart;

import java.util.ArrayList;
import java.util.List;

public class PageRowMapper extends LimitOffsetDataSource<PageWithPart> {

    public final DatabaseImpl database;


    public PageRowMapper(DatabaseImpl database,
                         RoomDatabase db,
                         RoomSQLiteQuery query,
                         boolean inTransaction, boolean registerObserverImmediately, String... tableNames) {
        super(db, query, inTransaction, registerObserverImmediately, tableNames);
        this.database = database;
    }

    @Override
    public List<PageWithPart> convertRows(Cursor _cursor) {
        // Columns are found by name, and a missing one throws, so the query must return all nine
        // page columns.
        int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
        int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
        int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
        int _cursorIndexOfPageIdBook = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id_book");
        int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
        int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
        int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
        int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
        // Keys are part ids and values start as null. A repeated id collapses to one key, so ten
        // pages in the same part add only one entry.
        final LongSparseArray<PartEntity> _collectionPart = new LongSparseArray<PartEntity>(10);
        while (_cursor.moveToNext()) {
            _collectionPart.put(_cursor.getLong(_cursorIndexOfPartId)  , null);
        }
        // Rewinds to before the first row so the second loop sees every row again. Without it,
        // moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // This runs before the second pass, which reads parts from this map by key. An id left
        // without a value yields a null part.
        database.this$0.private_loadParts(_collectionPart);
        final List<PageWithPart> _result = new ArrayList<PageWithPart>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final PageWithPart _item;
            final PageEntity _tmpPage;
            // The page is null only when all nine columns are null. A single non-null column is
            // enough to build it.
            if (!(_cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfPartId) && _cursor.isNull(_cursorIndexOfPageIdBook) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfSearchContent) && _cursor.isNull(_cursorIndexOfSeal))) {
                final long _tmpPageId;
                _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
                final long _tmpBookId;
                _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
                final int _tmpPartId;
                _tmpPartId = _cursor.getInt(_cursorIndexOfPartId);
                final long _tmpPage_id_book;
                _tmpPage_id_book = _cursor.getLong(_cursorIndexOfPageIdBook);
                final int _tmpPage_number;
                _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
                final boolean _tmpBookmarked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
                // The flag is stored as an integer, and any non-zero value counts as bookmarked: 1
                // gives true, 0 gives false.
                _tmpBookmarked = _tmp != 0;
                final String _tmpContent;
                // SQL NULL in a text column becomes a Java null rather than an empty string.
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
                _tmpPage = new PageEntity(_tmpPageId, _tmpBookId, _tmpPartId, _tmpPage_id_book, _tmpPage_number, _tmpBookmarked, _tmpContent, _tmpSearchContent, _tmpSeal);
            } else {
                _tmpPage = null;
            }
            final PartEntity _tmpPart;
            // The part id is read as a long for the lookup, though the page itself stores it as an
            // int.
            final Long _tmpKey = _cursor.getLong(_cursorIndexOfPartId);
            _tmpPart = _collectionPart.get(_tmpKey);
            // Items keep the cursor's row order, one item per row.
            _item = new PageWithPart(_tmpPage, _tmpPart);
            _result.add(_item);
        }
        return _result;
    }
}
