/*
 * Single-method function that maps one untyped Object to another.
 */
package functions;

public interface Transform
{
	
	public Object apply(final Object input);
	
}
