/*
 * A serializable record of one manual operation: when it happened, who did it, and the ids of the
 * data selected. Its id list is created empty and handed out live, so callers add ids through
 * getIdList.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 手工生成测试用例的操作记录
 */
public class HandleRecord implements Serializable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/** 操作时间 */
	private String timeString;

	/** 操作信息（用户名） */
	private String information;

	/** 所选数据ID列表 */
	private List<String> idList;

	/**
	 * The id list starts empty, never null.
	 */
	public HandleRecord() {
		this.idList = new ArrayList<String>();
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public List<String> getIdList() {
		// Returns the live list, not a copy.
		return idList;
	}

	public void setIdList(List<String> idList) {
		this.idList = idList;
	}
}
