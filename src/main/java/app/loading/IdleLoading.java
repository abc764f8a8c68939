/*
 * LoadingState with no data; INSTANCE is shared, though the constructor stays public.
 */
package app.loading;

public final class IdleLoading extends LoadingState {
    public static final IdleLoading INSTANCE = new IdleLoading();
    public IdleLoading() {
        super();
    }
}
