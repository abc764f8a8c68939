/*
 * Value type pairing an id with display text; toString prints it as, for example,
 * SelectorItem(id=a, text=Apple).
 */
package app.ui.selector

public data class SelectorItem(val id:String,
                               val text:String) {
    override public fun toString(): String {
        val sb = StringBuilder()
        sb.append("SelectorItem(id=")
        sb.append(id)
        sb.append(", text=")
        sb.append(text)
        sb.append(")")
        return sb.toString()
    }}
