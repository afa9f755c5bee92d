/*
 * Passes token, first name, last name and email, in the same order, to the data source's
 * updateUserProfile.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryOwner(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, firstName: String, lastName: String, email: String) = authenticationRepository.dataSource.updateUserProfile(token, firstName, lastName, email)
}
