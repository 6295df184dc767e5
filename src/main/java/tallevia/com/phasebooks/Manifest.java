/*
 * Holds the custom cloud-messaging permission name as a constant string.
 */
package tallevia.com.phasebooks;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "tallevia.com.phasebooks.permission.C2D_MESSAGE";
	}
}
