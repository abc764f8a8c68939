/*
 * Holds a hash map and a list, both created empty; the references are final.
 */
package app.cache;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderedCache {
	
	public final HashMap<Object, Object> map;
	public final ArrayList<Object> order;
	
	public OrderedCache() {
		
		map = new HashMap<>();
		order = new ArrayList<>();
	}
	
}
