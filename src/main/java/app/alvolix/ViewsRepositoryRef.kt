/*
 * Wraps one AlvoLixViewModel in a class with no behaviour of its own.
 */
package app.alvolix

import app.lorsadex.AlvoLixViewModel

class ViewsRepositoryRef(
    val repository: AlvoLixViewModel
)
