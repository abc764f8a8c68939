/*
 * Empty abstract root type for login actions; EmptyAction extends it.
 */
package app.login;

public abstract class BaseAction {}
