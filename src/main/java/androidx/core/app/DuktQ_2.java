/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package androidx.core.app;

public final class DuktQ_2 {
}
