package app.resource

/**
 * Holds the result of an operation, its [data], with its status and an optional message.
 */
data class Resource<T>(
    val data: T?,
    val status: AuthorizeDeviceState,
    val message: String?
) {

    /**
     * Prints in data-class form, with null fields shown as null, e.g. Resource(data=x,
     * status=y, message=null).
     */
    override fun toString(): String {
        return StringBuilder()
            .append("Resource(data=")
            .append(data)
            .append(", status=")
            .append(status)
            .append(", message=")
            .append(message)
            .append(")")
            .toString()
    }
}
