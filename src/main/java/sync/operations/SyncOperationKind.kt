/*
 * Holds two kinds in declaration order, so SYNC has ordinal 0 and UPDATE has ordinal 1.
 */
package sync.operations

enum class SyncOperationKind {
    SYNC,
    UPDATE
}
