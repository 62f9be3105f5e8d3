/*
 * Declares a final class whose only member, the static method qrBm, has an empty body, so calling
 * it has no effect.
 */
package androidx.core.app;

public final class Essn_2 {
	public static void qrBm()
	{
	}
}
