/*
 * Hides Base.doWrite; Base.write still calls Base's own version.
 */
package tests.oo;

public class Class1 extends Base {

	public static void doWrite() {

		System.out.println("Class1");
	}
}
