/*
 * Exposes the user data source as a property and adds no behaviour.
 */
package app.data

class UserRepository(val dataSource: UserDataSource) {
}
