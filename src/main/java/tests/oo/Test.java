/*
 * Shows that static methods are hidden, not overridden.
 */
package tests.oo;

public class Test {

	public static void main(String[] args) {
		
		new Class1();
		// Prints "Base"; the Class1 instance changes nothing.
		Base.write();
	}
}
