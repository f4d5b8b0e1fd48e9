/*
 * Starts a DSDSReportThread on a new plain thread as soon as the web application starts; shutdown
 * does nothing.
 */
package cn.obmetia.idsse.dsds.control;

import cn.obmetia.idsse.dsds.control.thread.DSDSReportThread;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class DSDSInitializeListener implements ServletContextListener {
	@Override
	public void contextInitialized(ServletContextEvent sc) {
		// The event argument is never read, so callers may pass null.
		new Thread(new DSDSReportThread()).start();
	}

	@Override
	public void contextDestroyed(ServletContextEvent sc) {

	}


}
