/*
 * Prints "Base" through a static helper that subclasses can only hide.
 */
package tests.oo;

public abstract class Base {

	public static void doWrite() {

		System.out.println("Base");
	}

	public static void write() {

		doWrite();
	}
}
