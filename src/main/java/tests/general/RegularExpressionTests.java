package tests.general;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularExpressionTests {

	public static void main(String[] args) {
		
		// Comando para testes de expressões regulares em Java
		Pattern pattern = Pattern.compile(" +");
		// Prints "77 66", since only the first run of spaces is removed.
		Matcher matcher = pattern.matcher("   77 66");  
		
		// Remove a primeira sequência de espaços da String
		String newString = matcher.replaceFirst("");

		System.out.println(newString);
	}
}
