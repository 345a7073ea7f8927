/*
 * Serves a test-item editing screen from scene state kept in the session. Each action reads the
 * current SceneBean and, where needed, the ScriptBandingInfo from session attributes. It converts
 * scene image items, user data, data beans, group configs and test items into view objects and
 * returns them in String-keyed maps. Actions that change the scene write it back under the same
 * session key and then persist it through saveSceneBean. Testcase generation runs on a deep clone
 * of the scene, and only the clone's data bean map is carried back to the live scene.
 */
package ixvavex.tcder.biz.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.GroupConfig;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TestItemBean;
import ixvavex.tcder.bean.TestcaseInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.handle.GroupConfigVo;
import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.TestItemBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;
import ixvavex.tcder.biz.ITestItemOperateBiz;
import ixvavex.tcder.util.RandomHelper;

public class TestItemOperateBizImpl extends BaseBizImpl implements
		ITestItemOperateBiz {
	/**
	 * Log output from this class is recorded under the HandleTestCaseOperBizImpl category.
	 */
	private static final Logger log = Logger
			.getLogger(HandleTestCaseOperBizImpl.class);

	public TestItemOperateBizImpl() {
	}

	/**
	 * Builds the initial canvas data under four keys: image items with their user data, all test
	 * items, all group configs, and the scene's combine config map. The session must already hold
	 * the current scene.
	 */
	@Override
	public Map<String, Object> initTestItemCanvasAction() {
		System.out.println("...............initTestItemCanvasAction");
		Map<String, Object> result = new HashMap<String, Object>();
		// 取出当前选中图像的SceneBean
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		// 将SceneBean中的图像模板列表填充到界面显示模板中
		List<HandleTCDImageItemVo> handleTcdImageItemVoList = getHandleTcdImageItemVoList(sceneBean);
		result.put("handleTcdImageItemVoList", handleTcdImageItemVoList);

		// 测试项内容: TestItemBean 需要转换为 TestItemBeanVo
		List<TestItemBean> testItemList = sceneBean.getTestItemList();
		List<TestItemBeanVo> testItemVoList = convertTestItemBeanToTestItemBeanVo(testItemList);
		result.put("testItemVoList", testItemVoList);

		// "-1" asks for every group config, with no filter on the requirement use id.
		List<GroupConfigVo> groupConfigVoList = getGroupConfigVoList(sceneBean,
				"-1");
		result.put("groupConfigVoList", groupConfigVoList);

		// 需要传入CombineConfigMap
		Map<String, String> combineConfigMap = sceneBean.getCombineConfigMap();
		result.put("combineConfigMap", combineConfigMap);
		return result;
	}

	/**
	 * Copies each matching GroupConfig into a view object. reqUseId must be non-null, since any
	 * value other than "-1" is compared by calling equals on it.
	 */
	private List<GroupConfigVo> getGroupConfigVoList(SceneBean sceneBean,
			String reqUseId) {
		List<GroupConfigVo> result = new ArrayList<GroupConfigVo>();
		GroupConfigVo gcv = null;
		ScriptBandingInfo sdi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		for (GroupConfig gc : sceneBean.getGroupConfigList()) {
			gcv = new GroupConfigVo();
			// With "-1" every group is taken. With "r1" only groups whose getReqUseId equals "r1"
			// are taken, and a group with a null id is then skipped.
			if ("-1".equals(reqUseId) || reqUseId.equals(gc.getReqUseId())) {
				gcv.setAllDataAppendString(gc.getAllDataAppendString());
				gcv.setDataBeanList(gc.getDataBeanList());
				gcv.setFirstDataBeanTimeId(gc.getFirstDataBeanTimeId());
				gcv.setUserData_timeId(gc.getUserData_timeId());
				gcv.setReqUseId(gc.getReqUseId());
				// 这里获取显示给用户的Name,UseName
				if (gc.getReqUseId() != null
						&& sdi.getAddTCDReqPointMap().get(gc.getReqUseId()) != null) {
					gcv.setReqUseName(sdi.getAddTCDReqPointMap()
							.get(gc.getReqUseId()).getUseName());
				}
				result.add(gcv);
			}
		}
		return result;
	}

	/**
	 * Gives the incoming view object a fresh id from RandomHelper, so the returned testItemVo
	 * carries the same timeId as the stored bean. The new TestItemBean is appended to the scene's
	 * test item list.
	 */
	public Map<String, Object> clickCreateTestPointButtonAction(
			TestItemBeanVo testItemVo) {
		Map<String, Object> result = new HashMap<String, Object>();
		testItemVo.setTimeId(RandomHelper.getLongID().toString());
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		TestItemBean testItem = new TestItemBean();

		testItem.setSceneName(testItemVo.getSceneName());
		testItem.setTestName(testItemVo.getTestName());
		testItem.setTestRemark(testItemVo.getTestRemark());
		testItem.setTimeId(testItemVo.getTimeId());
		testItem.setUserDataIdsList(testItemVo.getUserDataIdsList());
		testItem.setDataBeanIdsList(testItemVo.getDataBeanIdsList());
		testItem.setState(testItemVo.getState());

		sceneBean.getTestItemList().add(testItem);
		// The changed scene is put back in the session before it is saved, so later actions read
		// the updated list.
		setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		saveSceneBean(sbi, sceneBean);

		result.put("testItemVo", testItemVo);

		return result;
	}

	/**
	 * testItemTimeIds is one string tested by substring search. For example, "123,456" removes the
	 * items whose timeIds are "123" and "456".
	 */
	public Map<String, Object> deleteTestItemButtonAction(
			String testItemTimeIds) {
		Map<String, Object> result = new HashMap<String, Object>();

		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		List<TestItemBean> testItemList = sceneBean.getTestItemList();
		// Matches are collected first and removed in a second pass, because removing from
		// testItemList while iterating it with for-each would throw
		// ConcurrentModificationException.
		List<TestItemBean> removeTestItemList = new ArrayList<TestItemBean>();

		for (TestItemBean testItemBean : testItemList) {
			int index = testItemTimeIds.indexOf(testItemBean.getTimeId());
			if (index == -1) {
				continue;
			} else {
				removeTestItemList.add(testItemBean);
			}
		}

		for (TestItemBean testItemBean : removeTestItemList) {
			testItemList.remove(testItemBean);
		}

		setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		saveSceneBean(sbi, sceneBean);

		// The reply lists the test items that remain after the removal.
		List<TestItemBeanVo> testItemVoList = convertTestItemBeanToTestItemBeanVo(testItemList);
		result.put("testItemVoList", testItemVoList);
		return result;

	}

	/**
	 * Copies field by field in list order, so the view list lines up index for index with the bean
	 * list. An empty input gives an empty list.
	 */
	private List<TestItemBeanVo> convertTestItemBeanToTestItemBeanVo(
			List<TestItemBean> testItemList) {
		List<TestItemBeanVo> testItemVoList = new ArrayList<TestItemBeanVo>();
		for (TestItemBean testItemBean : testItemList) {
			TestItemBeanVo testItemVo = new TestItemBeanVo();
			testItemVo.setSceneName(testItemBean.getSceneName());
			testItemVo.setTestName(testItemBean.getTestName());
			testItemVo.setTestRemark(testItemBean.getTestRemark());
			testItemVo.setTimeId(testItemBean.getTimeId());
			testItemVo.setUserDataIdsList(testItemBean.getUserDataIdsList());
			testItemVo.setDataBeanIdsList(testItemBean.getDataBeanIdsList());
			testItemVo.setState(testItemBean.getState());
			testItemVoList.add(testItemVo);
		}
		return testItemVoList;
	}

	/**
	 * Walks the image items in the scene's sequence order and attaches to each the user data found
	 * by that item's timeId.
	 */
	private List<HandleTCDImageItemVo> getHandleTcdImageItemVoList(
			SceneBean sceneBean) {
		List<HandleTCDImageItemVo> result = new ArrayList<HandleTCDImageItemVo>();
		HandleTCDImageItemVo itemVo = null;

		List<TCDImageItem> itemList;
		itemList = sceneBean.getItemListBySequence();
		for (TCDImageItem item : itemList) {
			itemVo = new HandleTCDImageItemVo();
			itemVo.setText(item.getText());
			itemVo.setTimeId(item.getTimeId());
			itemVo.getUserDataBeanVoList().addAll(
					getUserDataBeanVoList(sceneBean, item));
			result.add(itemVo);
		}
		return result;
	}

	/**
	 * Collects every user data bean that the scene links to the given image item's timeId, each
	 * with its data bean views built in getDataBeanVoList.
	 */
	private List<UserDataBeanVo> getUserDataBeanVoList(SceneBean sceneBean,
			TCDImageItem item) {
		List<UserDataBeanVo> result = new ArrayList<UserDataBeanVo>();
		UserDataBeanVo udbVo = null;

		List<UserDataBean> udbList;
		udbList = sceneBean.getAllUserDataBeanListByTCDImageItem(item
				.getTimeId());

		for (UserDataBean udb : udbList) {
			udbVo = new UserDataBeanVo();
			udbVo.setTimeId(udb.getTimeId());
			udbVo.setItemTimeId(udb.getItemTimeId());
			udbVo.setName(udb.getName());
			udbVo.setMorS(udb.isMorS());
			udbVo.setDataFillType(udb.getDataFillType());
			udbVo.setDataBeanVoList(getDataBeanVoList(sceneBean, udb));
			udbVo.setInputParameter(udb.isInputParameter());
			udbVo.setDataPoolId(udb.getDataPoolId());
			udbVo.setDataPoolColumnName(udb.getDataPoolColumnName());
			udbVo.setDataPoolColumnIndex(udb.getDataPoolColumnIndex());
			udbVo.setDataPoolName(udb.getDataPoolName());

			udbVo.setDescribe(udb.getDescribe());
			udbVo.setStepDescribe(udb.getStepDescribe());
			udbVo.setExpectedValue(udb.getExpectedValue());
			result.add(udbVo);
		}
		return result;
	}

	/**
	 * Resolves each data id of the user data through the scene's data bean map. Description, step
	 * description and expected value come from the owning user data, not from the data bean.
	 */
	private List<DataBeanVo> getDataBeanVoList(SceneBean sceneBean,
			UserDataBean udb) {
		List<DataBeanVo> result = new ArrayList<DataBeanVo>();
		DataBeanVo dataBeanVo = null;
		DataBean db;
		for (String id : udb.getDataTimeIdList()) {
			db = sceneBean.getAllDataBeanMap().get(id);
			dataBeanVo = new DataBeanVo();
			// An empty data value is shown as the two-character text '' so that it stays visible.
			// Any other value passes through unchanged.
			dataBeanVo.setDataValue(db.getDataValue().equals("") ? "''" : db
					.getDataValue());
			dataBeanVo.setDataValueType(db.getDataValueType());
			dataBeanVo.setTimeId(db.getTimeId());
			dataBeanVo.setUserDataBeanTimeId(db.getUserDataBeanTimeId());
			dataBeanVo.setUserHandled(true);

			dataBeanVo.setDescription(udb.getDescribe());
			dataBeanVo.setStepDescribe(udb.getStepDescribe());
			dataBeanVo.setExpectedValue(udb.getExpectedValue());

			result.add(dataBeanVo);
		}
		return result;
	}

	/**
	 * Numbers testcases from 1 in list order. When testItemVo is null, the item id and test name
	 * are set to empty strings.
	 */
	private List<TestcaseInfoVo> getHandleTestcaseInfoVoListByTestcaseInfoList(
			List<TestcaseInfo> testcaseInfoList, SceneBean sceneBean,
			TestItemBeanVo testItemVo) {
		List<TestcaseInfoVo> result = new ArrayList<TestcaseInfoVo>();

		TestcaseInfoVo tiv = null;
		int index = 1;
		for (TestcaseInfo ti : testcaseInfoList) {
			tiv = new TestcaseInfoVo();
			tiv.setIndex(index++);

			tiv.setInsert(ti.isInsert());
			tiv.setRbtv_final(ti.getRbtv_final());
			tiv.setSelect(ti.isSelect());
			tiv.setTestcaseName(ti.getTestcaseName());
			tiv.setTimeId(ti.getTimeId());
			tiv.setType(ti.getType());

			tiv.setTestItemTimeId(testItemVo == null ? "" : testItemVo
					.getTimeId());
			tiv.setTestName(testItemVo == null ? "" : testItemVo.getTestName());

			// index has already been advanced past the current testcase. The testcase numbered
			// 4999 leaves index at 5000 and logs "Creating Testcase =5000", and the next log
			// follows the testcase numbered 9999.
			if (index % 5000 == 0) {
				log.info(new StringBuilder().append("Creating Testcase =").append(index).toString());
			}
			DataBeanVo dbv = null;
			// Data values are numbered from 1 again for each testcase. Unlike getDataBeanVoList,
			// an empty value is not replaced here.
			int dbIndex = 1;
			for (String id : ti.getDataBeanTimeIdVList()) {
				DataBean db = sceneBean.getAllDataBeanMap().get(id);
				// The owning user data is found through the data bean's userDataBeanTimeId and
				// supplies the description fields.
				UserDataBean udb = sceneBean
						.getAllUserDataBeanMap()
						.get(db.getUserDataBeanTimeId());

				dbv = new DataBeanVo();
				dbv.setIndex(dbIndex++);
				dbv.setDataValue(db.getDataValue());
				dbv.setDataValueType(db.getDataValueType());
				dbv.setTimeId(db.getTimeId());
				dbv.setUserDataBeanTimeId(db.getUserDataBeanTimeId());
				dbv.setUserHandled(true);

				dbv.setDescription(udb.getDescribe());
				dbv.setStepDescribe(udb.getStepDescribe());
				dbv.setExpectedValue(udb.getExpectedValue());

				tiv.getDataBeanVoList().add(dbv);
			}
			result.add(tiv);
		}
		return result;
	}

	/**
	 * Generates every testcase for the given user data ids and their value lists, and returns them
	 * as views without storing them in the scene. CloneNotSupportedException is passed on to the
	 * caller.
	 */
	public Map<String, Object> clickCreateHandleTestCaseButtonAction(
			List<String> userDataList, List<List<String>> dataList,
			TestItemBeanVo testItemVo) throws CloneNotSupportedException {
		Map<String, Object> result = new HashMap<String, Object>();
		// 获取信息
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		// 深拷贝SceneBean, 在副本上生成测试用例
		SceneBean _sceneBean = (SceneBean) deepCloneObject(sceneBean);
		// 生成测试用例
		List<TestcaseInfo> testcaseInfoList = _sceneBean.createAllTestCaseByBussinessData(
				TestcaseInfo.CREATE_TYPE_ALL, userDataList, dataList);

		// 将创建的testcaseInfo信息转换为TestcaseInfoVo
		List<TestcaseInfoVo> handleTestcaseInfoVoList = getHandleTestcaseInfoVoListByTestcaseInfoList(
				testcaseInfoList, _sceneBean, testItemVo);
		result.put("handleTestcaseInfoVoList", handleTestcaseInfoVoList);

		// Only the data bean map is carried back, so ids in the returned views resolve in the
		// saved scene. Every other change made on the clone is dropped.
		sceneBean.setAllDataBeanMap(_sceneBean.getAllDataBeanMap());
		setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		saveSceneBean(sbi, sceneBean);

		log.info(new StringBuilder().append("生成数据返回前台(手工):").append(handleTestcaseInfoVoList.size()).toString());


		return result;
	}

	/**
	 * Runs handwritten generation once per test item and merges the results. Each call saves the
	 * scene again.
	 */
	public Map<String, Object> clickCreateHandleTestCaseTestCaseDataList(
			List<TestItemBeanVo> testItemVoList) {
		Map<String, Object> result = new HashMap<String, Object>();

		List<TestcaseInfoVo> handleTestcaseInfoVoList = new ArrayList<TestcaseInfoVo>();

		for (TestItemBeanVo testItemVo : testItemVoList) {

			// dataList is built parallel to userDataList. Ids [u1, u2] give [map.get(u1),
			// map.get(u2)], taken from the item's data bean id map.
			List<List<String>> dataList = new ArrayList<List<String>>();
			List<String> userDataList = testItemVo.getUserDataIdsList();
			for (String udbTimeId : userDataList) {
				dataList.add(testItemVo.getDataBeanIdsList().get(udbTimeId));
			}

			try {
				Map<String, Object> resultMap = clickCreateHandleTestCaseButtonAction(
						userDataList, dataList, testItemVo);
				// The key is the one the single-item action puts its list under.
				List<TestcaseInfoVo> testcaseInfoListVo = (List<TestcaseInfoVo>) resultMap
						.get("handleTestcaseInfoVoList");
				for (TestcaseInfoVo testcaseInfoVo : testcaseInfoListVo) {
					handleTestcaseInfoVoList.add(testcaseInfoVo);
				}
			} catch (CloneNotSupportedException e) {
				// A clone failure prints its stack trace and skips only this item's testcases, and
				// the loop goes on.
				e.printStackTrace();
			}
		}
		// Each per-item call numbers its testcases from 1, so they are renumbered across the whole
		// list. Items with 3 and 2 testcases give 1–3 and 1–2, then 1–5 after this loop.
		int index = 1;
		for (TestcaseInfoVo testcaseInfoVo : handleTestcaseInfoVoList) {
			testcaseInfoVo.setIndex(index++);
		}
		result.put("handleTestcaseInfoVoList", handleTestcaseInfoVoList);
		return result;
	}
}
