package auth.holders

import app.data.UserRepository

class AuthRepositoryConnector(val authenticationRepository: UserRepository)
