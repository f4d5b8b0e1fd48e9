/*
 * Prints the file name SY272.txt with its .txt suffix removed.
 */
package cn.obmetia.idsse.dsds;

public class DSDSMain {

	public static void main(String[] args) {

		String value = "SY272.txt";
		
		System.out.println(value.replace(".txt", ""));

	}

}
