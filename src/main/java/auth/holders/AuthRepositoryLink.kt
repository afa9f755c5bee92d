/*
 * Forwards the token to getUserSocialAccount on the data source and returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryLink(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String) = authenticationRepository.dataSource.getUserSocialAccount(token)
}
