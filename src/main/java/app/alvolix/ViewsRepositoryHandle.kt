package app.alvolix

import app.repository.PersonalizedViewsRepository

/**
 * Wraps a single repository. With no equals override, instances compare by identity.
 */
class ViewsRepositoryHandle(
    val repository: PersonalizedViewsRepository
)
