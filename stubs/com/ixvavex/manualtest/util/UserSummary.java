// Stand-in for the host test-center application's login summary, which the host keeps in the
// Flex session as "Summary"; nothing in tcder signs in, so it is only read there.
package com.ixvavex.manualtest.util;

import java.io.Serializable;

/**
 * 登录用户概要
 */
public class UserSummary implements Serializable {

	private static final long serialVersionUID = -4760370598317165206L;

	/** 当前项目ID */
	private Integer projectID;

	/** 用户名 */
	private String userName;

	/** 用户语言（zn / en） */
	private String lang;

	public Integer getProjectID() {
		return projectID;
	}

	public void setProjectID(Integer projectID) {
		this.projectID = projectID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
