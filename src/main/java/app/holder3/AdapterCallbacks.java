/*
 * Adapter callbacks for the item count, binding an ItemHolder, and category clicks.
 */
package app.holder3;

public interface AdapterCallbacks {
    int getItemCount();

    void onBindViewHolder(ItemHolder itemHolder, int i);

    void onClickCategory(int i);
}
