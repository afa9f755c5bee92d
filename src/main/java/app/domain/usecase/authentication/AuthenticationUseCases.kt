/*
 * Names the authentication use cases after the holder classes in auth.holders; each name is an
 * alias and not a new type.
 */
package app.domain.usecase.authentication

// The authentication use cases that AuthenticationInteractions names are the holders in auth.holders
// (app.di.BookDetailUseCaseDefinition builds AuthenticationInteractions from them in this order).
typealias GetUserLogin = auth.holders.AuthRepositoryRef
/**
 * An alias adds no type, so an AuthRepositoryHandle value is a RegisterNewUser and the two names
 * can be swapped freely. Pointing a line at another holder changes the type behind every use of
 * that name.
 */
typealias RegisterNewUser = auth.holders.AuthRepositoryHandle
typealias GetUser = auth.holders.AuthRepositoryBox
typealias RequestPasswordResetCode = auth.holders.AuthRepositoryConnector
typealias ResetPassword = auth.holders.AuthRepositoryBridge
typealias SignInWithGoogle = auth.holders.AuthRepositoryKeeper
typealias SignInWithFacebook = auth.holders.AuthRepositoryStore
typealias UpdateUserProfile = auth.holders.AuthRepositoryOwner
typealias ChangeUserPassword = auth.holders.AuthRepositoryHolder
typealias DeleteUserProfile = auth.holders.AuthRepositoryCarrier
typealias MergeUserAccount = auth.holders.AuthRepositoryAdapter
typealias GetUserSocialAccount = auth.holders.AuthRepositoryLink
typealias RemoveSocialAccountLinked = auth.holders.AuthRepositoryGateway
typealias LinkSocialFacebookAccount = auth.holders.AuthRepositoryTie
typealias LinkSocialGoogleAccount = auth.holders.AuthRepositoryPort
