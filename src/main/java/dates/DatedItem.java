package dates;

/**
 * Marks a list item that heads a section: StickyLayoutManager keeps such rows stuck at the top while the list scrolls.
 */
public interface DatedItem {
}
