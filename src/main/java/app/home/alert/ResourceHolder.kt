/*
 * Keeps the ResourceProvider given at construction, exposed as res.
 */
package app.home.alert

import app.dialog.ResourceProvider

class ResourceHolder(val res: ResourceProvider)
