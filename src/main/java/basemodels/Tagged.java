package basemodels;

/**
 * Interface for objects that carry an integer tag.
 */
public interface Tagged
{
	/**
	 * Returns the tag of this object.
	 *
	 * @return The tag.
	 */
	int getTag();
}
