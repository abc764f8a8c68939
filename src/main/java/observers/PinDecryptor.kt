/*
 * Decrypts a PIN kept in shared preferences as four parts: a character-shifted Base64 AES key, IV
 * and ciphertext, then a shifted MD5 hex digest. The three separators between the parts are stored
 * under the keys "<prefKey>_SEP1" to "_SEP3". decrypt takes a four-digit shift string, or falls
 * back to a default one held in preferences or secure storage, creating and saving a random one
 * when none exists. The fourth digit unshifts the digest, which must equal the MD5 of the shifts;
 * the first three digits unshift the key, IV and ciphertext before Base64 decoding and AES/CFB8
 * decryption. preferences must be assigned before decrypt or keys is used.
 */
package observers

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import logging.AppLogger
import de.adorsys.android.securestoragelibrary.KeystoreTool
import de.adorsys.android.securestoragelibrary.SecurePreferences
import de.adorsys.android.securestoragelibrary.SecureStorageException
import de.adorsys.android.securestoragelibrary.SecureStorageProvider
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Restores a PIN stored in shared preferences as shifted key, IV and ciphertext parts
 * split by separators, checks the shifts against the stored MD5 digest and decrypts it with AES.
 */
class PinDecryptor {
    /**
     * Throws when a separator is missing, the digest check fails or decryption fails; otherwise
     * returns the plain PIN.
     */
    fun decrypt(prefKey: String, shifts: String): String {
        var shifts = shifts
        val log = AppLogger
        log.setTag("cryptopin")
        log.info("decrypt----------------------------\nprefKey : $prefKey")
        val sep1 = preferences.getString("${prefKey}_SEP1", "") ?: ""
        val sep2 = preferences.getString("${prefKey}_SEP2", "") ?: ""
        val sep3 = preferences.getString("${prefKey}_SEP3", "") ?: ""
        val separators: Array<String> = arrayOf(sep1, sep2, sep3)
        if (TextUtils.isEmpty(sep1) || TextUtils.isEmpty(sep2) || TextUtils.isEmpty(sep3)) {
            log.setTag("cryptopin")
            log.error("Can't restore every separators")
            throw Exception("Incorrect separators")
        }
        val pinToDecrypt = preferences.getString(prefKey, "") ?: ""
        // indexOf gives -1 for a separator that is not in the stored value, and the substring
        // calls below then throw.
        val sepPosition1: Int = pinToDecrypt.indexOf(separators[0])
        val sepPosition2: Int = pinToDecrypt.indexOf(separators[1])
        val sepPosition3: Int = pinToDecrypt.indexOf(separators[2])
        // A shift string shorter than four characters is replaced by the default shift.
        if (TextUtils.isEmpty(shifts) || shifts.length < 4) {
            // The plain Base64 copy under DEFAULT_SHIFT2 is written only when saving to secure
            // storage failed, and it is read first.
            if (preferences.contains("DEFAULT_SHIFT2")) {
                val encoded: String? = preferences.getString("DEFAULT_SHIFT2", "")
                if (encoded != null) {
                    val data: ByteArray = Base64.decode(encoded.toByteArray(), Base64.DEFAULT)
                    shifts = String(data)
                } else {
                    shifts = ""
                }
            } else {
                // Otherwise the Keystore-encrypted DEFAULT_SHIFT is read from the
                // "SecurePreferences" file, and a decryption error leaves the shifts empty.
                val encoded: String? = (SecureStorageProvider.context.get() as Context).getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE)
                    .getString("DEFAULT_SHIFT", null)
                try {
                    shifts = if (!TextUtils.isEmpty(encoded)) {
                        KeystoreTool.decryptMessage(encoded)
                    } else {
                        ""
                    }
                } catch (ignored: SecureStorageException) {
                    shifts = ""
                }
            }
            if (shifts.isEmpty()) {
                // nextInt(9999) gives 0 to 9998, zero-padded to four digits, so 42 becomes "0042".
                shifts = String.format("%04d", SecureRandom().nextInt(9999))
                try {
                    SecurePreferences.setValue("DEFAULT_SHIFT", shifts)
                } catch (ignored: SecureStorageException) {
                    val data: ByteArray = shifts.toByteArray()
                    val base64 = Base64.encodeToString(data, Base64.DEFAULT)
                    preferences.edit().putString("DEFAULT_SHIFT2", base64).apply()
                }
            }
        }
        // The last part holds the shifted MD5 hex digest of the shifts
        val digestShift: String = pinToDecrypt.substring(sepPosition3 + separators[2].length)
        // For a digit character getNumericValue gives its value, so '7' becomes -7, which undoes a
        // shift of +7.
        val shifts3 = -Character.getNumericValue(shifts[3])
        val efficientShift: String = shiftChars(shifts3, digestShift)
        val md5 = MessageDigest.getInstance("MD5")
        md5.reset()
        val bytes: ByteArray = shifts.toByteArray()
        md5.update(bytes)
        val digest = md5.digest()
        val hexString = StringBuilder(digest.size shl 1)
        for (b in digest) {
            // Each byte becomes two lowercase hex digits, high nibble first, so 0x3A gives "3a".
            hexString.append(Character.forDigit(b.toInt() and 0xF0 shr 4, 16))
                .append(Character.forDigit(b.toInt() and 0x0F, 16))
        }
        val result = hexString.toString()
        // The digest is checked before any key or ciphertext is decoded.
        if (efficientShift != result) {
            throw Exception("incorrect shift")
        }
        // The key runs from the start up to the first separator and is unshifted by the first
        // digit.
        val retrievedKey = pinToDecrypt.substring(0, sepPosition1)
        val keyShift = -Character.getNumericValue(shifts[0])
        val efficientKey = shiftChars(keyShift, retrievedKey)
        var decodedData: ByteArray = Base64.decode(efficientKey, Base64.DEFAULT)
        var secretKeySpec: SecretKeySpec = SecretKeySpec(decodedData, "AES")
        // The IV lies between the first and second separators and is unshifted by the second
        // digit.
        val retrievedIv = pinToDecrypt.substring(sepPosition1 + separators[0].length, sepPosition2)
        val ivShift = -Character.getNumericValue(shifts[1])
        val efficientIV: String = shiftChars(ivShift, retrievedIv)
        decodedData = Base64.decode(efficientIV, Base64.DEFAULT)
        var IvParameterSpec: IvParameterSpec = IvParameterSpec(decodedData)
        // The ciphertext lies between the second and third separators and is unshifted by the
        // third digit.
        val encryptedResult = pinToDecrypt.substring(sepPosition2 + separators[1].length, sepPosition3)
        val encryptedShift = -Character.getNumericValue(shifts[2])
        val efficientPin: String = shiftChars(encryptedShift, encryptedResult)
        val pinBytes: ByteArray = Base64.decode(efficientPin, Base64.DEFAULT)
        var cipher: Cipher = Cipher.getInstance("AES/CFB8/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec)
        val pinDecrypt: ByteArray? = cipher.doFinal(pinBytes)
        if (pinDecrypt == null) {
            throw Exception("Decrypt failed")
        }
        val correctPin = String(pinDecrypt)
        log.setTag("cryptopin")
        log.info("result : ***")
        return correctPin
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /** The keys the preferences hold. */
    val keys: Set<String>
        get() = preferences.all.keys

    companion object {
        // Shifts every character of the string by the given amount
        fun shiftChars(shift: Int, stringToThrotle: String): String {
            var efficientShift = ""
            for (i in 0 until stringToThrotle.length) {
                // Char plus Int gives the Char at that code offset, so shiftChars(-2, "ce")
                // returns "ac".
                efficientShift += stringToThrotle.get(i) + shift
            }
            return efficientShift
        }
    }
}
