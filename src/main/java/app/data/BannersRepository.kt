/*
 * Wraps a banner source and exposes it unchanged as dataSource.
 */
package app.data

class BannersRepository(bannersDataSource: BannersDataSource) {

     val dataSource = bannersDataSource
}
