/*
 * Opens the app's Room database encrypted with SQLCipher. The key is random, and it is wrapped
 * with AES under a key that KeyHasher derives from a passcode and a salt. The key material lives
 * on the KeyHasher from the scope. If its chars are already set, they are reused; otherwise the
 * wrapped key is unwrapped from the "database" shared preferences, or a new key is generated,
 * wrapped and stored there. The chars value, toHex of the raw bytes, is what SQLCipher finally
 * receives as the passphrase.
 */
package app.di

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.room.Room
import app.ui.util.CryptoParams
import app.ui.util.KeyHasher
import app.ui.util.getAppContext
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import my.gardatra.grandlibrary.app.util.EncryptedDatabase
import my.gardatra.grandlibrary.data.room.GrandDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

object DatabaseDefinition : (Scope, ParametersHolder) -> GrandDatabase {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): GrandDatabase {
        val c = getAppContext(scope)
        val keys = scope.get<KeyHasher>()
        val roomBuilder = Room.databaseBuilder(c, GrandDatabase::class.java, "library-app-db")
        val passcode = "3kWbNk`5{rLPHT4|R<L6`".toCharArray()
        // A key already held by KeyHasher skips preferences and all crypto work, so later builds
        // in the same process reuse it.
        if (keys.chars == null) {
            var prefs = c.getSharedPreferences("database", Context.MODE_PRIVATE)
            var json = prefs.getString("key", null);
            var value: CryptoParams? = null
            // A missing, blank or malformed entry leaves value null, which makes the branch below
            // generate and save a fresh key.
            if (!json.isNullOrBlank()) {
                try {
                    var type = object : TypeToken<CryptoParams>() {}.type
                    value = Gson().fromJson<CryptoParams>(json, type);
                } catch (ex: JsonParseException) {
                    // invalid structure
                    value = null
                }
            }

            if (value == null) {
                // Generate a 256-bit random key as raw bytes
                val rawKey = ByteArray(32)
                if (Build.VERSION.SDK_INT >= 26) {
                    SecureRandom.getInstanceStrong().nextBytes(rawKey)
                } else {
                    SecureRandom().nextBytes(rawKey)
                }
                // The raw bytes are the ones wrapped and stored below, while chars holds their hex
                // form and is what the database is opened with.
                keys.bytes = rawKey
                val rawByteKey = keys.bytes

                keys.chars = keys.toHex(rawKey).toCharArray()

                // A fresh 8-byte salt is saved with each generated key, so deriveKey can rebuild
                // the same wrapping key on later launches.
                val saltBytes = ByteArray(8)
                if (Build.VERSION.SDK_INT >= 26) {
                    SecureRandom.getInstanceStrong().nextBytes(saltBytes)
                } else {
                    SecureRandom().nextBytes(saltBytes)
                }


                val key = keys.deriveKey(passcode, saltBytes)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, key)
                }
                // The cipher picks the IV itself at init, so it has to be read back and saved, or
                // the wrapped key could not be decrypted later.
                val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
                val ciphertext = cipher.doFinal(rawByteKey)

                val ivStr = Base64.encodeToString(iv, Base64.DEFAULT)
                val encryptedKeyStr = Base64.encodeToString(ciphertext, Base64.DEFAULT)
                val saltStr = Base64.encodeToString(saltBytes, Base64.DEFAULT)

                val cp = CryptoParams(iv = ivStr, key = encryptedKeyStr, salt = saltStr)
                json = Gson().toJson(cp);
                // Salt, IV and wrapped key are stored together as Base64 text in one JSON object,
                // and decryption needs all three exactly as saved.
                prefs.edit().putString("key", json).apply()
            } else {
                // This reverses the save path: the same passcode and saved salt give the same
                // wrapping key, and the saved IV decrypts the stored bytes back into the original
                // key.
                val wrappedKeyBytes = Base64.decode(value.key, Base64.DEFAULT)
                val ivBytes = Base64.decode(value.iv, Base64.DEFAULT)
                val saltBytes = Base64.decode(value.salt, Base64.DEFAULT)
                val key = keys.deriveKey(passcode, saltBytes)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivBytes))
                }
                // If the data is corrupted or the derived key is wrong, doFinal usually fails with
                // a padding exception, which is not caught here and leaves this definition
                // unresolved.
                val decryptedKey = cipher.doFinal(wrappedKeyBytes)
                keys.bytes = decryptedKey
                keys.chars = keys.toHex(decryptedKey).toCharArray()
            }

        }
        // Both branches above set chars, so this throw only guards against chars still being null
        // after them.
        val charArray = keys.chars ?: throw IllegalStateException("Failed to decrypt database key")
        val factory = SupportFactory(SQLiteDatabase.getBytes(charArray))
        roomBuilder.openHelperFactory(factory);
        // Room applies EncryptedDatabase.migrations when the stored schema version is older than
        // GrandDatabase's.
        return roomBuilder.addMigrations(*EncryptedDatabase.migrations)
            .build();
    }

}
