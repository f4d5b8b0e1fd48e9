// Stand-in for the cn.hme framework, which no registry serves: sleeping.
package cn.hme.framework.helper.thread;

public class ThreadHelper {

	public static void sleepSeconds(int seconds) {
		try {
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
		}
	}
}
