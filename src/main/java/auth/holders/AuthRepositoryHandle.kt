package auth.holders

import app.data.UserRepository

class AuthRepositoryHandle(val authenticationRepository: UserRepository)
