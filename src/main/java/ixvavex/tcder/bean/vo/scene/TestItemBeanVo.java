/*
 * A plain view object carrying the same fields as TestItemBean: scene, test name, remark, state,
 * user data ids and a map from each user data id to its data ids. It is not serializable and its
 * collections start as null until set.
 */
package ixvavex.tcder.bean.vo.scene;

import java.util.List;
import java.util.Map;

/**
 *
 * 测试项（测试点）的VO
 */
public class TestItemBeanVo {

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
		// Null unless setUserDataIdsList was called; there is no empty default here.
		return userDataIdsList;
	}

	public void setUserDataIdsList(List<String> userDataIdsList) {
		this.userDataIdsList = userDataIdsList;
	}

	public Map<String, List<String>> getDataBeanIdsList() {
		// Keys are user data ids; the map is null until set.
		return dataBeanIdsList;
	}

	public void setDataBeanIdsList(Map<String, List<String>> dataBeanIdsList) {
		this.dataBeanIdsList = dataBeanIdsList;
	}
}
