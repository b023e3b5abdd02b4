/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the digest as hex.
 */
package crypto

import java.security.MessageDigest

object Md5Signer {
    //MD5，32位小写十六进制
    fun signByMd5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
