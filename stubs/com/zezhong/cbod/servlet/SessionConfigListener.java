// Stand-in for the host test-center application's servlet listener; only its static realPath
// (the web application's real path, set when the context starts) is used by tcder.
package com.zezhong.cbod.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class SessionConfigListener implements ServletContextListener {

	/** Web应用的实际路径 */
	public static String realPath;

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		realPath = sce.getServletContext().getRealPath("");
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}
}
