/*
 * Type of PanelViewsAdapter's presenter field; the adapter casts it to PanelViewsPresenter on
 * click.
 */
package alvolix;

public interface PanelHost {
}
