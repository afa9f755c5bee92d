package auth.holders

import app.data.UserRepository

class AuthRepositoryLink(val authenticationRepository: UserRepository)
