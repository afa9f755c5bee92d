/*
 * Exposes the BannersRepository passed at construction as a read-only property.
 */
package app.banner

import app.data.BannersRepository

class BannersRepositoryHolder(val bannersRepository: BannersRepository) {
}
