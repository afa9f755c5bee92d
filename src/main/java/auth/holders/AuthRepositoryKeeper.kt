package auth.holders

import app.data.UserRepository

class AuthRepositoryKeeper(val authenticationRepository: UserRepository)
