/*
 * Forwards the token to the data source's deleteUserProfile and returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryCarrier(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String) = authenticationRepository.dataSource.deleteUserProfile(token)
}
