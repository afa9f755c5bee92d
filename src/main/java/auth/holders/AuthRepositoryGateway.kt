package auth.holders

import app.data.UserRepository

class AuthRepositoryGateway(val authenticationRepository: UserRepository)
