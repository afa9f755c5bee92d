/*
 * Holds one UserDataSyncDataSource, fixed at construction, in a read-only property.
 */
package app.data

class UserDataSyncDataSourceHolder(val userDataSyncDataSource: UserDataSyncDataSource)
