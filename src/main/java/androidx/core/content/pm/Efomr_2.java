/*
 * Declares an empty final class in the package with no members at all.
 */
package androidx.core.content.pm;

public final class Efomr_2 {
}
