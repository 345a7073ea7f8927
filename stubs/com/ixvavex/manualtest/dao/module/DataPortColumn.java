// Stand-in for the host test-center application's data-pool column bean; filled by
// ixvavex.tcder.util.TCDAOFactroy.
package com.ixvavex.manualtest.dao.module;

import java.io.Serializable;

/**
 * 数据池字段
 */
public class DataPortColumn implements Serializable {

	private static final long serialVersionUID = -6205186342893349027L;

	/** 字段顺序号 */
	private Integer columnSeq;

	/** 字段名称 */
	private String columnName;

	public Integer getColumnSeq() {
		return columnSeq;
	}

	public void setColumnSeq(Integer columnSeq) {
		this.columnSeq = columnSeq;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
}
