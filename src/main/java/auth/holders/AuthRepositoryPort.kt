package auth.holders

import app.data.UserRepository

class AuthRepositoryPort(val authenticationRepository: UserRepository)
