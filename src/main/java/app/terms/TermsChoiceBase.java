/*
 * Empty abstract base that TermsChoice extends; it declares no members.
 */
package app.terms;

public abstract class TermsChoiceBase {
}
