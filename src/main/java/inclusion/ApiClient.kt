/*
 * Wraps an ApiInterface instance, exposing it as the api property.
 */
package inclusion

import com.pelnenex.api.v1.ApiInterface

class ApiClient(val api: ApiInterface)
