/*
 * Arrow kinds for the ends of a GraphElement; new elements use NONE.
 */
package app.routing;

public enum ArrowType {
    NONE,
    STANDARD
}
