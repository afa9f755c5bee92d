/*
 * Writes one MetaEntity, suspending the caller and returning a Long.
 */
package app.cache.meta

interface MetaInserter {
  suspend fun insertMeta(metaEntity: MetaEntity): Long
}
