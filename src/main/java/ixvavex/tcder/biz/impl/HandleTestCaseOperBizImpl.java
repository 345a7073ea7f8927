/*
 * Serves the manual test-case design canvas by turning the session scene into view objects,
 * writing edited values back, and generating test cases. Every action first reads two objects from
 * the session: the binding info and the scene. Edits reach the scene in two ways: rows marked as
 * user-handled rebuild its data-bean map, and group configs are appended to or removed from its
 * list. Test cases are generated from a deep clone altered by the user's selection, and only the
 * clone's data-bean map is copied back. Group configs are filtered by a requirement use-point id,
 * where "-1" selects all of them.
 */
package ixvavex.tcder.biz.impl;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.GroupConfig;
import ixvavex.tcder.bean.HandleRecord;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TestcaseInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDReqUsePoint;
import ixvavex.tcder.bean.image.vo.TCDReqUsePointVo;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.handle.GroupConfigVo;
import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;
import ixvavex.tcder.biz.IHandleTestCaseOperBiz;
import ixvavex.tcder.util.TimeUtils;

/**
 * Business logic behind the manual test case design canvas. Every action reads the
 * ScriptBandingInfo from session key CURRENT_SBI and the SceneBean from CURRENT_SCENEBEAN.
 * Actions that change the scene write it back to CURRENT_SCENEBEAN and then persist it through
 * saveSceneBean.
 */
public class HandleTestCaseOperBizImpl extends BaseBizImpl implements IHandleTestCaseOperBiz{

	private static final Logger log = Logger.getLogger(HandleTestCaseOperBizImpl.class); 
	@Override
	public Map<String, Object> initHandleTestCaseDesignCanvasAction() {
		// Each section is timed separately so the log shows which conversion dominates the load
		// time.
		Map<String, Object> result = new HashMap<String, Object>();
		
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		long startTime = 0;
		long elapsedTime = 0;
		
		startTime = System.currentTimeMillis();
		List<HandleTCDImageItemVo> handleTcdImageItemVoList = this.getHandleTcdImageItemVoList(sceneBean);
		result.put("handleTcdImageItemVoList", handleTcdImageItemVoList);
		elapsedTime = System.currentTimeMillis() - startTime;
		log.info("handleTcdImageItemVoList 耗时:" + elapsedTime + "ms");
		
		startTime = System.currentTimeMillis();
		// Passing "-1" skips the use-point filter, so the canvas opens with every group config.
		List<GroupConfigVo> groupConfigVoList = this.getGroupConfigVoList(sceneBean, "-1");
		result.put("groupConfigVoList", groupConfigVoList);
		elapsedTime = System.currentTimeMillis() - startTime;
		log.info("groupConfigVoList 耗时:" + elapsedTime + "ms");
		
		startTime = System.currentTimeMillis();
		Map<String, String> combineConfigMap = sceneBean.getCombineConfigMap();
		result.put("combineConfigMap", combineConfigMap);
		elapsedTime = System.currentTimeMillis() - startTime;
		log.info("combineConfigMap 耗时:" + elapsedTime + "ms");
		
		startTime = System.currentTimeMillis();
		// This is the scene's own record list, so later appends by the create actions show up here
		// without a copy.
		result.put("runRecordList", sceneBean.getHandleRecords());
		elapsedTime = System.currentTimeMillis() - startTime;
		log.info("runRecordList 耗时:" + elapsedTime + "ms");
		
		startTime = System.currentTimeMillis();
		List<TCDReqUsePointVo> reqUsePointVoList = getReqUsePointVoList(sbi);
		
		result.put("reqUsePointList", reqUsePointVoList);
		elapsedTime = System.currentTimeMillis() - startTime;
		log.info("reqUsePointList 耗时:" + elapsedTime + "ms");
		return result;
	}
	/**
	 * Flattens the values of the binding's use-point map into view objects; the list follows
	 * whatever order that map's values() yields, and an empty map gives an empty list.
	 */
	public static List<TCDReqUsePointVo> getReqUsePointVoList(ScriptBandingInfo sbi)
	{
		List<TCDReqUsePointVo> reqUsePointListVo = new ArrayList<TCDReqUsePointVo>();
		Collection<TCDReqUsePoint> reqUsePointColl = sbi.getAddTCDReqPointMap().values();
		for(TCDReqUsePoint tcdReqUsePoint : reqUsePointColl)
		{
			TCDReqUsePointVo reqUsePointVo = new TCDReqUsePointVo();
			reqUsePointVo.setId(tcdReqUsePoint.getId());
			reqUsePointVo.setRqId(tcdReqUsePoint.getRqId());
			reqUsePointVo.setUseName(tcdReqUsePoint.getUseName());
			reqUsePointVo.setUseRemark(tcdReqUsePoint.getUseRemark());
			reqUsePointListVo.add(reqUsePointVo);
		}
		return reqUsePointListVo;
	}
	

	
	/**
	 * Read-only: filters the session scene's group configs and neither stores nor persists
	 * anything. reqUseId must be non-null unless it is "-1", because otherwise equals is called on
	 * it for each config.
	 */
	public Map<String, Object> filterGroupConfigListChang(String reqUseId)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		List<GroupConfigVo> groupConfigVoList = getGroupConfigVoList(sceneBean,reqUseId);
		result.put("groupConfigVoList", groupConfigVoList);
		return result;
	}
	
	@Override
	public Boolean clickSaveDataBeanVoChangedButtonAction(
			List<HandleTCDImageItemVo> handleTCDImageItemVoList, Map<String,String> combineConfigMap) {
		
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		//把前台传过来的所有过程值更新到session
		saveDataValueToSceneBean(sceneBean,handleTCDImageItemVoList);
		//把全排列配对数据保存到后台
		saveCombineConfigToScene(sceneBean,combineConfigMap);
		//保存session
		this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		// Always reports true; a failure in the steps above surfaces as an exception, not as
		// false.
		this.saveSceneBean(sbi,sceneBean);
		
		return true;
	}
	
	@Override
	public Map<String, Object> clickCreateHandleTestCaseButtonAction(
			List<UserDataBeanVo> handleUserDataBeanVoList)
			throws CloneNotSupportedException {
		Map<String, Object> result = new HashMap<String, Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		//新增运行信息
		List<HandleRecord> runRecordList = getHandleCreateTestcaseRecordList(handleUserDataBeanVoList,sceneBean);
		result.put("runRecordList", runRecordList);
		
		//克隆把数据的数据应该不会存在以前的值
		SceneBean _sceneBean = (SceneBean)deepCloneObject(sceneBean);
		
		//初始化克隆的SceneBean.把用户选择的数据初始
		for(UserDataBeanVo udbv : handleUserDataBeanVoList){
			// Each submitted timeId must exist in the clone's map, or _udb is null and the call
			// fails. The clone's data list is replaced by exactly the submitted ids and the row is
			// forced to MorS = true, which restricts generation to the user's choice.
			UserDataBean _udb = _sceneBean.getAllUserDataBeanMap().get(udbv.getTimeId());
			_udb.setMorS(true);
			_udb.getDataTimeIdList().clear();
			for(DataBeanVo dbv : udbv.getDataBeanVoList()){
				_udb.getDataTimeIdList().add(dbv.getTimeId());
			}
		}
		
		
		List<TestcaseInfo> testcaseInfoList = _sceneBean.createAllTestCase(TestcaseInfo.CREATE_TYPE_ALL);
		List<TestcaseInfoVo> handleTestcaseInfoVoList = getHandleTestcaseInfoVoListByTestcaseInfoList(testcaseInfoList,_sceneBean);
		result.put("handleTestcaseInfoVoList", handleTestcaseInfoVoList);
		
		//把克隆的数据重新覆盖到session
		sceneBean.setAllDataBeanMap(_sceneBean.getAllDataBeanMap());
		this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		this.saveSceneBean(sbi,sceneBean);
		
		
		log.info("生成数据返回前台(手工):" + handleTestcaseInfoVoList.size());
		return result;
	}





	/**
	 * Same flow as the selection-based action, except that no rows are overridden on the clone.
	 * Generation is driven by dataList through createAllTestCaseByBussiness, and the run record
	 * carries no ids because an empty selection is passed.
	 */
	public Map<String, Object> clickCreateHandleTestCaseButtonAction1(
		List<String> dataList)
		throws CloneNotSupportedException {
	Map<String, Object> result = new HashMap<String, Object>();
	ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
	SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
	
	//新增运行信息
	List<HandleRecord> runRecordList = getHandleCreateTestcaseRecordList(new ArrayList<UserDataBeanVo>(),sceneBean);
	result.put("runRecordList", runRecordList);
	
	//克隆把数据的数据应该不会存在以前的值
	SceneBean _sceneBean = (SceneBean)deepCloneObject(sceneBean);
	
	List<TestcaseInfo> testcaseInfoList = _sceneBean.createAllTestCaseByBussiness(TestcaseInfo.CREATE_TYPE_ALL,dataList);
	List<TestcaseInfoVo> handleTestcaseInfoVoList = getHandleTestcaseInfoVoListByTestcaseInfoList(testcaseInfoList,_sceneBean);
	result.put("handleTestcaseInfoVoList", handleTestcaseInfoVoList);
	
	//把克隆的数据重新覆盖到session
	sceneBean.setAllDataBeanMap(_sceneBean.getAllDataBeanMap());
	this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
	this.saveSceneBean(sbi,sceneBean);
	
	
	log.info("生成数据返回前台(手工):" + handleTestcaseInfoVoList.size());
	return result;
}
	
	
	/**
	 * Appends one run record stamped with the current time in the session language (USER_LANG),
	 * using the text from CURRENT_USERNAME. That value must be non-null, because toString is
	 * called on it. The returned list is the scene's own record list, not a copy.
	 */
	private List<HandleRecord> getHandleCreateTestcaseRecordList(List<UserDataBeanVo> handleUserDataBeanVoList,SceneBean sceneBean){
		HandleRecord hr = new HandleRecord();
		String lang = (String) getSessionAttr(USER_LANG);
		hr.setTimeString(TimeUtils.getNowTime(DateFormat.MEDIUM, lang));
		hr.setInformation(this.getSessionAttr(CURRENT_USERNAME).toString());
		
		// Collects the data timeIds of every submitted row, in submission order, so the record
		// lists exactly what was used; an empty selection leaves the id list empty.
		for(UserDataBeanVo udb : handleUserDataBeanVoList){
			for(DataBeanVo dbv : udb.getDataBeanVoList()){
				hr.getIdList().add(dbv.getTimeId());
			}
		}
		sceneBean.addRecord(hr);
		return sceneBean.getHandleRecords();
	}
	
	
	/**
	 * Numbers cases from 1 and each case's data beans from 1, resolving ids against the scene
	 * passed in, which the callers give as the clone that produced the cases.
	 */
	private List<TestcaseInfoVo> getHandleTestcaseInfoVoListByTestcaseInfoList(List<TestcaseInfo> testcaseInfoList,SceneBean sceneBean){
		List<TestcaseInfoVo> result = new ArrayList<TestcaseInfoVo>();
		TestcaseInfoVo tiv = null;
		int index = 1;
		for(TestcaseInfo ti : testcaseInfoList){
			tiv = new TestcaseInfoVo();
			tiv.setIndex(index++);
			tiv.setInsert(ti.isInsert());
			tiv.setRbtv_final(ti.getRbtv_final());
			tiv.setSelect(ti.isSelect());
			tiv.setTestcaseName(ti.getTestcaseName());
			tiv.setTimeId(ti.getTimeId());
			tiv.setType(ti.getType());
			
			// index has already been advanced here, so the progress log fires after the 4999th,
			// 9999th, ... case (index 5000, 10000).
			if(index % 5000 == 0)
				log.info("Creating Testcase =" + index);
			
			int dbIndex = 1;
			DataBeanVo dbv = null;
			for(String id : ti.getDataBeanTimeIdVList()){
				DataBean db = sceneBean.getAllDataBeanMap().get(id);
				// Each data id must resolve in the data-bean map, and its owning row must resolve
				// in the user-data map; otherwise a null dereference ends the conversion.
				UserDataBean udb = sceneBean.getAllUserDataBeanMap().get(db.getUserDataBeanTimeId());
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
	 * 保存前台的传过的数据到session
	 * @param sceneBean  场景bean对象
	 * @param handleTCDImageItemVoList 前台传过来处理过的数据
	 */
	private void saveDataValueToSceneBean(SceneBean sceneBean,List<HandleTCDImageItemVo> handleTCDImageItemVoList){
		// The whole map is cleared first, so any data bean not returned as a handled row is
		// dropped from the scene, even one belonging to an item that was not submitted.
		sceneBean.getAllDataBeanMap().clear();
		for(HandleTCDImageItemVo itemVo : handleTCDImageItemVoList){
			for(UserDataBeanVo udbVo : itemVo.getUserDataBeanVoList()){
				// The row's timeId must exist in the scene, otherwise udb is null and the save
				// fails partway, leaving the map already cleared.
				UserDataBean udb = sceneBean.getAllUserDataBeanMap().get(udbVo.getTimeId());
				
				udb.setInputParameter(udbVo.isInputParameter());
            	udb.setDataPoolColumnIndex(udbVo.getDataPoolColumnIndex());
            	udb.setDataPoolColumnName(udbVo.getDataPoolColumnName());
            	udb.setDataPoolId(udbVo.getDataPoolId());
            	udb.setDataPoolName(udbVo.getDataPoolName());
            	udb.setMorS(udbVo.isMorS());
            	
            	udb.getDataTimeIdList().clear();   	
				for(DataBeanVo dbVo : udbVo.getDataBeanVoList())
				{
					// Padding rows from getDataBeanVoList are sent with userHandled false;
					// skipping them keeps blank filler out of the scene.
					if(!dbVo.getUserHandled())
						continue;
					
					DataBean db = new DataBean();
					db.setTimeId(dbVo.getTimeId());
					
					// Reverses the display encoding: the literal two-quote marker "''" becomes a
					// real empty string. dataValue must be non-null because equals is called on
					// it.
					db.setDataValue(dbVo.getDataValue().equals("''") ? "" : dbVo.getDataValue());
					
					db.setDataValueType(dbVo.getDataValueType());
					db.setUserDataBeanTimeId(dbVo.getUserDataBeanTimeId());
					
					sceneBean.getAllDataBeanMap().put(db.getTimeId(), db);
					udb.getDataTimeIdList().add(db.getTimeId());
				}
			}
		}
	}
	
	private void saveCombineConfigToScene(SceneBean sceneBean,Map<String, String> combineConfigMap){
		// Stores the caller's map reference itself, replacing the previous pairing configuration
		// wholesale.
		sceneBean.setCombineConfigMap(combineConfigMap);
	}
	
	/**
	 * Replaces the scene's group list entirely and keeps each VO's own reqUseId, unlike
	 * clickAddGroupListButtonAction, which appends and stamps one id on every group.
	 */
	private void saveGroupConfigToSceneBean(SceneBean sceneBean,List<GroupConfigVo> groupConfigVoList){
		sceneBean.getGroupConfigList().clear();
		GroupConfig gc = null;
		for(GroupConfigVo gcv : groupConfigVoList){
			gc = new GroupConfig();
			gc.setAllDataAppendString(gcv.getAllDataAppendString());
			gc.setDataBeanList(gcv.getDataBeanList());
			gc.setFirstDataBeanTimeId(gcv.getFirstDataBeanTimeId());
			gc.setUserData_timeId(gcv.getUserData_timeId());
			gc.setReqUseId(gcv.getReqUseId());
			sceneBean.getGroupConfigList().add(gc);
		}
	}

	private List<GroupConfigVo> getGroupConfigVoList(SceneBean sceneBean,String reqUseId){
		List<GroupConfigVo> result = new ArrayList<GroupConfigVo>();
		GroupConfigVo gcv = null;
		ScriptBandingInfo sdi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		for(GroupConfig gc : sceneBean.getGroupConfigList()){
			gcv = new GroupConfigVo();
			
			if("-1".equals(reqUseId) || reqUseId.equals(gc.getReqUseId()))
			{
				gcv.setAllDataAppendString(gc.getAllDataAppendString());
				gcv.setDataBeanList(gc.getDataBeanList());
				gcv.setFirstDataBeanTimeId(gc.getFirstDataBeanTimeId());
				gcv.setUserData_timeId(gc.getUserData_timeId());
				gcv.setReqUseId(gc.getReqUseId());
				
				// The use-point name is filled in only when the group has an id that is still
				// present in the binding's map; otherwise reqUseName stays unset on the VO.
				if(gc.getReqUseId() != null && sdi.getAddTCDReqPointMap().get(gc.getReqUseId()) != null)
					gcv.setReqUseName(sdi.getAddTCDReqPointMap().get(gc.getReqUseId()).getUseName());
				
				result.add(gcv);
			}
		}
		return result;
	}
	
	
	/**
	 * 获取处理用例界面的HandleTCDImageItemVo。（简化了类）
	 * @param sceneBean 场景bean对象
	 * @return List<HandleTCDImageItemVo>
	 */
	private List<HandleTCDImageItemVo> getHandleTcdImageItemVoList(SceneBean sceneBean){
		List<HandleTCDImageItemVo> result = new ArrayList<HandleTCDImageItemVo>();
		
		HandleTCDImageItemVo itemVo = null;
		// Items come out in the scene's sequence order, and each carries its own user-data rows
		// and their padded data lists.
		List<TCDImageItem> itemList = sceneBean.getItemListBySequence();
		for(TCDImageItem item : itemList){
			itemVo = new HandleTCDImageItemVo();
			itemVo.setText(item.getText());
			itemVo.setTimeId(item.getTimeId());
			itemVo.getUserDataBeanVoList().addAll(this.getUserDataBeanVoList(sceneBean, item));
			result.add(itemVo);
		}
		return result;
	}

	/**
	 * 获取事件下的数据信息，含数据
	 * @param sceneBean 场景BEAN对象
	 * @param item 事件bean对象
	 */
	private List<UserDataBeanVo> getUserDataBeanVoList(SceneBean sceneBean,TCDImageItem item){
		List<UserDataBeanVo> result = new ArrayList<UserDataBeanVo>();
		UserDataBeanVo udbVo = null;
		
		List<UserDataBean> udbList = sceneBean.getAllUserDataBeanListByTCDImageItem(item.getTimeId());
		for(UserDataBean udb : udbList){
			udbVo = new UserDataBeanVo();
			udbVo.setTimeId(udb.getTimeId());
			udbVo.setItemTimeId(udb.getItemTimeId());
			udbVo.setName(udb.getName());
			udbVo.setMorS(udb.isMorS());
			udbVo.setDataFillType(udb.getDataFillType());
			// Each row's data list is padded to at least 50 entries by getDataBeanVoList.
			udbVo.setDataBeanVoList(this.getDataBeanVoList(sceneBean, udb));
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
	 * 获取数据的集合。
	 * 1.用户手工输入一组数据
	 * 2.用户步骤值范围内的数据默认值为空.固定50条
	 * @param sceneBean 场景对象
	 * @param udb 数据对象
	 */
	private List<DataBeanVo> getDataBeanVoList(SceneBean sceneBean,UserDataBean udb){
		List<DataBeanVo> result = new ArrayList<DataBeanVo>();
		DataBeanVo dataBeanVo = null;
		
		for(String id : udb.getDataTimeIdList()){
			DataBean db = sceneBean.getAllDataBeanMap().get(id);
			dataBeanVo = new DataBeanVo();
			// An empty stored value is shown as the two-quote marker "''", so the client can tell
			// a deliberate empty value from a blank padding row; saveDataValueToSceneBean maps it
			// back to "".
			dataBeanVo.setDataValue(db.getDataValue().equals("") ? "''" : db.getDataValue());
			dataBeanVo.setDataValueType(db.getDataValueType());
			dataBeanVo.setTimeId(db.getTimeId());
			dataBeanVo.setUserDataBeanTimeId(db.getUserDataBeanTimeId());
			dataBeanVo.setUserHandled(true);
			dataBeanVo.setDescription(udb.getDescribe());
			dataBeanVo.setStepDescribe(udb.getStepDescribe());
			dataBeanVo.setExpectedValue(udb.getExpectedValue());
			
			result.add(dataBeanVo);
		}
		
		// Tops the list up to 50 entries: with 3 stored values num is 47, giving 50 rows. With
		// more than 50 values num is negative, the loop does not run, and the list keeps its full
		// length.
		int num = 50 - result.size();
		for(int i = 0;i < num;i++){
			dataBeanVo = new DataBeanVo();
			dataBeanVo.setDataValue("");
			dataBeanVo.setUserHandled(false);
			// Padding rows carry their owning row's timeId but no timeId of their own, and are
			// marked unhandled so a save ignores them unless the user fills and flags them.
			dataBeanVo.setUserDataBeanTimeId(udb.getTimeId());
			dataBeanVo.setDataValueType(DataBeanVo.RBT_INNER_TYPE);
			result.add(dataBeanVo);
		}
		
		return result;
	}

	/**
	 * Behaves the same as clickCreateHandleTestCaseButtonAction: it records the run, overrides the
	 * selected rows on a deep clone, generates every case, and copies only the clone's data-bean
	 * map back before persisting.
	 */
	public Map<String, Object> searchTestCaseByBusiness(List<UserDataBeanVo> handleUserDataBeanVoList)
		throws CloneNotSupportedException {
		Map<String, Object> result = new HashMap<String, Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		//新增运行信息
		List<HandleRecord> runRecordList = getHandleCreateTestcaseRecordList(handleUserDataBeanVoList,sceneBean);
		result.put("runRecordList", runRecordList);
		
		//克隆把数据的数据应该不会存在以前的值
		SceneBean _sceneBean = (SceneBean)deepCloneObject(sceneBean);
		
		//初始化克隆的SceneBean.把用户选择的数据初始
		for(UserDataBeanVo udbv : handleUserDataBeanVoList){
			UserDataBean _udb = _sceneBean.getAllUserDataBeanMap().get(udbv.getTimeId());
			_udb.setMorS(true);
			_udb.getDataTimeIdList().clear();
			for(DataBeanVo dbv : udbv.getDataBeanVoList()){
				_udb.getDataTimeIdList().add(dbv.getTimeId());
			}
		}
		
		
		List<TestcaseInfo> testcaseInfoList = _sceneBean.createAllTestCase(TestcaseInfo.CREATE_TYPE_ALL);
		List<TestcaseInfoVo> handleTestcaseInfoVoList = getHandleTestcaseInfoVoListByTestcaseInfoList(testcaseInfoList,_sceneBean);
		result.put("handleTestcaseInfoVoList", handleTestcaseInfoVoList);
		
		//把克隆的数据重新覆盖到session
		sceneBean.setAllDataBeanMap(_sceneBean.getAllDataBeanMap());
		this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		this.saveSceneBean(sbi,sceneBean);
		
		
		log.info("生成数据返回前台(手工):" + handleTestcaseInfoVoList.size());
		return result;
	}
	
	/**
	 * New groups are appended, not replacing existing ones, and every one is stamped with the
	 * reqUseId argument whatever the VO holds. The returned list is then filtered by that same id.
	 */
	public Map<String, Object> clickAddGroupListButtonAction(List<GroupConfigVo> groupList,String reqUseId){
		Map<String, Object> result = new HashMap<String, Object>();
		
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		GroupConfig gc = null;
		for(GroupConfigVo gcv:groupList)
		{
			gc = new GroupConfig();
			gc.setAllDataAppendString(gcv.getAllDataAppendString());
			gc.setDataBeanList(gcv.getDataBeanList());
			gc.setFirstDataBeanTimeId(gcv.getFirstDataBeanTimeId());
			gc.setUserData_timeId(gcv.getUserData_timeId());
			gc.setReqUseId(reqUseId);
			sceneBean.getGroupConfigList().add(gc);
		}
		
		//保存session
		this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		this.saveSceneBean(sbi,sceneBean);
		
		List<GroupConfigVo> groupConfigVoList = this.getGroupConfigVoList(sceneBean, reqUseId);
		result.put("groupConfigVoList",groupConfigVoList);
		
		return result;
	}
	
	/**
	 * indexs are positions in the list filtered by reqUseId, not in the full list. Each index must
	 * be within the filtered list's bounds, or get throws.
	 */
	public Map<String, Object> deleteGroupListConfigList(List<Integer> indexs,String reqUseId)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		SceneBean sceneBean = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
		
		List<GroupConfig> groupConfigList = sceneBean.getGroupConfigList();
		List<GroupConfig> tempGroupConfigList = new ArrayList<GroupConfig>();
		for(GroupConfig groupConfig : groupConfigList)
		{
			if(!"-1".equals(reqUseId) && !reqUseId.equals(groupConfig.getReqUseId()))
				continue;
			tempGroupConfigList.add(groupConfig);
		}
		
		// All positions are resolved against the separate filtered snapshot, so removing from the
		// full list does not shift the later indexes.
		for(Integer index : indexs)
		{
			GroupConfig groupConfig = tempGroupConfigList.get(index);
			if(groupConfig != null)
				groupConfigList.remove(groupConfig);
		}
		//保存session
		this.setSessionAttr(CURRENT_SCENEBEAN, sceneBean);
		this.saveSceneBean(sbi,sceneBean);
		List<GroupConfigVo> groupConfigVoList = this.getGroupConfigVoList(sceneBean, reqUseId);
		result.put("groupConfigVoList",groupConfigVoList);
		
		return result;
	}
}
