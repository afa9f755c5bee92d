/*
 * Names the three object types a sync entry can target, each spelled in lowercase.
 */
package sync.operations

enum class SyncObjectType { book, collection, author }
