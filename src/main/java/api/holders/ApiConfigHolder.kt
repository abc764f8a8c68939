/*
 * Holds an ApiConfig as a single read-only property.
 */
package api.holders

import com.pelnenex.api.v2.core.ApiConfig

class ApiConfigHolder(val apiConfig: ApiConfig)
