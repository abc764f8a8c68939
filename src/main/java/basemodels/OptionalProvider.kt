package basemodels

import com.pelnenex.domain.provider.Provider

/** A provider looked up by id, or none (provider null) when no provider has that id. */
class OptionalProvider(val provider: Provider?)
