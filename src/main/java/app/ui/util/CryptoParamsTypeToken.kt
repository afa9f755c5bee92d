package app.ui.util

import b.e.d.z.a

/**
 * Declared as a class so that CryptoParams stays recorded as its supertype's type argument.
 */
class CryptoParamsTypeToken : a<CryptoParams>()
