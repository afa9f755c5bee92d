/*
 * Mutable sync operation that keeps its payload as a nullable String instead of a typed nested
 * object like the other envelopes. Its hand-written toString, hashCode and equals each cover all
 * five fields, as a data class would.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

class SyncOperations {

    /**
     * lateinit: until Gson or a caller sets action and objectType, reading them throws, and so do
     * toString, hashCode and equals, which all read both.
     */
    @SerializedName("action")
    lateinit var action: String

    @SerializedName("object_type")
    lateinit var objectType: String

    @SerializedName("object_id")
    var objectId: Long = 0

    @SerializedName("payload")
    var payload: String? = null

    @SerializedName("committed_at")
    var committedAt: Long = 0

    override fun toString(): String {
        return "SyncOperations(action=$action, objectType=$objectType, objectId=$objectId, payload=$payload, committedAt=$committedAt)"
    }

    /**
     * Folds the fields with the usual 31 multiplier; a null payload adds 0, matching equals, which
     * treats two null payloads as equal.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + objectType.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + committedAt.hashCode()
        return result
    }

    /**
     * Type check uses "is", so a subclass instance can compare equal to a SyncOperations.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncOperations) return false

        if (action != other.action) return false
        if (objectType != other.objectType) return false
        if (objectId != other.objectId) return false
        if (payload != other.payload) return false
        if (committedAt != other.committedAt) return false

        return true
    }
}
