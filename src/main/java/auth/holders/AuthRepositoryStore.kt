package auth.holders

import app.data.UserRepository

class AuthRepositoryStore(val authenticationRepository: UserRepository)
