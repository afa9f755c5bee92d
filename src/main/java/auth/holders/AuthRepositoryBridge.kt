/*
 * Passes the code and the new password straight to the data source's resetPassword.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryBridge(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(code: String, password: String) = authenticationRepository.dataSource.resetPassword(code, password)
}
