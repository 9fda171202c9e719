/*
 * Empty abstract layer between TextRoot and TextSupport, adding no members.
 */
package text;

import strings.TextRoot;

public abstract class TextBase extends TextRoot {
}
