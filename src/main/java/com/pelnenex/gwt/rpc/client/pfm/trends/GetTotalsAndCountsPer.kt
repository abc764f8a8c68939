/*
 * Lists the values that GetTotalsAndCountsAction accepts in its per field.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

enum class GetTotalsAndCountsPer {

  Month,

  Category,

  Label

}
