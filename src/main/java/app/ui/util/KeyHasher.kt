/*
 * Derives an AES key from a password and a salt, and formats bytes as uppercase hex.
 */
package app.ui.util

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class KeyHasher {
    var chars: CharArray? = null
    var bytes: ByteArray? = null
    private val hexDigits: CharArray = "0123456789ABCDEF".toCharArray()

    fun deriveKey(chars: CharArray, bytes: ByteArray): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        // PBKDF2 with HMAC-SHA256, 65536 iterations and a 256-bit output, so the AES key is 32
        // bytes.
        val spec = PBEKeySpec(chars, bytes, 65536, 256)
        val tmp = factory.generateSecret(spec)
        return SecretKeySpec(tmp.encoded, "AES")
    }

    fun toHex(bytes: ByteArray): String {
        val hexChars = StringBuilder()
        for (x in bytes) {
            // Writes the high nibble, then the low one. Byte -1 becomes int -1; "and 0xF0" gives
            // 240, "ushr 4" gives 15 ('F'), and the low nibble is also 15, so the output is "FF".
            hexChars.append(hexDigits[(x.toInt() and 0xF0) ushr 4])
            hexChars.append(hexDigits[(x.toInt() and 0x0F)])
        }
        return hexChars.toString()
    }
}
