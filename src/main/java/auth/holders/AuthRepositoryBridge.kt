package auth.holders

import app.data.UserRepository

class AuthRepositoryBridge(val authenticationRepository: UserRepository)
