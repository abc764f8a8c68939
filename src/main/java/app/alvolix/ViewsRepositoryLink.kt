package app.alvolix

import app.repository.PersonalizedViewsRepository

/**
 * Carries one repository. Two links are equal only when they are the same object.
 */
class ViewsRepositoryLink(
    val repository: PersonalizedViewsRepository
)
