package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Excel表格查询结果Bean
 */
public class TCDTestcase implements Serializable {
	
	/** 版本号 */
	private static final long serialVersionUID = 816180763172882274L;

	/** 场景Bean */
	private SceneBean sceneInfo;//场景bean
	
	/** Excel的列名列表 */
	private List<String> columsNames;

	/** 测试用例列表 */
	private List<TestcaseInfo> testcaseInfoList = new ArrayList<TestcaseInfo>();
	
	/**
	 * 获取
	 * 
	 * 场景Bean
	 * 
	 * @return 返回 sceneInfo
	 */
	public SceneBean getSceneInfo() {
		return sceneInfo;
	}

	/**
	 * 设置
	 * 
	 * 场景Bean
	 * 
	 * @param sceneInfo
	 *            设置 sceneInfo
	 */
	public void setSceneInfo(SceneBean sceneInfo) {
		this.sceneInfo = sceneInfo;
	}

	/**
	 * 获取
	 * 
	 * Excel的列名
	 * 
	 * @return 返回 columsNames
	 */
	public List<String> getColumsNames() {
		return columsNames;
	}

	/**
	 * 设置
	 * 
	 * Excel的列名
	 * 
	 * @param columsNames
	 *            设置 columsNames
	 */
	public void setColumsNames(List<String> columsNames) {
		this.columsNames = columsNames;
	}

	/**
	 * 获取
	 * 
	 * 测试用例列表
	 * 
	 * @return 返回 testcaseInfoList
	 */
	public List<TestcaseInfo> getTestcaseInfoList() {
		return testcaseInfoList;
	}

	/**
	 * 设置
	 * 
	 * 测试用例列表
	 * 
	 * @param testcaseInfoList
	 *            设置 testcaseInfoList
	 */
	public void setTestcaseInfoList(List<TestcaseInfo> testcaseInfoList) {
		this.testcaseInfoList = testcaseInfoList;
	}
	
	/**
	 * 从完整的场景组合信息中选出对应用例信息需要的数据对象bean
	 * @param ti 测试用例
	 * @return 用例需要的数据对象bean
	 */
	public List<DataBean> getAllDataBeanListByTestcaseInfo(TestcaseInfo ti){
		List<DataBean> result = new ArrayList<DataBean>();
		for (String id : ti.getDataBeanTimeIdVList()) {
			// Looks each id up in the scene's map, in the order of the case's id list; an id the
			// scene lacks adds null. Requires sceneInfo to be set.
			result.add(sceneInfo.getAllDataBeanMap().get(id));
		}
		return result;
	}
	
	/**
	 * 选择需要插入的测试用例(已选择, 并且不是插入)
	 * @return 进行插入测试用例
	 */
	public List<TestcaseInfo> getSelectTestCaseForTCInsert(){
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		for (TestcaseInfo info : testcaseInfoList) {
			// Takes cases that are selected and not yet inserted, so cases already inserted are
			// not inserted twice.
			if (info.isSelect()&&!info.isInsert()) {
				result.add(info);
			}
		}
		return result;
	}
	
	/**
	 * 选择已选择的测试用例
	 * @return 已选择的测试用例
	 */
	public List<TestcaseInfo> getSelectTestCase(){
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		for (TestcaseInfo info : testcaseInfoList) {
			if (info.isSelect()) {
				result.add(info);
			}
		}
		return result;
	}
}
