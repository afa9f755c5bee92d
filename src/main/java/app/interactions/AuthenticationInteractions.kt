/*
 * Groups the fifteen authentication use cases into one immutable value, so a single constructor
 * argument can carry every account action: login, registration, password reset, profile changes,
 * deletion, merging and social account linking.
 */
package app.interactions

/**
 * As a data class, equality, hashCode, toString and copy are generated from all fifteen
 * properties, so two instances are equal only when every held use case compares equal.
 */
data class AuthenticationInteractions(
    val getUserLogin: app.domain.usecase.authentication.GetUserLogin,
    val registerNewUser: app.domain.usecase.authentication.RegisterNewUser,
    val getUser: app.domain.usecase.authentication.GetUser,
    val requestPasswordResetCode: app.domain.usecase.authentication.RequestPasswordResetCode,
    val resetPassword: app.domain.usecase.authentication.ResetPassword,
    val sinInWithGoogle: app.domain.usecase.authentication.SignInWithGoogle,
    val sinInWithFacebook: app.domain.usecase.authentication.SignInWithFacebook,
    val updateUserProfile: app.domain.usecase.authentication.UpdateUserProfile,
    val changeUserPassword: app.domain.usecase.authentication.ChangeUserPassword,
    val deleteUserProfile: app.domain.usecase.authentication.DeleteUserProfile,
    val mergeUserAccount: app.domain.usecase.authentication.MergeUserAccount,
    val getUserSocialAccount: app.domain.usecase.authentication.GetUserSocialAccount,
    val removeSocialAccountLinked: app.domain.usecase.authentication.RemoveSocialAccountLinked,
    val linkSocialFacebookAccount: app.domain.usecase.authentication.LinkSocialFacebookAccount,
    val linkSocialGoogleAccount: app.domain.usecase.authentication.LinkSocialGoogleAccount
)
