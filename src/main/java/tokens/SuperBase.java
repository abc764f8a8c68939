package tokens;

/**
 * The kind of a web page's state (PageStateUpdate.type): ClassToken, FinalToken, CatchToken or
 * ConstToken. Declares no members.
 */
public abstract class SuperBase {
}
