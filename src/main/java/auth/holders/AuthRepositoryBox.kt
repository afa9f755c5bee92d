/*
 * Forwards the token to the data source's getUser and returns that call's result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryBox(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String) = authenticationRepository.dataSource.getUser(token)
}
