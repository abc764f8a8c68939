/*
 * Holds the outcome of one login as a value, with the status string, an optional description and a
 * success flag.
 */
package app.login

class LoginResult (val oneStatus: String, val status: String?, val isSuccess: Boolean) : BaseAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult) return false

        // Equality compares all three fields, so two results match only when success, oneStatus
        // and status are all the same.
        if (isSuccess != other.isSuccess) return false
        if (oneStatus != other.oneStatus) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same fields as equals and counts a null status as 0.
        var result = isSuccess.hashCode()
        result = 31 * result + oneStatus.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Login(success=$isSuccess, oneStatus=$oneStatus, status=$status)"
    }

}
