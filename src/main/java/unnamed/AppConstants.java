/*
 * Loading the class sets STABILITY to 0 and then calls prepare on ConfigHolder's shared instance.
 */
package unnamed;

public abstract class AppConstants {
	public static final int STABILITY;

	static {
		STABILITY = 0;
		ConfigHolder.instance.prepare();
	}
}
