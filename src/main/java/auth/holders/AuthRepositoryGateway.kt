/*
 * Forwards token and accountId to removeSocialAccountLinked on the repository's data source and
 * returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryGateway(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, accountId: Long) = authenticationRepository.dataSource.removeSocialAccountLinked(token, accountId)
}
