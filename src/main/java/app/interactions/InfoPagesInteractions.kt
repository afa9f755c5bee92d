/*
 * Pairs two info-page holders into one immutable value passed as a unit.
 */
package app.interactions

import app.infopages.InfoPagesDataSourceHolder
import app.infopages.InfoPagesRepositoryHolder

data class InfoPagesInteractions(
    val getInfoPage: InfoPagesDataSourceHolder,
    val getFaqPage: InfoPagesRepositoryHolder
)
