package legacy

import com.pelnenex.api.v1.ApiInterface

/** The API v1 client as the DI root hands it to CoreService (its configuration side). */
class LegacyApiRepository(val api: ApiInterface)
