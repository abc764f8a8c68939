/*
 * Wraps a BrazeRepositoryInterface so it can be passed around as one read-only property.
 */
package braze

import brazerepository.BrazeRepositoryInterface

class BrazeRepositoryHolder(
    val brazeRepositoryInterface: BrazeRepositoryInterface
)
