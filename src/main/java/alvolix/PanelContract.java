package alvolix;

/**
 * Type of the presenter's view field. It declares no methods, and the presenter casts it to
 * ListPanelAlvoLixView.
 */
public interface PanelContract{
}
