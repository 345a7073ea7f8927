// Stand-in for the host test-center application's requirement bean (module classes of the
// manual-test part); filled by ixvavex.tcder.util.TCDAOFactroy and sent to the Flex client.
package com.ixvavex.manualtest.dao.module;

import java.io.Serializable;

/**
 * 需求
 */
public class Requirement implements Serializable {

	private static final long serialVersionUID = 3051384477820934171L;

	/** 需求ID，加载子需求时作为父ID */
	private Integer pkId;

	/** 需求名称 */
	private String name;

	public Integer getPkId() {
		return pkId;
	}

	public void setPkId(Integer pkId) {
		this.pkId = pkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
