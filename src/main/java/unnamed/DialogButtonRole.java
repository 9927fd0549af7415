/*
 * Names the three roles a dialog button can take: positive, neutral or negative.
 */
package unnamed;

public enum DialogButtonRole {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
