package app.transactions3

import com.pelnenex.data.shared.client.PelnenexDate

import java.io.Serializable

/**
 * Java serialization throws unless PelnenexDate is also Serializable; either bound may be null.
 */
data class DatesRange (
    var startDate: PelnenexDate?,
    var endDate: PelnenexDate?,
    var displayName: String?
): Serializable
