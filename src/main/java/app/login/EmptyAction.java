/*
 * Stateless login action that exposes a shared instance for callers to reuse.
 */
package app.login;

public final class EmptyAction extends BaseAction {
	public static final EmptyAction INSTANCE = new EmptyAction();
}
