/*
 * Wraps the API interface that the category functions send their actions through.
 */
package app.category

import com.pelnenex.api.v1.ApiInterface

class RemoteRepository(val api: ApiInterface)
