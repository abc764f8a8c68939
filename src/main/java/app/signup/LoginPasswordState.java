/*
 * Mutable holder of signup password checks and form flags: five password-rule flags, the cgu flag
 * and the forward-button flag. isValid requires all five rules, while equals, hashCode and
 * toString cover all seven fields.
 */
package app.signup;

/**
 * State of the signup password rules and form flags
 */
public final class LoginPasswordState {

	public boolean lengthRuleSatisfied;

	public boolean digitRuleSatisfied;

	public boolean lowerCaseRuleSatisfied;

	public boolean upperCaseRuleSatisfied;

	public boolean specialCharacterRuleSatisfied;

	public boolean cguValidated;

    public boolean forwardButtonClicked;

	/**
	 * Only the five password rules count here; cguValidated and forwardButtonClicked are ignored,
	 * so the password can be valid before cgu is validated.
	 */
	public boolean isValid() {
		return lengthRuleSatisfied && digitRuleSatisfied
				&& upperCaseRuleSatisfied && lowerCaseRuleSatisfied
				&& specialCharacterRuleSatisfied;
	}

		/**
		 * Compares all seven flags one by one. Because of the instanceof check, only another
		 * LoginPasswordState can be equal.
		 */
		@Override
		public boolean equals(Object other) {
		  if (this == other)
			return true;
		  if (!(other instanceof LoginPasswordState))
			return false;
	
		  LoginPasswordState that = (LoginPasswordState) other;
	
		  if (lengthRuleSatisfied != that.lengthRuleSatisfied)
			return false;
		  if (digitRuleSatisfied != that.digitRuleSatisfied)
			return false;
		  if (lowerCaseRuleSatisfied != that.lowerCaseRuleSatisfied)
			return false;
		  if (upperCaseRuleSatisfied != that.upperCaseRuleSatisfied)
			return false;
		  if (specialCharacterRuleSatisfied != that.specialCharacterRuleSatisfied)
			return false;
		  if (cguValidated != that.cguValidated)
			return false;
		  return (forwardButtonClicked == that.forwardButtonClicked);
		}
	
		@Override
		public int hashCode() {
		  // Standard 31-multiplier hash over the same seven fields in declaration order, so
		  // objects that are equal hash alike. Boolean.hashCode gives 1231 for true and 1237 for
		  // false, so an all-false state starts at 1237.
		  int result = Boolean.hashCode(lengthRuleSatisfied);
		  result = 31 * result + Boolean.hashCode(digitRuleSatisfied);
		  result = 31 * result + Boolean.hashCode(lowerCaseRuleSatisfied);
		  result = 31 * result + Boolean.hashCode(upperCaseRuleSatisfied);
		  result = 31 * result + Boolean.hashCode(specialCharacterRuleSatisfied);
		  result = 31 * result + Boolean.hashCode(cguValidated);
		  result = 31 * result + Boolean.hashCode(forwardButtonClicked);
		  return result;
		}
	
		@Override
		public String toString() {
		  // The label is "LoginProcessSignupPasswordModel(" rather than the class name. The output
		  // looks like "LoginProcessSignupPasswordModel(lengthRuleSatisfied=true, ...,
		  // forwardButtonClicked=false)".
		  String $result = "";
		  $result += "LoginProcessSignupPasswordModel(";
		  $result += "lengthRuleSatisfied=";
		  $result += Boolean.toString(lengthRuleSatisfied);
		  $result += ", ";
		  $result += "digitRuleSatisfied=";
		  $result += Boolean.toString(digitRuleSatisfied);
		  $result += ", ";
		  $result += "lowerCaseRuleSatisfied=";
		  $result += Boolean.toString(lowerCaseRuleSatisfied);
		  $result += ", ";
		  $result += "upperCaseRuleSatisfied=";
		  $result += Boolean.toString(upperCaseRuleSatisfied);
		  $result += ", ";
		  $result += "specialCharacterRuleSatisfied=";
		  $result += Boolean.toString(specialCharacterRuleSatisfied);
		  $result += ", ";
		  $result += "cguValidated=";
		  $result += Boolean.toString(cguValidated);
		  $result += ", ";
		  $result += "forwardButtonClicked=";
		  $result += Boolean.toString(forwardButtonClicked);
		  $result += ")";
		  return $result;
		}
}
