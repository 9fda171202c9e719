/*
 * Abstract base type with no members of its own.
 */
package strings;

public abstract class TextRoot {
}
