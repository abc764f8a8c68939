/*
 * Holds a UserRepository given at construction in a read-only property.
 */
package app.userrepo

import user.UserRepository

class UserRepositoryHolder(val userRepository: UserRepository)
