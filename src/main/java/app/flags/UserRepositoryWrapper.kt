/*
 * Keeps the given user repository in a public property, with no behaviour of its own.
 */
package app.flags

import user.UserRepository

class UserRepositoryWrapper(val userRepositoryInterface: UserRepository)
