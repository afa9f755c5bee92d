package auth.holders

import app.data.UserRepository

class AuthRepositoryRef(val authenticationRepository: UserRepository)
