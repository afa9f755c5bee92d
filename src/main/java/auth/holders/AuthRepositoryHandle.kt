/*
 * Passes first name, last name, email and password, in that order, to the data source's
 * registerNewUser.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryHandle(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(firstName: String, lastName: String, email: String, password: String) = authenticationRepository.dataSource.registerNewUser(firstName, lastName, email, password)
}
