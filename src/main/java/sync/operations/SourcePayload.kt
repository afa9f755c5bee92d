/*
 * Wraps a single source field, which falls back to "app" when no value is given.
 */
package sync.operations

data class SourcePayload(
    val source: String = "app"
)
