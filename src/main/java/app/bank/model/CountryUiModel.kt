/*
 * Serializable value holding a country's code, url, name and whether it is selected.
 */
package app.bank.model

import java.io.Serializable

data class CountryUiModel(val code: String?,
                          val url: String?,
                          val name: String?,
                          val isSelected: Boolean) : Serializable
