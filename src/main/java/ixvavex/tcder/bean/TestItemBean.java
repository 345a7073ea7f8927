/*
 * A serializable test item naming a scene, a test and its state, with the chosen user data ids
 * and, for each user data id, the data ids selected under it. Both collections are created empty
 * and handed out live, so callers fill them through the getters.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 测试项（测试点）：所选的用户数据及其数据，用于生成测试用例
 */
public class TestItemBean implements Serializable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/** 测试项唯一ID */
	private String timeId;

	/** 场景名称 */
	private String sceneName;

	/** 测试项名称 */
	private String testName;

	/** 备注 */
	private String testRemark;

	/** 状态 */
	private String state;

	/** 用户数据ID列表 */
	private List<String> userDataIdsList;

	/** {用户数据ID=数据ID列表} */
	private Map<String, List<String>> dataBeanIdsList;

	/**
	 * Both collections start empty rather than null.
	 */
	public TestItemBean() {
		this.userDataIdsList = new ArrayList<String>();
		// Keys are user data ids and values are lists of data ids; a HashMap, so key order is not
		// kept.
		this.dataBeanIdsList = new HashMap<String, List<String>>();
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getTestRemark() {
		return testRemark;
	}

	public void setTestRemark(String testRemark) {
		this.testRemark = testRemark;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<String> getUserDataIdsList() {
		// Returns the live list, so callers add ids here directly.
		return userDataIdsList;
	}

	public void setUserDataIdsList(List<String> userDataIdsList) {
		this.userDataIdsList = userDataIdsList;
	}

	public Map<String, List<String>> getDataBeanIdsList() {
		// Returns the live map; a key with no entry gives null from get, not an empty list.
		return dataBeanIdsList;
	}

	public void setDataBeanIdsList(Map<String, List<String>> dataBeanIdsList) {
		this.dataBeanIdsList = dataBeanIdsList;
	}
}
