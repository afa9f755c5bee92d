/*
 * Hands both tokens, token first, to linkSocialGoogleAccount on the repository's data source and
 * returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryPort(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, accessToken: String) = authenticationRepository.dataSource.linkSocialGoogleAccount(token, accessToken)
}
