/*
 * A plain holder for one test case being imported: id, name, the table of its case set, level, an
 * int case type, an RBT value and its steps. All fields start as null or 0 until set.
 */
package ixvavex.tcder.dao.bean;

import java.util.List;

/**
 *
 * 导入TC的一条测试用例
 */
public class CaseBean {

	/** 用例ID */
	private Integer pkId;

	/** 用例名称 */
	private String name;

	/** 用例集表名 */
	private String tableName;

	/** 级别 */
	private int level;

	/** 用例类型 */
	private int is_Invalidation;

	/** RBT值 */
	private String rbt;

	/** 步骤信息{描述,期待值} */
	private List<String[]> stepInfo;

	/**
	 * Boxed, so a case without an id yet has null here.
	 */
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getIs_Invalidation() {
		return is_Invalidation;
	}

	public void setIs_Invalidation(int is_Invalidation) {
		this.is_Invalidation = is_Invalidation;
	}

	public String getRbt() {
		return rbt;
	}

	public void setRbt(String rbt) {
		this.rbt = rbt;
	}

	public List<String[]> getStepInfo() {
		// Each array holds a description at index 0 and an expected value at index 1; null until
		// set.
		return stepInfo;
	}

	public void setStepInfo(List<String[]> stepInfo) {
		this.stepInfo = stepInfo;
	}
}
