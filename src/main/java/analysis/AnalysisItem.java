/*
 * A marker interface with no members; TaggedValue implements it alongside Tagged.
 */
package analysis;

public interface AnalysisItem {}
