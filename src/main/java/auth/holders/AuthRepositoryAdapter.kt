/*
 * Passes both tokens, token first, to the data source's mergeUserAccount and returns that suspend
 * call's result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryAdapter(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, otherUserToken: String) = authenticationRepository.dataSource.mergeUserAccount(token, otherUserToken)
}
