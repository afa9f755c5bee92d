package auth.holders

import app.data.UserRepository

class AuthRepositoryOwner(val authenticationRepository: UserRepository)
