/*
 * Forwards the token to the data source's sinInWithGoogle and returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryKeeper(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String) = authenticationRepository.dataSource.sinInWithGoogle(token)
}
