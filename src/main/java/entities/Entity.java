/*
 * Mutable Tagged holder for a raw List of items and a Long timestamp.
 */
package entities;

import java.util.List;

public final class Entity implements Tagged {
    public List items;
    public Long timestamp;
}
