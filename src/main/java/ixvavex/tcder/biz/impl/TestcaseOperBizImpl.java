/*
 * Builds and exports test cases for the scene stored in the user's session. Every public action
 * reads its context through getSessionAttr: the current SceneBean, the language, the project and
 * requirement ids, and the script binding info. The import action filters the caller's test cases,
 * and the private prepare methods turn them into parallel lists that go to the DAO in a single
 * createScene call. After that succeeds, the caller's view objects and the session scene are
 * updated and saved. The Excel preview writes a workbook to a temporary file, reads its bytes and
 * preview rows back, then deletes the file.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.ExportTypeBean;
import ixvavex.tcder.bean.GroupConfig;
import ixvavex.tcder.bean.PreviewDataBean;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.TCDTestcase;
import ixvavex.tcder.bean.TCParameterRelation;
import ixvavex.tcder.bean.TestItemBean;
import ixvavex.tcder.bean.TestcaseInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.vo.DownLoadFileBeanVo;
import ixvavex.tcder.bean.vo.TCDTestcaseVo;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.biz.ITestcaseOperBiz;
import ixvavex.tcder.dao.ITcdOperateTCDao;
import ixvavex.tcder.dao.bean.AttributeBean;
import ixvavex.tcder.dao.bean.CaseBean;
import ixvavex.tcder.dao.bean.CaseIoBean;
import ixvavex.tcder.dao.bean.ComBean;
import ixvavex.tcder.dao.bean.ComDataBean;
import ixvavex.tcder.dao.bean.DataPoolRelationBean;
import ixvavex.tcder.factory.TCDPDaoFactory;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDWorkspaceHelper;

/**
 * The class keeps no scene data between calls, because each action fetches the scene from the
 * session again. The three fields are helpers taken from the factories when the instance is
 * created.
 */
public class TestcaseOperBizImpl extends BaseBizImpl implements
		ITestcaseOperBiz {

	private static final Logger log = Logger.getLogger(TestcaseOperBizImpl.class);

	/**
	 * Used by the Excel exports to read the finished workbook's bytes and then delete the
	 * temporary file.
	 */
	private IOperateFile ioFile = TCDPIOFactory.getInstance().getOperateFile();
	private IOperateExcelFile operateExcelFile = TCDPIOFactory.getInstance()
			.getOperateExcelFile();
	/**
	 * Checks whether a scene name is already taken and persists the whole prepared scene in one
	 * createScene call.
	 */
	private ITcdOperateTCDao tcdOperateTCDao = TCDPDaoFactory.getInstance()
			.getTCDOperateTCDao();

	/**
	 * Returns "success" unless some user data bean whose isMorS() is false has every one of its
	 * data beans typed RBT_INVALIDATION_TYPE. Such beans are collected, and their list's toString
	 * replaces {0} in the localized message. A bean with no data ids also counts, because isvalid
	 * stays false. For example, a bean with data ids [a, b], both of the invalidation type, is
	 * reported.
	 */
	@Override
	public String isAllInvalid() {
		String result = "success";
		SceneBean sbean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		List<String> dataList = null;
		DataBean data = null;
		String lang = (String) getSessionAttr(USER_LANG);
		String value = null;
		// Beans are gathered item by item in the scene's item sequence, and addAll appends without
		// removing repeats.
		List<String> itemList = sbean.getItemSequenceList();
		List<UserDataBean> udbList = new ArrayList<>();
		for (String itemId : itemList) {
			udbList.addAll(sbean
					.getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId));
		}
		List<UserDataBean> invalidUdb = new ArrayList<>();
		for (UserDataBean udb : udbList) {
			if (udb.isMorS()) {
				continue;
			} else {
				dataList = udb.getDataTimeIdList();
				boolean isvalid = false;
				for (String id : dataList) {
					data = sbean.getAllDataBeanMap().get(id);
					if (data.getDataValueType() != DataBean.RBT_INVALIDATION_TYPE) {
						isvalid = true;
						break;
					}
				}
				if (!isvalid) {
					invalidUdb.add(udb);
				}
			}
		}
		if (invalidUdb.size() > 0) {
			value = TCLang.getString("testcaseBiz.notHaveInvalidate", lang);
			result = value.replace("{0}", invalidUdb.toString());
		}
		return result;

	}

	/**
	 * 点击生成测试用例按钮触发的Action
	 * 
	 * @return
	 */
	@Override
	public TCDTestcaseVo createTestcaseAction(Integer createType) {
		// Only the scene's visible column names are filled in; the returned object carries no test
		// case rows.
		SceneBean sbean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		TCDTestcaseVo tcv = new TCDTestcaseVo();
		tcv.setColumsNames(sbean.getAllSHowColumns());
		return tcv;
	}

	/**
	 * 生成testcaseInfoVo列表
	 * 
	 * @param tcdTestcase
	 * @return
	 */
	private List<TestcaseInfoVo> getTestcaseInfoVoList(TCDTestcase tcdTestcase) {
		List<TestcaseInfoVo> result = new ArrayList<>();
		TestcaseInfoVo tiv = null;
		// Rows are numbered from 1 in list order, so three cases get indexes 1, 2 and 3.
		int index = 1;
		for (TestcaseInfo ti : tcdTestcase.getTestcaseInfoList()) {
			tiv = new TestcaseInfoVo();
			tiv.setIndex(index++);
			tiv.setTimeId(ti.getTimeId());
			tiv.setTestcaseName(ti.getTestcaseName());
			tiv.setInsert(ti.isInsert());
			tiv.setSelect(ti.isSelect());
			tiv.setType(ti.getType());
			tiv.setRbtv_final(ti.getRbtv_final());
			tiv.setRbtv_tmp(ti.getRbtv_tmp());
			tiv.setDataBeanVoList(getDataBeanVoList(ti,
					tcdTestcase.getSceneInfo()));
			result.add(tiv);
		}
		return result;
	}

	/**
	 * 创建DataBean视图列表
	 * 
	 * @param ti
	 * @param sbean
	 * @return
	 */
	private List<DataBeanVo> getDataBeanVoList(TestcaseInfo ti, SceneBean sbean) {
		List<DataBeanVo> result = new ArrayList<>();
		DataBeanVo dbv = null;
		// Each data bean id is resolved in the scene's data bean map, and its owning user data
		// bean supplies the description, expected value and step description.
		for (String id : ti.getDataBeanTimeIdVList()) {
			DataBean db = sbean.getAllDataBeanMap().get(id);
			UserDataBean udb = sbean.getAllUserDataBeanMap().get(
					db.getUserDataBeanTimeId());

			dbv = new DataBeanVo();
			dbv.setTimeId(db.getTimeId());
			dbv.setUserDataBeanTimeId(db.getUserDataBeanTimeId());
			dbv.setAutoQuoteDataBean(db.isAutoQuoteDataBean());
			dbv.setDataValue(db.getDataValue());
			dbv.setDataValueType(db.getDataValueType());
			dbv.setDescription(udb.getDescribe());
			dbv.setExpectedValue(udb.getExpectedValue());
			dbv.setStepDescribe(udb.getStepDescribe());
			dbv.setUserDataBeanTimeId(udb.getTimeId());
			result.add(dbv);
		}
		return result;
	}

	/**
	 * The file is deleted only when it resolves to a location inside the temporary directory.
	 * Because of the short-circuit &&, delete is never attempted otherwise. The log line records
	 * whether deletion happened.
	 */
	public void deleteTempFileAction(String fPath) {
		File file = new File(fPath);
		boolean deleted = isInTempDir(file) && file.delete();
		log.info(new StringBuilder("File Deleted : ").append(fPath).append("  ").append(deleted).toString());
	}

	/**
	 * Canonical paths resolve ".." and links before the prefix test. The trailing separator keeps
	 * a sibling such as /w/temp2/a from matching a base of /w/temp. The base directory itself does
	 * not match, and any IOException yields false.
	 */
	private static boolean isInTempDir(File file) {
		try {
			String base = new File(TCDWorkspaceHelper.TEMPFILE_DIR).getCanonicalPath();
			String target = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 点击导入到TC，完成工具的导入功能
	 * 
	 * @param sceneName
	 * @param complexNum
	 * @param authorName
	 * @param reqTreePath
	 * @param tcdTestcase
	 * @return
	 */
	@Override
	public Map<String, Object> clickImportToTCButtonAction(String sceneName,
			String complexNum, String authorName, List<String> reqTreePath,
			TCDTestcaseVo tcdTestcase, boolean isNew, Integer createSceneId,
			String lastReqName, boolean isAuto, String caseGroupId, String caseGroupTier) {
		// Import flow: the new-scene name check may return early with only a message. The
		// baseInfo, component, parameter, IO, case, step, data pool and test item data are then
		// prepared and passed to createScene together. Any exception from preparation or
		// persistence returns the createFails message instead of "success". On success the result
		// holds createSceneId, caseGroupId, caseGroupTier, the updated tcdTestcase and "success".
		String lang = (String) getSessionAttr(USER_LANG);
		Map<String, Object> result = new HashMap<>();
		Integer pid = (Integer) getSessionAttr(CURRENT_PROJECTID);
		Integer rid = (Integer) getSessionAttr(CURRENT_REQUIREMENTID);
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		// Only cases that are selected and not yet inserted reach the prepare methods below.
		TCDTestcaseVo tcdTestcase_insert = getNeedInsertTcdTestcase(tcdTestcase);// 剔除不需要被导入的TestCase
		// The caller's list is modified in place, before the name check, so it ends with the scene
		// name even when the method returns early.
		reqTreePath.add(sceneName);
		try {
			if (isNew) {// 新场景时检查场景名
				boolean isSceneNameExist = tcdOperateTCDao.isSceneNameExist(
						sceneName, pid, rid);// 判断场景名是否存在
				if (isSceneNameExist) {// 已存在
					String message = TCLang.getString(
							"testcaseBiz.changeSceneName", lang);
					result.put("message", message);
					return result;// 返回提示信息
				}
			}
			Map<String, String> baseInfo = parpareBaseInfo(sceneBean, sceneName,
					authorName, complexNum, pid, rid, createSceneId,
					lastReqName, reqTreePath, isNew, isAuto, caseGroupId, caseGroupTier);// 初始化基础信息
			List<ComBean> comList = parpareComBeanList(sceneBean);// 初始化组件列表
			List<TCParameterRelation> paramList = parpareParamList(sceneBean);// 初始化参数信息
			List<List<CaseIoBean>> ioDatas = parpareIoDatas(tcdTestcase_insert,
					sceneBean);// 初始化CI
			List<CaseBean> caseBeanList = parpareCaseBeanList(
					tcdTestcase_insert, sceneBean);// 初始化case
			List<String[]> scenestepInformationList = prepareSceneStepInformationList(sceneBean);// 初始化step
																								// information信息
			List<List<String[]>> caseStepInfoList = prepareCaseStepInfoList(
					tcdTestcase_insert, sceneBean);// 初始化casee step info
			List<DataPoolRelationBean> dpRelationList = prepareDataPoolRelationBean(sceneBean);
			Map<String, Object[]> testItemMap = parpareTestItemInfoList(
					tcdTestcase_insert, sceneBean, sbi);
			// ioDatas, caseBeanList and caseStepInfoList are all built from the same filtered
			// list, so position i in each refers to the same test case.
			tcdOperateTCDao.createScene(baseInfo, comList, paramList, ioDatas,
					caseBeanList, scenestepInformationList, caseStepInfoList,
					dpRelationList, reqTreePath, testItemMap);
			// These values are read back from the baseInfo map after createScene, not taken from
			// the method parameters.
			result.put("createSceneId", baseInfo.get("sceneId"));
			result.put("caseGroupId", baseInfo.get("caseGroupId"));
			result.put("caseGroupTier", baseInfo.get("caseGroupTier"));
			// Post-processing works on the caller's full view object rather than the filtered
			// copy, so the returned tcdTestcase carries the new insert flags.
			tcdTestcase.setSceneName(sceneName);
			updataSelectTestcaseInfo(tcdTestcase);
			updateStateTestItemInfo(sceneBean,
					tcdTestcase.getTestcaseInfoVoList());
			// The session gets the same scene object whose test item states were just changed, and
			// then it is saved with the binding info.
			setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
			saveSceneBean(sbi, sceneBean);// 数据保存
			result.put("tcdTestcase", tcdTestcase);
		} catch (Exception e) {
			e.printStackTrace();
			result.put("message", TCLang.getString("testcaseBiz.createFails",
					lang));
			return result;
		}
		result.put("message", "success");
		return result;
	}

	/**
	 * 生成TestItem list
	 * 
	 * @param tcdTestcase_insert
	 * @param sceneBean
	 * @param sbi
	 * @return
	 */
	private Map<String, Object[]> parpareTestItemInfoList(
			TCDTestcaseVo tcdTestcase_insert, SceneBean sceneBean,
			ScriptBandingInfo sbi) {
		// The map is keyed by test item timeId, and only the first case seen for each item is
		// used. Each value is {test name, use ids, remark}. For example, two cases sharing item T
		// produce a single entry, built from the first of them.
		Map<String, Object[]> testItemMap = new HashMap<>();
		for (TestcaseInfoVo testcaseInfoVo : tcdTestcase_insert
				.getTestcaseInfoVoList()) {
			if (testItemMap.containsKey(testcaseInfoVo.getTestItemTimeId())) {// 有一样的则跳过
				continue;
			}
			String testRemark = parpareTestRemark(testcaseInfoVo, sceneBean);
			String useIds = parpareTestUseIds(testcaseInfoVo, sbi, sceneBean);
			Object[] objs = { testcaseInfoVo.getTestName(), useIds, testRemark };
			testItemMap.put(testcaseInfoVo.getTestItemTimeId(), objs);
		}
		return testItemMap;
	}

	/**
	 * 从group中获取useid，多个以"_"连接且不重复
	 * 
	 * @param testcaseInfoVo
	 * @param sbi
	 * @return
	 */
	private String parpareTestUseIds(TestcaseInfoVo testcaseInfoVo,
			ScriptBandingInfo sbi, SceneBean sceneBean) {
		// Every data bean of the case that appears in a group config's user data ids adds that
		// group's reqUseId. Ids are joined with "_" and repeats are left out: beans that map to
		// U1, U2 and U1 give "U1_U2". With no match the result stays "".
		List<GroupConfig> gcList = sceneBean.getGroupConfigList();
		String useIds = "";

		for (DataBeanVo dataBean : testcaseInfoVo.getDataBeanVoList()) {
			for (GroupConfig groupConfig : gcList) {
				for (String udbId : groupConfig.getUserData_timeId()) {
					if (udbId.equals(dataBean.getUserDataBeanTimeId())) {
						String useId = groupConfig.getReqUseId();
						// The first match is taken as is, and continue moves on to the next user
						// data id of the same group.
						if ("".equals(useIds)) {
							useIds = useId;
							continue;
						} else {
							String[] _useIds = useIds.split("_");
							boolean isNewUseId = true;
							for (int i = 0; i < _useIds.length; i++) {
								if (useId.equals(_useIds[i])) {
									isNewUseId = false;
									break;
								}
							}
							if (isNewUseId) {
								useIds = useIds + "_" + useId;
							}
						}
					}
				}
			}
		}
		return useIds;
	}

	/**
	 * 生成testItem 备注
	 * 
	 * @param testcaseInfoVo
	 * @param sceneBean
	 * @return
	 */
	private String parpareTestRemark(TestcaseInfoVo testcaseInfoVo,
			SceneBean sceneBean) {
		Map<String, UserDataBean> userDataBeanMap = sceneBean
				.getAllUserDataBeanMap();
		Map<String, DataBean> dataBeanMap = sceneBean.getAllDataBeanMap();
		String testRemark = "";
		// Only test items whose timeId matches the case's item contribute. Each key of the item's
		// data map adds a line "name:value1_value2", and lines are separated by "\n". For example,
		// bean A with values 1 and 2 and bean B with value 3 give "A:1_2\nB:3", in the map's key
		// iteration order.
		for (TestItemBean testItem : sceneBean.getTestItemList()) {
			if (!testItem.getTimeId().equals(testcaseInfoVo.getTestItemTimeId())) {
				continue;
			}
			Map<String, List<String>> dataMap = testItem.getDataBeanIdsList();
			for (String key : dataMap.keySet()) {
				UserDataBean udb = userDataBeanMap.get(key);
				if ("".equals(testRemark)) {
					testRemark = udb.getName() + ":";
				} else {
					testRemark = testRemark + "\n" + udb.getName() + ":";
				}
				List<String> dataIdsList = dataMap.get(key);
				for (int i = 0; i < dataIdsList.size(); i++) {
					DataBean dataBean = dataBeanMap.get(dataIdsList.get(i));
					if (i == 0) {
						testRemark = testRemark + dataBean.getDataValue();
					} else {
						testRemark = testRemark + "_"
								+ dataBean.getDataValue();
					}
				}
			}
		}
		return testRemark;
	}

	/**
	 * 更新testItem 状态
	 * 
	 * @param sceneBean
	 * @param testcaseInfoVoList
	 */
	private void updateStateTestItemInfo(SceneBean sceneBean,
			List<TestcaseInfoVo> testcaseInfoVoList) {
		// For each case, the search stops at the first test item with a matching timeId, and that
		// item gets the fixed imported state text.
		List<TestItemBean> testItemBeanList = sceneBean.getTestItemList();
		for (TestcaseInfoVo testCaseVo : testcaseInfoVoList) {
			for (TestItemBean testItemBean : testItemBeanList) {
				if (testItemBean.getTimeId().equals(
						testCaseVo.getTestItemTimeId())) {
					testItemBean.setState("已导入TC");
					break;
				}
			}
		}
	}

	/**
	 * 生成参数信息
	 * 
	 * @param sceneBean
	 * @return
	 */
	private List<TCParameterRelation> parpareParamList(SceneBean sceneBean) {
		// Only input-parameter user data beans are used, in item sequence order. Item "Login" and
		// bean "user" give the name "Login_user" and the assignment "Login.user", with type 0 and
		// the bean's default value.
		List<TCParameterRelation> result = new ArrayList<>();
		TCParameterRelation t = null;
		for (UserDataBean udb : sceneBean.getAllUserDataBeanListByItemSequence()) {
			if (!udb.isInputParameter())
				continue;
			TCDImageItem item = sceneBean.getAllTCDImageItemMap()
					.get(udb.getItemTimeId());
			t = new TCParameterRelation();
			t.setName(item.getText() + "_" + udb.getName());
			t.setAssign(item.getText() + "." + udb.getName());
			t.setValue(udb.getDefaultValue());
			t.setType(0);
			result.add(t);
		}
		return result;
	}

	/**
	 * 初始化 testcaseStepInfo
	 * 
	 * @param tcdTestcaseInsert
	 * @param sceneBean
	 * @return
	 */
	private List<List<String[]>> prepareCaseStepInfoList(
			TCDTestcaseVo tcdTestcaseInsert, SceneBean sceneBean) {
		List<List<String[]>> result = new ArrayList<>();
		List<String[]> tempList = null;
		String[] temp = null;
		// The outer list holds one inner list per case, in the same order as the case list; each
		// inner list holds one pair per data bean.
		for (TestcaseInfoVo tiv : tcdTestcaseInsert.getTestcaseInfoVoList()) {
			tempList = new ArrayList<>();
			for (DataBeanVo db : tiv.getDataBeanVoList()) {
				UserDataBean udb = sceneBean
						.getAllUserDataBeanMap()
						.get(db.getUserDataBeanTimeId());
				TCDImageItem item = sceneBean
						.getAllTCDImageItemMap().get(udb.getItemTimeId());

				temp = new String[2];
				// Step text has the form "<label>: [<item>_<name>] = <value>". The user data
				// bean's name is the label when the step description is empty; otherwise the
				// step description is used.
				temp[0] = (db.getStepDescribe().equals("") ? udb.getName() : db
						.getStepDescribe())// 拼接step Describle
						+ ": [" + item.getText() + "_" + udb.getName() + "] = "
						+ db.getDataValue();
				// The second element is the expected value taken from the view object, not from
				// the user data bean.
				temp[1] = db.getExpectedValue();
				tempList.add(temp);
			}
			result.add(tempList);
		}
		return result;
	}

	/**
	 * 生成DataPoolRelationBean
	 * 
	 * @param sceneBean
	 * @return
	 */
	private List<DataPoolRelationBean> prepareDataPoolRelationBean(
			SceneBean sceneBean) {
		// Beans without a data pool id are skipped. The id must parse as an integer, or the
		// NumberFormatException reaches the import action's catch. paramName is built the same way
		// as the parameter names in parpareParamList, item text + "_" + bean name.
		List<DataPoolRelationBean> result = new ArrayList<>();
		DataPoolRelationBean dr = null;
		TCDImageItem item = null;
		List<UserDataBean> udbList = sceneBean
				.getAllUserDataBeanListByItemSequence();
		for (UserDataBean udb : udbList) {
			if (udb.getDataPoolId() == null)
				continue;
			item = sceneBean.getAllTCDImageItemMap().get(
					udb.getItemTimeId());
			dr = new DataPoolRelationBean();
			dr.setDpId(Integer.parseInt(udb.getDataPoolId()));
			dr.setColsName(udb.getDataPoolColumnName());
			dr.setParamName(item.getText() + "_" + udb.getName());// 参数名
			result.add(dr);
		}
		return result;
	}

	/**
	 * 生成需要被导入的TestCase
	 * 
	 * @param tcdTestcase
	 * @return
	 */
	private TCDTestcaseVo getNeedInsertTcdTestcase(TCDTestcaseVo tcdTestcase) {
		// The copy shares the column names and scene name. For cases with (selected, inserted) of
		// (T,F), (T,T) and (F,F), only the first is kept, so cases imported earlier are not sent
		// again.
		TCDTestcaseVo result = new TCDTestcaseVo();
		result.setColumsNames(tcdTestcase.getColumsNames());
		result.setSceneName(tcdTestcase.getSceneName());
		List<TestcaseInfoVo> list = new ArrayList<>();
		for (TestcaseInfoVo ti : tcdTestcase.getTestcaseInfoVoList()) {
			if (ti.isSelect() && !ti.isInsert())
				list.add(ti);
		}
		result.setTestcaseInfoVoList(list);
		return result;
	}

	/**
	 * 更改Testcase的导入状态
	 * 
	 * @param testcase
	 */
	private void updataSelectTestcaseInfo(TCDTestcaseVo testcase) {
		// 修改 测试用例,将选中的设置为 已导入
		for (TestcaseInfoVo info : testcase.getTestcaseInfoVoList()) {
			if (info.isSelect()) {
				info.setInsert(true);
			}
		}
	}

	/**
	 * 生成scene step information信息
	 * 
	 * @param sbean
	 * @return
	 */
	private List<String[]> prepareSceneStepInformationList(SceneBean sbean) {
		// One {step description, expected value} pair is produced per user data bean of the whole
		// scene, in item sequence order; it does not depend on the cases.
		List<String[]> result = new ArrayList<>();
		String[] temp = null;
		List<UserDataBean> list = sbean.getAllUserDataBeanListByItemSequence();
		for (UserDataBean udb : list) {
			temp = new String[2];
			temp[0] = udb.getStepDescribe();
			temp[1] = udb.getExpectedValue();
			result.add(temp);
		}
		return result;
	}

	/**
	 * 生成caseBean列表
	 * 
	 * @param testcase
	 * @param sbean
	 * @return
	 */
	private List<CaseBean> parpareCaseBeanList(TCDTestcaseVo testcase,
			SceneBean sbean) {
		// Unselected cases are skipped. The rest get level 1, is_Invalidation taken from the case
		// type, and rbt as the string form of rbtv_final. Each step reads "description =
		// [item_name]" with the expected value as the second element.
		List<CaseBean> result = new ArrayList<>();
		List<TestcaseInfoVo> list = testcase.getTestcaseInfoVoList();
		CaseBean cb = null;
		for (TestcaseInfoVo ti : list) {
			if (!ti.isSelect())
				continue;
			cb = new CaseBean();
			cb.setLevel(1);
			cb.setName(ti.getTestcaseName());
			cb.setIs_Invalidation(ti.getType());
			cb.setRbt(new StringBuilder().append(ti.getRbtv_final()).toString());

			List<String[]> stepList = new ArrayList<>();
			String[] tmp = null;
			for (DataBeanVo db : ti.getDataBeanVoList()) {
				UserDataBean udb = sbean
						.getAllUserDataBeanMap()
						.get(db.getUserDataBeanTimeId());
				TCDImageItem item = sbean
						.getAllTCDImageItemMap().get(udb.getItemTimeId());
				tmp = new String[2];
				tmp[0] = db.getDescription() + " = [" + item.getText() + "_"
						+ udb.getName() + "]";
				tmp[1] = db.getExpectedValue();
				stepList.add(tmp);
			}
			cb.setStepInfo(stepList);
			result.add(cb);
		}
		return result;
	}

	/**
	 * 生成组件依赖关系信息
	 * 
	 * @param sceneBean
	 * @return
	 */
	private List<String[]> parpareDependRel(SceneBean sceneBean) {
		// Consecutive items in sequence become {next, previous} pairs, so items A, B and C give
		// {B, A} and {C, B}. Zero or one item gives an empty list.
		List<String[]> result = new ArrayList<>();
		List<TCDImageItem> itemList = sceneBean.getItemListBySequence();
		for (int i = 0; i < itemList.size() - 1; i++) {
			String first = itemList.get(i+1).getText();
			String second = itemList.get(i).getText();
			result.add(new String[] { first, second });
		}
		log.debug("parpare 组件依赖信息\tok");
		return result;
	}

	/**
	 * 生成 caseIOBean信息
	 * 
	 * @param testcase
	 * @return
	 */
	private List<List<CaseIoBean>> parpareIoDatas(TCDTestcaseVo testcase,
			SceneBean sbean) {
		// 每一个元素代表每一个用例 的Io
		List<List<CaseIoBean>> result = new ArrayList<>();
		// The column name at index i labels the data bean at index i, so data beans must follow
		// column order. If a case has more data beans than there are columns, columns.get throws.
		// Every entry has assignment "item.null", type 4 and an empty remark.
		List<String> columns = testcase.getColumsNames();
		List<TestcaseInfoVo> tcList = testcase.getTestcaseInfoVoList();
		TCDImageItem item = null;
		UserDataBean udb = null;
		for (TestcaseInfoVo ti : tcList) {
			List<DataBeanVo> allDataBeanList = ti.getDataBeanVoList();
			List<CaseIoBean> cbList = new ArrayList<>();
			for (int i = 0; i < allDataBeanList.size(); i++) {
				DataBeanVo db = allDataBeanList.get(i);
				udb = sbean.getAllUserDataBeanMap().get(
						db.getUserDataBeanTimeId());
				item = sbean.getAllTCDImageItemMap().get(
						udb.getItemTimeId());
				CaseIoBean cib = new CaseIoBean();
				cib.setName(item.getText() + "." + udb.getName());
				cib.setAssign(item.getText() + ".null");
				cib.setHandName(item.getText() + "_" + columns.get(i));
				cib.setValue(db.getDataValue());
				cib.setRemark("");
				cib.setType(4);
				cbList.add(cib);
			}
			result.add(cbList);
		}
		return result;
	}

	/**
	 * 生成组件列表
	 * 
	 * @return
	 */
	private List<ComBean> parpareComBeanList(SceneBean sceneBean) {
		// One ComBean is built per script info of the items in sequence. pkId is parsed from the
		// component id only for COMPONENT_TYPE_TC and is -1 otherwise. CSV rows become data
		// entries with pkId -1. Three attributes follow: subsystem, component type and type, each
		// with id -1 and module type "-1".
		String lang = (String) getSessionAttr(USER_LANG);
		List<ComBean> result = new ArrayList<>();
		List<TCDScriptInfo> scriptList = sceneBean
				.getAllTCDScriptInfoListByTCDImageItemIdList(sceneBean
						.getItemSequenceList());
		for (TCDScriptInfo s : scriptList) {
			TCDImageItem item = sceneBean
					.getAllTCDImageItemMap().get(s.getImageItemId());
			ComBean cb = new ComBean();
			int pk_id = -1;
			if (s.getComponentType() == TCDScriptInfo.COMPONENT_TYPE_TC) {
				pk_id = Integer.parseInt(s.getComponentId());
			}
			cb.setPkId(pk_id);
			cb.setName(s.getComponentName());
			cb.setCaseName(item.getText());
			cb.setVersion(s.getComponentVersion());
			cb.setDesc(s.getComponentDescript());
			cb.setDerivativeType(s.getDerivativeType());
			// 设置csv列表
			List<TCDCsvBean> list = s.getAllTCDCsvBeanListBySequence();
			List<ComDataBean> dataList = new ArrayList<>();
			for (TCDCsvBean csv : list) {
				ComDataBean cdb = new ComDataBean();
				cdb.setPkId(-1);
				cdb.setName(csv.getLabelName());
				cdb.setValue(csv.getLabelValue());
				cdb.setDescription(csv.getDescription());
				dataList.add(cdb);
			}
			cb.setDataList(dataList);
			// 设置属性列表
			List<AttributeBean> attributeList = new ArrayList<>();
			List<String> subSystemList = item.getBeIncludeBySwinlaneList();// 获取泳道列表
			AttributeBean ab = new AttributeBean();
			ab.setAttributeId(-1);
			ab.setName(TCLang.getString("testcaseBiz.subSystem", lang));
			String subSystemValues = "";
			// Lane texts are each prefixed with ":,:", and the leading three characters are cut
			// afterwards: lanes X and Y give ":,:X:,:Y", which becomes "X:,:Y". With no lanes the
			// value stays "".
			for (String laneId : subSystemList) {
				subSystemValues = subSystemValues
						+ ":,:"
						+ sceneBean.getAllTCDImageItemMap()
								.get(laneId).getText();
			}
			if (subSystemValues.length() > 3) {
				subSystemValues = subSystemValues.substring(3);
			}
			ab.setValue(subSystemValues);
			ab.setModuleType("-1");
			attributeList.add(ab);

			ab = new AttributeBean();
			ab.setAttributeId(-1);
			ab.setName(TCLang.getString("testcaseBiz.componentType", lang));
			ab.setValue("");
			ab.setModuleType("-1");
			attributeList.add(ab);

			ab = new AttributeBean();
			ab.setAttributeId(-1);
			ab.setName(TCLang.getString("testcaseBiz.type", lang));
			ab.setValue("");
			ab.setModuleType("-1");

			attributeList.add(ab);

			cb.setAttributeList(attributeList);// 装入属性值
			result.add(cb);
		}
		return result;
	}

	/**
	 * 生成基本信息
	 * 
	 * @param sceneName
	 * @param complexNum
	 * @param authorName
	 * @param pid
	 * @param rid
	 * @return
	 */
	private Map<String, String> parpareBaseInfo(SceneBean sceneBean,
			String sceneName, String authorName, String complexNum,
			Integer pid, Integer rid, Integer createSceneId,
			String lastReqName, List<String> reqTreePath, boolean isNew,
			boolean isAuto, String caseGroupId, String caseGroupTier) {
		// Every value is stored as a string, so a null id passed through StringBuilder.append
		// becomes the text "null". isNew and isAuto become "true" or "false".
		Map<String, String> baseInfo = new HashMap<>();
		baseInfo.put("projectId", new StringBuilder().append(pid).toString());
		baseInfo.put("reqId", new StringBuilder().append(rid).toString());
		baseInfo.put("sceneName", sceneName);
		baseInfo.put("sceneRBT", String.valueOf(sceneBean.getCurrentRBT()));
		baseInfo.put("sceneComplexity", complexNum);
		baseInfo.put("userName", authorName);
		baseInfo.put("sceneId", new StringBuilder().append(createSceneId)
				.toString());
		baseInfo.put("lastReqName", lastReqName);
		baseInfo.put("sceneFullPath", getSceneFullPath(reqTreePath));
		baseInfo.put("isNew", String.valueOf(isNew));
		baseInfo.put("isAuto", String.valueOf(isAuto));
		baseInfo.put("caseGroupId", caseGroupId);
		baseInfo.put("caseGroupTier", caseGroupTier);

		log.debug("parpare 基本信息\tok");
		return baseInfo;
	}

	/**
	 * 根据路径列表生成 所导入场景的全路径
	 * 
	 * @param reqTreePath
	 * @return
	 */
	private String getSceneFullPath(List<String> reqTreePath) {
		StringBuffer sb = new StringBuffer("");
		// Elements are joined by "/": ["R", "S"] gives "R/S". The list is never empty, since it
		// ends with the scene name.
		for (String name : reqTreePath) {
			sb.append(name);
			sb.append("/");
		}
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * 生成导出excel操作
	 * 
	 * @param tcdTestcaseVo
	 * @param etb
	 *            导出类型
	 * @return
	 */
	@Override
	public DownLoadFileBeanVo clickPreviewExcelButtonAction(
			TCDTestcaseVo tcdTestcaseVo, ExportTypeBean etb) {
		// The view object's scene name is overwritten with the session scene's name, and that name
		// is used for the download file name. The temporary file gets a random long id plus
		// ".xls". An unknown export type returns an empty result.
		DownLoadFileBeanVo result = new DownLoadFileBeanVo();
		SceneBean scene = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		tcdTestcaseVo.setSceneName(scene.getName());
		String xlsName = RandomHelper.getLongID().toString().concat(".xls");
		String tempPath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(
				File.separator).concat(xlsName);
		switch (etb.getType()) {
		case ExportTypeBean.BASE_TESTCASE_EXCEL:
			result = exportBase_testcase_excel(tcdTestcaseVo, tempPath);
			break;
		case ExportTypeBean.TESTCASE_STEP:
			result = exportTestCaseStep(tcdTestcaseVo, tempPath);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 导出基础用例类型的excel
	 * 
	 * @param tcdTestcase
	 * @param tempPath
	 * @return
	 */
	private DownLoadFileBeanVo exportBase_testcase_excel(
			TCDTestcaseVo tcdTestcase, String tempPath) {
		// If the writer reports failure, an empty result is returned and no file is read. On
		// success the bytes and preview rows are loaded before the temporary file is deleted,
		// because both reads use that path.
		DownLoadFileBeanVo result = new DownLoadFileBeanVo();
		if (operateExcelFile.exportTestcaseToNormalExcel(tcdTestcase, tempPath)) {
			result = new DownLoadFileBeanVo();
			result.setFileName(tcdTestcase.getSceneName().concat(".xls"));
			result.setfData(ioFile.loadFile(tempPath));
			PreviewDataBean pdb = operateExcelFile.loadPreviewDataList(tempPath);
			result.setColumnNum(pdb.getColumnNum());
			result.setPreviewDataList(pdb.getDataList());
			ioFile.deleteFile(tempPath);
		}
		return result;
	}

	/**
	 * Same sequence as the basic export, but the workbook is written by exportTestCaseStep.
	 */
	private DownLoadFileBeanVo exportTestCaseStep(TCDTestcaseVo tcdTestcase,
			String tempPath) {
		DownLoadFileBeanVo result = new DownLoadFileBeanVo();
		if (operateExcelFile.exportTestCaseStep(tcdTestcase, tempPath)) {
			result = new DownLoadFileBeanVo();
			result.setFileName(tcdTestcase.getSceneName().concat(".xls"));
			result.setfData(ioFile.loadFile(tempPath));
			PreviewDataBean pdb = operateExcelFile.loadPreviewDataList(tempPath);
			result.setColumnNum(pdb.getColumnNum());
			result.setPreviewDataList(pdb.getDataList());
			ioFile.deleteFile(tempPath);
		}
		return result;
	}

	/**
	 * 获取测试用例描述
	 * 
	 * @param udb
	 * @param scene
	 * @return
	 */
	protected String getDescribel(UserDataBean udb, SceneBean scene) {
		// When a combine config is defined for the bean, the step description comes from the bean
		// its timeId maps to in the combine config map; otherwise the bean's own step description
		// is returned.
		String descript = "";
		if (scene.isCombineConfigDefined(udb.getTimeId())) {
			String id = scene.getCombineConfigMap().get(udb.getTimeId());
			UserDataBean oldUdb = scene.getAllUserDataBeanMap()
					.get(id);
			descript = oldUdb.getStepDescribe();
		} else {
			descript = udb.getStepDescribe();
		}
		return descript;
	}

	/**
	 * 是否是自动化生成用例
	 * 
	 * @return
	 */
	@Override
	public boolean isAutoTestCase() {
		// Answers from the session scene's own flag.
		SceneBean scene = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		return scene.isAutoTestcase();
	}

}
