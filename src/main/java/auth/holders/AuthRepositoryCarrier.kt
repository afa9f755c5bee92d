package auth.holders

import app.data.UserRepository

class AuthRepositoryCarrier(val authenticationRepository: UserRepository)
