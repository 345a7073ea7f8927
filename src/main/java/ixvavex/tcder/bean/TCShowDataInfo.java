/*
 * Holds one page or module entry of the test-data input screen: a display name, a selection flag,
 * a target-system code, and two lists of parameter relations. It carries no logic and is not
 * Serializable; the constants give the values meant for the two Integer fields.
 */
package ixvavex.tcder.bean;

import java.util.List;

// 此类是测试数据输入页面  使用的JavaBean
public class TCShowDataInfo {
	
	/**
	 * Values for selectType, which starts as UNSELECT.
	 */
	public static final int UNSELECT = 0;
	public static final int SELECTED = 1;
	
	/**
	 * Values for insertSystemType, which starts as TO_NULL; the codes match those in TestcaseInfo.
	 */
	public static final int TO_NULL = 0;
	public static final int TO_TC   = 1;
	public static final int TO_QC   = 2;
	
	private String name;   // 页和模块名称

	private Integer selectType = UNSELECT;

	private Integer insertSystemType = TO_NULL;

	/**
	 * Each row is a list of parameter relations; the getter returns the stored list itself, so
	 * changes made by callers show up here.
	 */
	private List<List<TCParameterRelation>> dataValueList;

	private List<TCParameterRelation> showTCDLIst;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<List<TCParameterRelation>> getDataValueList() {
		return dataValueList;
	}

	public void setDataValueList(List<List<TCParameterRelation>> dataValueList) {
		this.dataValueList = dataValueList;
	}

	public List<TCParameterRelation> getShowTCDLIst() {
		return showTCDLIst;
	}

	public void setShowTCDLIst(List<TCParameterRelation> showTCDLIst) {
		this.showTCDLIst = showTCDLIst;
	}

	public Integer getSelectType() {
		return selectType;
	}

	public void setSelectType(Integer selectType) {
		this.selectType = selectType;
	}

	public Integer getInsertSystemType() {
		return insertSystemType;
	}

	public void setInsertSystemType(Integer insertSystemType) {
		this.insertSystemType = insertSystemType;
	}
}
