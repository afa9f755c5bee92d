/*
 * Writes MetaEntity rows with one prepared insert that binds the entity's seven fields in column
 * order. insertMeta runs that insert inside database.inTransaction and returns the Long that
 * insertAndReturnId gives back.
 */
package app.cache.meta

import androidx.room.RoomDatabase
import app.book.dao.bindAll
import app.book.dao.inTransaction
import app.book.dao.insertion

/** MetaInserter over the schema's MetaEntity table (written in the shape of the generated DAOs). */
class MetaDaoImpl(private val database: RoomDatabase) : MetaInserter {
    /**
     * nullif turns an id of 0 into NULL. Under OR REPLACE, a row whose key clashes with an
     * existing one replaces it rather than failing.
     */
    private val metaInsertionAdapter = insertion<MetaEntity>(database,
        "INSERT OR REPLACE INTO `MetaEntity` (`meta_id`,`current_page`,`from`,`lastPage`,`perPage`,`to`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    ) { s, m -> s.bindAll(m.id, m.currentPage, m.from, m.lastPage, m.perPage, m.to, m.total) }

    override suspend fun insertMeta(metaEntity: MetaEntity): Long =
        database.inTransaction { metaInsertionAdapter.insertAndReturnId(metaEntity) }
}
