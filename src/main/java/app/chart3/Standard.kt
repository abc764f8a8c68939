package app.chart3

/**
 * Entry holding the model that is shown when a chart has no data.
 */
data class Standard(val noDataEntryModel: NoDataEntryModel) : ListenerNotifier()
