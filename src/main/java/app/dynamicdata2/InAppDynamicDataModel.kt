/*
 * Two optional URLs, both null by default and changeable after creation.
 */
package app.dynamicdata2

data class InAppDynamicDataModel(
    var moreInfoUrl: String? = null,
    var featureImageUrl: String? = null
)
