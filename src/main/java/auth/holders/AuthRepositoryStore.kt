/*
 * Forwards the token to the data source's sinInWithFacebook and returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryStore(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String) = authenticationRepository.dataSource.sinInWithFacebook(token)
}
