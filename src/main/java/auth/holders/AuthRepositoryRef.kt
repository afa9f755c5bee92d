/*
 * Passes email and password to the data source's getUserLogin and returns that suspend call's
 * result.
 */
package auth.holders

import app.data.UserRepository

class AuthRepositoryRef(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(email: String, password: String) = authenticationRepository.dataSource.getUserLogin(email, password)
}
