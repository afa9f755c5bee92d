/*
 * Takes a PageDataSourceHolder only as a constructor parameter and does not keep it as a property.
 */
package app.page

import app.data.PageDataSourceHolder

class PageRepositoryWrapper(pageRepository: PageDataSourceHolder)
