/*
 * Declares an empty class with no fields or methods.
 */
package MD.NJavaInstantApp;

public class InstantApp{
}
