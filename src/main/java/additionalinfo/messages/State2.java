package additionalinfo.messages;

import basemodels.Tagged;

/**
 * Abstract with no members; every subclass must supply getTag itself.
 */
public abstract class State2 implements Tagged {}
