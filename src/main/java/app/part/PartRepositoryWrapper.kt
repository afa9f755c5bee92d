/*
 * Takes a PartDataSourceHolder only as a constructor parameter and does not keep it as a property.
 */
package app.part

import app.data.PartDataSourceHolder

class PartRepositoryWrapper(partRepository: PartDataSourceHolder)
