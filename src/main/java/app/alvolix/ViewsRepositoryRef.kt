package app.alvolix

import app.repository.PersonalizedViewsRepository

/**
 * Holds one repository. Equality is identity, because equals is not overridden.
 */
class ViewsRepositoryRef(
    val repository: PersonalizedViewsRepository
)
