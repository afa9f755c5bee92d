/*
 * Groups six part-repository objects into one value, so callers take a single parameter and reach
 * each one by property.
 */
package app.interactions

import app.part.PartRepositoryCarrier
import app.part.PartRepositoryChecker
import app.part.PartRepositoryGuard
import app.part.PartRepositoryHolder
import app.part.PartRepositoryValidator
import app.part.PartRepositoryWrapper

/**
 * As a data class, its equality, hashCode and copy cover every listed property.
 */
data class PartInteractions(
    val getPart: PartRepositoryValidator,
    val getPartName: PartRepositoryChecker,
    val getPartUrl: PartRepositoryWrapper,
    val getPartsWithBookId: PartRepositoryCarrier,
    val getPartsByBookIdContainsUrl: PartRepositoryHolder,
    val getPartsWithPages: PartRepositoryGuard,
)
