/*
 * Empty abstract layer that StringsKt extends; it declares nothing itself.
 */
package text;

public abstract class TextSupport extends TextBase {
}
