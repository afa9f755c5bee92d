package auth.holders

import app.data.UserRepository

class AuthRepositoryAdapter(val authenticationRepository: UserRepository)
