package auth.holders

import app.data.UserRepository

class AuthRepositoryTie(val authenticationRepository: UserRepository)
