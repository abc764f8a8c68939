/*
 * Holds the values for one connection row, with a tag fixed at 0. Two items count as equal when
 * all five fields match, even if they are separate objects, and hashCode mixes the same fields so
 * equal items hash alike.
 */
package app.connections

class ConnectionItem(
        override val id: String?,
        val name: String?,
        val owner: String?,
        val logoUrl: String?,
        val synchroStatus: String?
) : ListItem {
    /**
     * Every connection returns the same tag, 0.
     */
    override val tag: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (owner != other.owner) return false
        if (logoUrl != other.logoUrl) return false
        if (synchroStatus != other.synchroStatus) return false

        return true
    }

    /**
     * A null field adds 0, and each step multiplies by 31 before adding the next field, so field
     * order affects the result.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (synchroStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginProcessAttachToConnectionItem(id=$id, name=$name, owner=$owner, logoUrl=$logoUrl, synchroStatus=$synchroStatus)"
    }

}
