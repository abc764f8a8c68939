/*
 * Identifies a list entry by id; its title may be changed in place.
 */
package zaldelin

data class ZaldeLinItem(val id: String, var title: String)
