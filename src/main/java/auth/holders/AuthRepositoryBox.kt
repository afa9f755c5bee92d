package auth.holders

import app.data.UserRepository

class AuthRepositoryBox(val authenticationRepository: UserRepository)
