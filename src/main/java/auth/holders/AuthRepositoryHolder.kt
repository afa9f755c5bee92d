package auth.holders

import app.data.UserRepository

/**
 * Holds the UserRepository passed in. As a val, it cannot be reassigned after construction.
 */
class AuthRepositoryHolder(val authenticationRepository: UserRepository)
