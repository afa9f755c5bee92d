/*
 * Forwards the email to the data source's requestPasswordResetCode and returns its result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryConnector(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(email: String) = authenticationRepository.dataSource.requestPasswordResetCode(email)
}
