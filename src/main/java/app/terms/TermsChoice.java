/*
 * Fixed set of singleton choice values for the terms flow. With no equals defined, two choices are
 * equal only when they are the same instance.
 */
package app.terms;

public final class TermsChoice extends TermsChoiceBase {
	public static final TermsChoice Accept = new TermsChoice();

	public static final TermsChoice DeclineTerms = new TermsChoice();
	public static final TermsChoice Later = new TermsChoice();
	public static final TermsChoice Privacy = new TermsChoice();
	public static final TermsChoice Support = new TermsChoice();

	public static final TermsChoice Cancel = new TermsChoice();
	public static final TermsChoice Retry = new TermsChoice();
}
