/*
 * Sets up a client session: it records the web application's real path and takes the project, user
 * and language from the "Summary" session attribute. Without that attribute it falls back to
 * project.properties, a fixed development user and "zn". It stores these three values as session
 * attributes, initialises the workspace directory file/<projectId>/ under the application root,
 * and returns them with the export type list for that language.
 */
package ixvavex.tcder.biz.impl;

import com.ixvavex.manualtest.util.UserSummary;

import flex.messaging.FlexContext;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.ExportTypeBean;
import ixvavex.tcder.biz.ITCDPConfigOperBiz;
import ixvavex.tcder.util.TCDWorkspaceHelper;

public class TCDPConfigOperBizImpl extends BaseBizImpl implements ITCDPConfigOperBiz
{
	private final static Logger	log	= Logger.getLogger(TCDPConfigOperBizImpl.class);

	public Map<String, Object> initDefaultConfig(Map<String, Object> args)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		// 获取项目所在路径
		TCDWorkspaceHelper.REAL_PATH = FlexContext.getHttpRequest().getSession()
				.getServletContext().getRealPath("");
		System.out.println("real_path:" +TCDWorkspaceHelper.REAL_PATH );
		UserSummary summary = (UserSummary) FlexContext.getFlexSession().getAttribute("Summary");
		Integer projectId = null;
		String currentName = null;
		String lang = "zn";
		System.out.println("-----");
		if (summary == null)
		{
			projectId = this.getProjectId(TCDWorkspaceHelper.REAL_PATH);
			currentName = "devuser/tester";
			log.info("TCD开发环境,脱机运行中(..project = 1 user = devuser/tester)...");
		}
		else
		{
			log.info("TCD running~~");
			projectId = summary.getProjectID();
			currentName = summary.getUserName();
			lang = summary.getLang();
		}
		
		this.setSessionAttr(CURRENT_PROJECTID, projectId);
		this.setSessionAttr(CURRENT_USERNAME, currentName);
		this.setSessionAttr(USER_LANG, lang);

		String serverPath = FlexContext.getHttpRequest().getSession()
				.getServletContext().getRealPath(File.separator);

		// For project id 5 the workspace becomes <root>/file/5/ with a trailing separator.
		serverPath = serverPath.concat(File.separator).concat("file").concat(File.separator);
		serverPath = serverPath.concat(projectId + "").concat(File.separator);
		
		// 初始化工作空间配置.
		TCDWorkspaceHelper.initWorkspaceDir(serverPath);
		result.put("exportTypeBeanList", ExportTypeBean.getBeanList(lang));
		result.put("projectId", projectId);
		result.put("userName", currentName);
		result.put("lang", lang);
		log.info("初始化信息");
		return result;
	}

	
	/**
	 * Reads the "projectId" property, so a line "projectId=7" yields 7. A missing file, a missing
	 * key or a non-numeric value is printed and yields 1.
	 */
	public int getProjectId(String serverPath)
	{

		Properties prop = new Properties();
		try
		{
			String filePath = serverPath + File.separator + "project.properties";
			System.out.println("filePath:" + filePath);
			try (FileInputStream in = new FileInputStream(filePath))
			{
				prop.load(in);
			}
			return Integer.parseInt(prop.getProperty("projectId"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return 1;
	}
}
