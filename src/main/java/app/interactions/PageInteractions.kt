/*
 * Bundles five page repository objects into one immutable value, so a caller looks up a page
 * number, a part name or page data through a single argument.
 */
package app.interactions

import app.page.PageRepositoryCounter
import app.page.PageRepositoryHolder
import app.page.PageRepositoryTextLoader
import app.page.PageRepositoryValidator
import app.page.PageRepositoryWrapper

data class PageInteractions(
    val getPageNumberById: PageRepositoryWrapper,
    val getLastPageInPart: PageRepositoryValidator,
    val getPartNameById: PageRepositoryTextLoader,
    val getBookPageData: PageRepositoryHolder,
    val getPageServierId: PageRepositoryCounter,
)
