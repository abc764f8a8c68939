/*
 * A throwable that carries an HTTP status code and an optional description, with equality, hashing
 * and text built from its three fields. It is created through Throwable(), so it carries no
 * Throwable message; the stack trace plays no part in equals.
 */
package http

class HTTPException(code: Int, error_description: String?) : Throwable() {

    /**
     * Because code is mutable, changing it after the exception is stored in a hash-based set or
     * map changes its hashCode.
     */
    var code: Int = code
    /**
     * This value is always the empty string, so it never tells two instances apart.
     */
    val error: String? = ""
    val error_description: String? = error_description

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HTTPException) {
            return false
        }
        if (this.code != other.code) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        return if (this.error_description == other.error_description) true else false
    }

    override fun hashCode(): Int {
        // The hash is ((code*31 + errorHash)*31 + descriptionHash), with 0 used for a null string.
        // For example, code 404 with error "" and a null description gives (12524 + 0)*31 + 0 =
        // 388244.
        val hash = Integer.hashCode(this.code) * 31
        var value = this.error
        var descriptionHash = 0
        val errorHash: Int
        if (value != null) {
            errorHash = value.hashCode()
        } else {
            errorHash = 0
        }

        val result = (hash + errorHash) * 31
        value = this.error_description
        if (value != null) {
            descriptionHash = value.hashCode()
        }

        return result + descriptionHash
    }

    /**
     * Produces text such as HTTPException(code=404, error=, error_description=null); a null
     * description prints as null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("HTTPException(code=")
        builder.append(this.code)
        builder.append(", error=")
        builder.append(this.error)
        builder.append(", error_description=")
        builder.append(this.error_description)
        builder.append(")")
        return builder.toString()
    }
}
