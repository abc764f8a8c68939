package app.peltatix

/**
 * State of the App to App feature.
 *
 * @param officialAppsPackagesNames package names of the official applications
 * @param fileExists whether the App to App file exists
 */
class AppToAppState(
    officialAppsPackagesNames: ArrayList<*>?,
    val fileExists: Boolean
) {
    /**
     * This holds the same ArrayList that was passed in, exposed as a read-only List. It is not
     * copied, so later changes by the caller show through here.
     */
    val officialAppsPackagesNames: List<*>? = officialAppsPackagesNames

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppToAppState) return false

        // List equality compares elements, so separate lists with the same package names compare
        // equal.
        if (officialAppsPackagesNames != other.officialAppsPackagesNames) return false
        if (fileExists != other.fileExists) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileExists.hashCode()
        result = 31 * result + (officialAppsPackagesNames?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppToAppState(fileExists=$fileExists, officialAppsPackagesNames=$officialAppsPackagesNames)"
    }
}
