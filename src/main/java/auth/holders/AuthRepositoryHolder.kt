package auth.holders

import app.data.UserRepository

/**
 * Holds the UserRepository passed in. As a val, it cannot be reassigned after construction.
 */
class AuthRepositoryHolder(val authenticationRepository: UserRepository) {
    suspend operator fun invoke(token: String, firstName: String, lastName: String, password: String) =
        // AuthenticationDataSource sends its 2nd argument last: api(token, firstName, lastName, password).
        authenticationRepository.dataSource.changeUserPassword(token, password, firstName, lastName)
}
