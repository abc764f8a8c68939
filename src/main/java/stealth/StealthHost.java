/*
 * Empty marker type for ShakeDetector's host; the detector casts it to StealthContext.
 */
package stealth;

public interface StealthHost {


}
