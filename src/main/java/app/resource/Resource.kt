package app.resource

/**
 * Holds the result of an operation on a [resource], with its status and an optional message.
 */
data class Resource(
    val resource: Any?,
    val status: AuthorizeDeviceState,
    val message: String?
) {

    /**
     * Prints in data-class form, with null fields shown as null, e.g. Resource(resource=x,
     * status=y, message=null).
     */
    override fun toString(): String {
        return StringBuilder()
            .append("Resource(resource=")
            .append(resource)
            .append(", status=")
            .append(status)
            .append(", message=")
            .append(message)
            .append(")")
            .toString()
    }
}
