/*
 * Declares no members; being final, it cannot be subclassed.
 */
package app.web.fix;

public final class WebConstants {
}
