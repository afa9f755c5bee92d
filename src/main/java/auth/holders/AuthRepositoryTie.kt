/*
 * Hands both tokens, token first, to linkSocialFacebookAccount on the repository's data source and
 * returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryTie(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, accessToken: String) = authenticationRepository.dataSource.linkSocialFacebookAccount(token, accessToken)
}
