/*
 * A Gson TypeToken that captures the CryptoParams type for deserialization.
 */
package app.ui.util

import com.google.gson.reflect.TypeToken

class CryptoParamsTypeToken : TypeToken<CryptoParams>()
