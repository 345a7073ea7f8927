/*
 * Holds one scene's model and generates test cases from it. Items are walked in itemSequenceList
 * order: an item id leads through bandRelationMap to a script, the script's csv bean ids key
 * allUserDataBeanMap, and each parameter lists DataBean ids kept in allDataBeanMap. Combine, group
 * and restriction settings refine this model, and the transfer methods turn combine and group
 * settings into {row, column} table cells and back. createAllTestCase filters a recursive product
 * through those rules, while createAllTestCaseByBussinessData builds one case per invalid value
 * from a template and then multiplies the valid values. Both first drop auto-cloned DataBeans and
 * end by spreading currentRBT over the cases.
 */
package ixvavex.tcder.bean;

import com.printer.model.IShape;
import com.snick.tc.gui.TCLang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.Utils;

public class SceneBean implements Cloneable, Serializable  {
	
	
	/**
	 * super.clone copies field references, so a clone shares every list and map with this bean;
	 * adding to or removing from a collection through either bean shows in both.
	 */
	@Override
	public SceneBean clone() throws CloneNotSupportedException {
		return (SceneBean) super.clone();
	}

	private static final long serialVersionUID = -6304126506809235378L;

	private static final Logger log = Logger.getLogger(SceneBean.class);
	
	/**
	 * These codes index the array built by getUpdateTypeNames, whose five entries follow the same
	 * order, so a new code needs a matching new array entry at its position.
	 */
	public static final int UPDATETYPE_NO_DEFINE = 0;
	public static final int UPDATETYPE_UPDATE = 1;
	public static final int UPDATETYPE_MODIFYALREADY = 2;
	public static final int UPDATETYPE_CREATE = 3;
	public static final int UPDATETYPE_ADD = 4;
	
	public List<TestItemBean> getTestItemList() {
		return testItemList;
	}
	public void setTestItemList(List<TestItemBean> testItemList) {
		this.testItemList = testItemList;
	}
	
	/** 场景Id **/
	private String timeId;
	
	/** 场景名称  **/
	private String name;
	
	/** 元素关系图路径 **/
	private String pngImagePath;
	
	/** 原tClink场景id **/
	private int tc_scene_id;
	
	/** 原tClink场景名称 **/
	private String tc_scene_name;
	
	/** 创作者 **/
	private String authorName;
	
	private String sceneComplex;
	/** 修改类型 **/
	private int updateType;
	
	/**  当前场景RBT **/
	private float currentRBT;
	
	/** 是否显示自动创建的UserDataBean **/
	private boolean displayAutoLabel = false;
	
	/** tClink中项目Id **/
	private int projectID;
	
	/** tClink中需求Id **/
	private int requirementID;
	
	/** tClink 中场景版本 **/
	private String sceneVersion;
	
	
	/** 元素id的顺序列表 **/
	private List<String> itemSequenceList;
	
	/** 存储所有元素 {k:TimeId , v:TCDImageItem}**/
	private Map<String, TCDImageItem> allTCDImageItemMap;
	
	/** 元素id和脚本id之间的映射关系 **/
	private Map<String,String> bandRelationMap;	
	
	/** 存储所有脚本 {k:TimeId  v:TCDScriptInfo} **/
	private Map<String, TCDScriptInfo> allTCDScriptInfoMap;

	
	/** [约束网格] */
	private List<TCDRestrictionBean> restrictionList;
	
	/** 参数关系集合 */
	private List<TCParameterRelation> parameterRelationList;
	
	/** 存储所有参数 {k:TimeId  v:UserDataBean} **/
	private Map<String, UserDataBean> allUserDataBeanMap;
	
	private List<String> inputParamsUDBList;
	
	/** [数据组合] 分组配置 **/
	private List<GroupConfig> groupConfigList;
	
	/** 所有数据 {k:TimeId  v:DataBean} **/
	private Map<String, DataBean> allDataBeanMap;
	
	/** [参数间的等价合并] {被合并参数id=源参数id} */
	private Map<String,String> combineConfigMap;
	
	/**
	 * Kept newest first and capped at 20 entries as long as records arrive only through addRecord.
	 */
	private List<HandleRecord> handleRecords;	//业务处理记录数据
	
	private List<TestItemBean> testItemList;		//环节集合

	
	/**
	 * Drops the last (oldest) record before inserting when the list is already full. For example,
	 * with 20 records, 20 + 1 > 20, so index 19 goes and the new record lands at index 0, leaving
	 * 20; with 5 records nothing is dropped and the count becomes 6.
	 */
	public void addRecord(HandleRecord record){
		if((handleRecords.size()+1)>20){
			handleRecords.remove(handleRecords.size()-1);
		}
		handleRecords.add(0, record);
	}
	
	
	/**
	 * Starts an empty scene: blank strings, tc_scene_id -1, currentRBT 100 (the long literal
	 * widens to 100.0f) and updateType UPDATETYPE_MODIFYALREADY. allTCDImageItemMap,
	 * allTCDScriptInfoMap and bandRelationMap stay null, as do sceneVersion and pngImagePath, so
	 * the three maps must be set through their setters before any item, script or generation
	 * method runs.
	 */
	public SceneBean() {
		timeId = "";
		name = "";
		tc_scene_id = -1;
		tc_scene_name = "";
		authorName = "";
		sceneComplex = "";
		currentRBT = 100L;
		projectID = 0;
		requirementID = 0;
		updateType = UPDATETYPE_MODIFYALREADY;
		restrictionList = new ArrayList<TCDRestrictionBean>();
		parameterRelationList = new ArrayList<TCParameterRelation>();
		
		itemSequenceList = new ArrayList<String>();
		combineConfigMap = new LinkedHashMap<String,String>();
		groupConfigList = new ArrayList<GroupConfig>();
		allDataBeanMap = new HashMap<String, DataBean>();
		allUserDataBeanMap = new HashMap<String,UserDataBean>();
		inputParamsUDBList = new ArrayList<String>();
		handleRecords = new ArrayList<HandleRecord>();
		testItemList = new ArrayList<TestItemBean>();
	}
	
	
	/**
	 * Reads the localized name for updateType. A code at or past the array length (5 or more) is
	 * logged and written back to the bean as UPDATETYPE_NO_DEFINE, so this getter can change
	 * state: updateType 7 becomes 0 and the "not defined" text is returned.
	 */
	public String getUpdateTypeName(String lang) {
		String[] updateTypeNames = getUpdateTypeNames(lang);
		if (updateType >= updateTypeNames.length) {
			log.debug("SceneBean = " + timeId + " 修改类型名称未知 = " + updateType);
			updateType = UPDATETYPE_NO_DEFINE;
		}
		return updateTypeNames[updateType];
	}
	
	/**
	 * Builds a new array on each call from TCLang keys for the given language, ordered to match
	 * the UPDATETYPE_ constants 0 to 4.
	 */
	public static String[] getUpdateTypeNames(String lang) {
		return new String[] { TCLang.getString("sceneBean.notDefined", lang), TCLang.getString("sceneBean.updated", lang),
				TCLang.getString("sceneBean.modified", lang), TCLang.getString("sceneBean.new", lang), TCLang.getString("sceneBean.add", lang) };
	}

	public int getTc_scene_id() {
		return tc_scene_id;
	}

	public void setTc_scene_id(int tc_scene_id) {
		this.tc_scene_id = tc_scene_id;
	}

	public String getTc_scene_name() {
		return tc_scene_name;
	}

	public void setTc_scene_name(String tc_scene_name) {
		this.tc_scene_name = tc_scene_name;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getSceneComplex() {
		return sceneComplex;
	}

	public void setSceneComplex(String sceneComplex) {
		this.sceneComplex = sceneComplex;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public float getCurrentRBT() {
		return currentRBT;
	}

	public void setCurrentRBT(float currentRBT) {
		this.currentRBT = currentRBT;
	}

	public boolean isDisplayAutoLabel() {
		return displayAutoLabel;
	}

	public void setDisplayAutoLabel(boolean displayAutoLabel) {
		this.displayAutoLabel = displayAutoLabel;
	}

	public int getProjectID() {
		return projectID;
	}

	public void setProjectID(int projectID) {
		this.projectID = projectID;
	}

	public int getRequirementID() {
		return requirementID;
	}

	public void setRequirementID(int requirementID) {
		this.requirementID = requirementID;
	}

	public String getSceneVersion() {
		return sceneVersion;
	}

	public void setSceneVersion(String sceneVersion) {
		this.sceneVersion = sceneVersion;
	}

	public List<String> getItemSequenceList() {
		return itemSequenceList;
	}

	public void setItemSequenceList(List<String> itemSequenceList) {
		this.itemSequenceList = itemSequenceList;
	}

	public Map<String, TCDImageItem> getAllTCDImageItemMap() {
		return allTCDImageItemMap;
	}

	public void setAllTCDImageItemMap(Map<String, TCDImageItem> allTCDImageItemMap) {
		this.allTCDImageItemMap = allTCDImageItemMap;
	}

	public Map<String, TCDScriptInfo> getAllTCDScriptInfoMap() {
		return allTCDScriptInfoMap;
	}

	public void setAllTCDScriptInfoMap(Map<String, TCDScriptInfo> allTCDScriptInfoMap) {
		this.allTCDScriptInfoMap = allTCDScriptInfoMap;
	}

	public List<TCDRestrictionBean> getRestrictionList() {
		return restrictionList;
	}

	public void setRestrictionList(List<TCDRestrictionBean> restrictionList) {
		this.restrictionList = restrictionList;
	}

	public List<TCParameterRelation> getParameterRelationList() {
		return parameterRelationList;
	}

	public void setParameterRelationList(List<TCParameterRelation> parameterRelationList) {
		this.parameterRelationList = parameterRelationList;
	}

	


	public Map<String, UserDataBean> getAllUserDataBeanMap() {
		return allUserDataBeanMap;
	}

	public void setAllUserDataBeanMap(Map<String, UserDataBean> allUserDataBeanMap) {
		this.allUserDataBeanMap = allUserDataBeanMap;
	}

	public List<GroupConfig> getGroupConfigList() {
		return groupConfigList;
	}

	public void setGroupConfigList(List<GroupConfig> groupConfigList) {
		this.groupConfigList = groupConfigList;
	}

	
	public Map<String, DataBean> getAllDataBeanMap() {
		return allDataBeanMap;
	}

	public void setAllDataBeanMap(Map<String, DataBean> allDataBeanMap) {
		this.allDataBeanMap = allDataBeanMap;
	}
	
	
	/***************************** 一些查询方法 ****************************/
	
	
	/**
	 * 获取所有【合并定义】后的UserDataBeanList,【按元素顺序】排序
	 * @return
	 */
	public List<UserDataBean> getAllUserDataBeanListByCombineInfo(){
		// Concatenates, per item in sequence order with condition shapes left out by
		// getItemListBySequence, the item's parameters after combine filtering, so the result
		// follows item order first and script column order second.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		for(TCDImageItem item : this.getItemListBySequence()){
			result.addAll(this.getAllUserDataBeanListByTCDImageItemAndCombineInfo(item.getTimeId()));
		}
		return result;
	}
	
	/** 
	 * 按元素ID获取【合并定义】后的所有的UserDataBeanList,【脚本内部栏位定义顺序】排序,
	 * 被合并的参数不返回
	 *  */
	public List<UserDataBean> getAllUserDataBeanListByTCDImageItemAndCombineInfo(String itemId){
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		//根据元素找绑定的脚本
		String sid = this.bandRelationMap.get(itemId);
		TCDScriptInfo script = this.allTCDScriptInfoMap.get(sid);
		// An item whose script is not found contributes an empty list instead of failing, which is
		// how items without a binding drop out.
		if(script == null){
			return result;
		}
		List<TCDCsvBean> csvBeanList = script.getAllTCDCsvBeanListBySequence();
		for(TCDCsvBean tcb : csvBeanList){
			// Only combined (key-side) parameters are skipped; the source parameter they map to is
			// still returned where its own item lists it.
			if(isCombineConfigDefined(tcb.getTimeId())){
				continue;//定义了等价合并的参数不需要返回
			}
			// Auto-created labels are hidden unless displayAutoLabel is set; the same filter
			// appears in every parameter listing here, so all of them agree on which columns
			// exist.
			if(!displayAutoLabel && tcb.getLabelName().equals(Utils.AUTO_CREATE_WORDS)){
				continue;
			}
			// A csv bean's time id is used directly as the parameter key, so script columns and
			// parameters share one id space; a missing parameter puts a null into the result.
			result.add(this.allUserDataBeanMap.get(tcb.getTimeId()));
		}
		return result;
	}
	
	/** 
	 * 按TCDImageItem获取【合并定义】后的所有的UserDataBeanList,【脚本内部栏位定义顺序】排序
	 *  */
	public List<UserDataBean> getAllUserDataBeanListByTCDImageItemAndCombineInfo(TCDImageItem item){
		return getAllUserDataBeanListByTCDImageItemAndCombineInfo(item.getTimeId());
	}
	
	/**
	 * 根据元素id获取所有的UserDataBean
	 * @param imageItemId
	 * @return
	 */
	public List<UserDataBean> getAllUserDataBeanListByTCDImageItem(String imageItemId){
		// Same lookup chain as the combine-aware variant but keeps combined parameters, so it
		// lists every parameter of the item's script except hidden auto labels.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		String sid = this.bandRelationMap.get(imageItemId);
		TCDScriptInfo script = this.allTCDScriptInfoMap.get(sid);
		if(script == null){
			return result;
		}
		List<TCDCsvBean> csvBeanList = script.getAllTCDCsvBeanListBySequence();
		for(TCDCsvBean tcb : csvBeanList){
			if(!displayAutoLabel && tcb.getLabelName().equals(Utils.AUTO_CREATE_WORDS)){
				continue;
			}
			result.add(this.allUserDataBeanMap.get(tcb.getTimeId()));
		}
		return result;
	}
	
	/**
	 * Combined parameters are the keys of combineConfigMap; a source parameter appears only as a
	 * value and so returns false here.
	 */
	public boolean isCombineConfigDefined(String timeId){
		return this.combineConfigMap.containsKey(timeId);
	}
	
	
	/**
	 * True when any group lists this parameter id among its parameter ids, regardless of which
	 * data the group holds.
	 */
	public boolean isGroupConfigDefined(String timeId){
		for(GroupConfig gc : this.groupConfigList){
			if(gc.getUserData_timeId().contains(timeId)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Selects groups by their anchor, the first DataBean set when the group was built, so a data
	 * id that is only a non-anchor member finds no groups here.
	 */
	public List<GroupConfig> getGroupConfigDefined(String dataBeanId){
		List<GroupConfig> result = new ArrayList<GroupConfig>();
		for(GroupConfig gc : this.groupConfigList){
			if(gc.getFirstDataBeanTimeId().equals(dataBeanId)){
				result.add(gc);
			}
		}
		return result;
	}
	
	/**
	 * Parameter names in column order; names are not deduplicated, so two parameters with equal
	 * names give two entries.
	 */
	public List<String> getAllSHowColumns(){
		List<String> result = new ArrayList<String>();
		List<UserDataBean> list = this.getAllUserDataBeanListByItemSequence();
		for(UserDataBean udb : list){
			result.add(udb.getName());
		}
		return result;
	}
	
	/**
	 * 通过TCDImageItem元素id获取脚本对象
	 * @param itemList
	 * @return
	 */
	public List<TCDScriptInfo> getAllTCDScriptInfoListByTCDImageItemIdList(List<String> itemList){
		// Each id is expected to be a key of allTCDImageItemMap. The result holds one script per
		// non-condition item, in the given order, and holds null where an item has no binding or
		// script.
		List<TCDScriptInfo> result = new ArrayList<TCDScriptInfo>();
		TCDImageItem temp = null;
		for(String itemId : itemList){
			temp = this.allTCDImageItemMap.get(itemId);
			// Condition shapes carry no script and are left out, keeping the returned scripts
			// aligned with getItemListBySequence.
			if(temp.getType() == IShape.TYPE_CONDITION){
				continue;
			}
			String scriptId = this.bandRelationMap.get(itemId);
			result.add(this.allTCDScriptInfoMap.get(scriptId));
		}
		return result;
	}
	
	public List<UserDataBean> getAllUserDataBeanListByItemSequence(){
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		// Defines the column order of createAllTestCase: position i of a generated case's DataBean
		// id list belongs to element i of this list. Combined parameters stay in, since
		// dealWithCombineConfig later fills their columns.
		List<TCDScriptInfo> tsiList = getAllTCDScriptInfoListByTCDImageItemIdList(this.itemSequenceList);
		for(TCDScriptInfo sinfo : tsiList){
			for(TCDCsvBean cbean : sinfo.getAllTCDCsvBeanListBySequence()){
				if(!displayAutoLabel && cbean.getLabelName().equals(Utils.AUTO_CREATE_WORDS)){
					continue;
				}
				result.add(this.allUserDataBeanMap.get(cbean.getTimeId()));
			}
		}
		return result;
	}
	
	/**
	 * 获取所有UserDataBean;并把UserDataBean对应的TimeId也放到List中
	 * 这个方法主要生成用例数据
	 * @param udbTimedList
	 * @return
	 */
	public List<UserDataBean> getAllUserDataBeanListByItemSequence(List<String> udbTimedList){
		// Same columns as the no-argument variant, but appends each kept parameter id to
		// udbTimedList in step, so udbTimedList.get(i) is the id of result.get(i); the business
		// generator uses that list to turn a parameter id into its column index.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		List<TCDScriptInfo> tsiList = getAllTCDScriptInfoListByTCDImageItemIdList(this.itemSequenceList);
		for(TCDScriptInfo sinfo : tsiList){
			for(TCDCsvBean cbean : sinfo.getAllTCDCsvBeanListBySequence()){
				if(!displayAutoLabel && cbean.getLabelName().equals(Utils.AUTO_CREATE_WORDS)){
					continue;
				}
				result.add(this.allUserDataBeanMap.get(cbean.getTimeId()));
				udbTimedList.add(cbean.getTimeId());
			}
		}
		return result;
	}
	
	
	/***************************** 这里主要是控制点/解耦点/等价表互相转化的代码 */
	
	
	public void transferRelationToCombineConfig(List<Integer[]> relation,String lang){
		//1.获取表模范 - 参数列表
		List<String> treeList = new ArrayList<String>();
		// Converts combine table cells {row, column} into combineConfigMap. The row template holds
		// a placeholder at row 0, then per item a placeholder row followed by one row per csv bean
		// id, so only csv rows map to parameter ids. The relation list passed in is sorted in
		// place.
		treeList.add(TCLang.getString("sceneBean.root", lang));
		
		// Condition shapes are not skipped here, so every item id in the sequence must lead to a
		// script or the template cannot be built.
		for(String itemId : itemSequenceList){
			treeList.add(itemId + TCLang.getString("sceneBean.nan", lang));
			String sid = this.bandRelationMap.get(itemId);
			TCDScriptInfo scriptInfo = this.allTCDScriptInfoMap.get(sid);
			List<TCDCsvBean> csvList = scriptInfo.getAllTCDCsvBeanListBySequence();
			for(TCDCsvBean csv : csvList){
				treeList.add(csv.getTimeId());
			}
		}
		
		//2.关系表按行升序排列
		for(int i = 0;i<relation.size();i++){
			for(int k=i+1;k<relation.size();k++){
				Integer[] a = relation.get(i);
				Integer[] b = relation.get(k);
				if(a[0] > b[0]){
					relation.set(k, a);
					relation.set(i, b);
				}
			}
		}
	
		//3.转化开始 - k:列  v:该列上的行
		Map<Integer,List<Integer>> convertRowMap = new HashMap<Integer, List<Integer>>();
		// Groups rows by column while keeping the sorted row order within each column; column keys
		// come from a HashMap, so columns are visited in no fixed order.
		for(Integer[] rel : relation){
			if(convertRowMap.containsKey(rel[1])){
				convertRowMap.get(rel[1]).add(rel[0]);
			}else{
				List<Integer> colList = new ArrayList<Integer>();
				colList.add(rel[0]);
				convertRowMap.put(rel[1], colList);
			}
		}
		
		//每列第一行作为等价源,其余行映射到它
		combineConfigMap.clear();
		for(Map.Entry<Integer, List<Integer>> entry : convertRowMap.entrySet()){
			List<Integer> rowList = entry.getValue();
			// The first row of a column is the source and every later row maps to it. Example:
			// template [root, itemA-header, p1, p2, itemB-header, q1] with cells {5,0} and {2,0}
			// sorts to rows [2,5] in column 0, giving combineConfigMap {q1=p1}.
			String s_id =  treeList.get(rowList.get(0));
			for(int i=1;i<rowList.size();i++){
				String t_id = treeList.get(rowList.get(i));
				combineConfigMap.put(t_id, s_id);
			}
		}
	}
	
	
	
	public List<Integer[]> transferCombineConfigToRelation(){
		// Inverse of transferRelationToCombineConfig: groups combined ids under their source,
		// rebuilds the same row layout, and emits the source cell followed by its targets in one
		// column per source. Example: {q1=p1} with the layout above gives {2,0} then {5,0}.
		List<Integer[]> result = new ArrayList<Integer[]>();
		
		//先把数据转成 k:sId,v:[tId.tId.tId]
		Map<String,List<String>> rowMap = new HashMap<String,List<String>>();
		// Key is the combined parameter and value its source, so the inversion collects all
		// targets under each source id.
		for(Map.Entry<String,String> entry : this.combineConfigMap.entrySet()){
			String sid = entry.getValue();
			String tid = entry.getKey();
			
			if(rowMap.containsKey(sid)){
				rowMap.get(sid).add(tid);
			}else{
				List<String> list = new ArrayList<String>();
				list.add(tid);
				rowMap.put(sid, list);
			}
		}
		
		//建立参数列表模板
		List<String> treeList = new ArrayList<String>();
		// Placeholder rows only hold positions so row numbers match the other method's layout;
		// their text differs there but is never looked up.
		treeList.add("根节点(无意义)");
		for(String itemId : itemSequenceList){
			treeList.add(itemId + "无意义");
			String sid = this.bandRelationMap.get(itemId);
			TCDScriptInfo scriptInfo = this.allTCDScriptInfoMap.get(sid);
			List<TCDCsvBean> csvList = scriptInfo.getAllTCDCsvBeanListBySequence();
			for(TCDCsvBean csv : csvList){
				treeList.add(csv.getTimeId());
			}
		}
		
		//每个等价源占一列,转成{行,列}
		int column = 0;
		// Columns are numbered 0, 1, 2 in HashMap iteration order of sources, so they need not
		// match the column numbers that produced the settings; indexOf gives -1 for an id missing
		// from the layout.
		for(Map.Entry<String,List<String>> entry : rowMap.entrySet()){
			String cid = entry.getKey();
			int row = treeList.indexOf(cid);
			Integer[] array = {row,column};
			result.add(array);
			
			List<String> rowList = entry.getValue();
			for(String str : rowList){
				row = treeList.indexOf(str);
				array = new Integer[]{row,column};
				result.add(array);
			}
			column++;
		}
		return result;
	}
	
	
	public String getTimeId() {
		return timeId;
	}
	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}



	public Map<String, String> getCombineConfigMap() {
		return combineConfigMap;
	}



	public void setCombineConfigMap(Map<String, String> combineConfigMap) {
		this.combineConfigMap = combineConfigMap;
	}

	
	
	
	/******************* 数据组合关系转化至表格 _ 开始 *************************/
	//方法说明: 关系为 Integer[] = row,column
	
	/**
	 * 把分组配置转化为表格关系{行,列}
	 */
	public List<Integer[]> transferGroupConfigToRelation(){
		// Converts groupConfigList into {row, column} cells, one column per group in list order.
		// The layout has a placeholder per item and per combine-filtered parameter, followed by
		// that parameter's DataBean ids, so only data rows match group members; a member outside
		// the layout gets row -1.
		List<Integer[]> result = new ArrayList<Integer[]>();
		List<String> treeList = new ArrayList<String>();
		treeList.add("根节点(无意义)");
		List<UserDataBean> labelList = null;
		for(String itemId : itemSequenceList){
			treeList.add(itemId + "(无意义)");
			labelList = this.getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId);
			for(UserDataBean udb : labelList){
				// Parameter header rows keep each parameter's data rows together beneath it,
				// matching transferRelationToGroupConfig's layout row for row.
				treeList.add(udb.getTimeId() + "(无意义)");
				for(String db : udb.getDataTimeIdList()){
					treeList.add(db);
				}
			}
		}
		
		int colunms = 0;
		for(GroupConfig gc : this.groupConfigList){
			for(String dbId : gc.getDataBeanList()){
				int row = treeList.indexOf(dbId);
				result.add(new Integer[]{row,colunms});
			}
			colunms++;
		}
		return result;
	}
	
	/**
	 * Rebuilds groupConfigList from table cells using the same layout as
	 * transferGroupConfigToRelation. Cells are sorted by row in place and grouped by column, and
	 * each column with at least two cells becomes a group whose first (lowest) row is the anchor.
	 * Existing groups are discarded first.
	 */
	public void transferRelationToGroupConfig(List<Integer[]> relation){
		//1.获取表模范 - 参数列表
		List<String> treeList = new ArrayList<String>();
		treeList.add("根节点(无意义)");
		List<UserDataBean> labelList = null;
		for(String itemId : itemSequenceList){
			treeList.add(itemId + "(无意义)");
			labelList = this.getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId);
			for(UserDataBean udb : labelList){
				treeList.add(udb.getTimeId() + "(无意义)");
				for(String db : udb.getDataTimeIdList()){
					treeList.add(db);
				}
			}
		}
		
		//2.关系表按行升序排列
		for(int i = 0;i<relation.size();i++){
			for(int k=i+1;k<relation.size();k++){
				Integer[] a = relation.get(i);
				Integer[] b = relation.get(k);
				if(a[0] > b[0]){
					relation.set(k, a);
					relation.set(i, b);
				}
			}
		}
	
		//3.转化开始 - k:列  v:该列上的行
		Map<Integer,List<Integer>> columnMap = new HashMap<Integer, List<Integer>>();
		for(Integer[] rc : relation){
			if(columnMap.containsKey(rc[1])){
				columnMap.get(rc[1]).add(rc[0]);
			}else{
				List<Integer> list = new ArrayList<Integer>();
				list.add(rc[0]);
				columnMap.put(rc[1], list);
			}
		}
		
		groupConfigList.clear();
		//每列作为一个分组,单数据的列不成组
		for(Map.Entry<Integer, List<Integer>> entry : columnMap.entrySet()){
			// A column with a single cell is logged with a 1-based number (key + 1) and produces
			// no group, since one value alone constrains nothing.
			if(entry.getValue() != null && entry.getValue().size() > 1){
				GroupConfig gc = new GroupConfig();

				int i=0;
				for(Integer row : entry.getValue()){
					String databeanTimeId = treeList.get(row);
					// Every selected row is expected to be a data row; a placeholder row yields no
					// DataBean and its owner lookup cannot proceed.
					DataBean db = this.allDataBeanMap.get(databeanTimeId);
					if(i == 0){
						i++;
						gc.setFirstDataBeanTimeId(databeanTimeId);//默认第一个是锚
					}
					gc.getDataBeanList().add(databeanTimeId);
					gc.getUserData_timeId().add(db.getUserDataBeanTimeId());
					// Member ids are appended in row order to whatever a new GroupConfig starts
					// with; isTestcaseInfoAccordGroupConfig rebuilds the same string from a case
					// in userData_timeId order, which is the same order, to test a case against
					// the group.
					gc.setAllDataAppendString(gc.getAllDataAppendString() + databeanTimeId);
				}
				groupConfigList.add(gc);
			}else{
				log.debug("单数据分组,排除~" + (entry.getKey() + 1) + "组");
			}
		}
		
		log.debug("转化数组-->分组 OK");
	}
	
	
	
	/*************************  创作用例算法扩展方法 ****************/
	
	/** 获取当前udb的所有dataBean */
	public List<DataBean> getDataBeanListByUserDataBean(UserDataBean udb){
		// Keeps the order of the parameter's data id list; an id missing from allDataBeanMap gives
		// a null entry.
		List<DataBean> result = new ArrayList<DataBean>();
		for(String dbTimeId : udb.getDataTimeIdList()){
			result.add(this.allDataBeanMap.get(dbTimeId));
		}
		return result;
	}
	
	
	
	
	/*************************  删除冗余数据规则方法 ****************/
	
	/** 删除csvID存在于约束网格中的数据记录 */
	public void deleteRestrictionContains(String csvId){
		// Matches are collected first and removed afterwards so restrictionList is not changed
		// while it is being iterated.
		List<TCDRestrictionBean> needDel = new ArrayList<TCDRestrictionBean>();
		for(TCDRestrictionBean rb : restrictionList){
			// Condition ids count only when the restriction has a condition; result ids are
			// checked otherwise, so a restriction matching on both sides is still added once.
			if(rb.isHasCondition() && (csvId.equals(rb.getCon_name_timeId()) || csvId.equals(rb.getCon_value_timeId())) ){
				needDel.add(rb);
			}else if(csvId.equals(rb.getRes_name_timeId()) || csvId.equals(rb.getRes_value_timeId())){
				needDel.add(rb);
			}
		}
		log.debug("删除约束相关 "+needDel.size());
		for(TCDRestrictionBean rb : needDel){
			restrictionList.remove(rb);
		}
	}
	
	
	
	/** 删除参数关系中相关的数据(未实现) */
	public void deleteParameterRelationContains(String id){
		System.out.println("SceneBean.deleteParameterRelationContains()空实现!~~~~");
	}
	
	/** 删除数据组合中相关的数据 */
	public void deleteGroupConfigContains(String csvId){
		// Removes every group that lists csvId among its parameter ids, collecting first so
		// groupConfigList is not modified mid-iteration.
		List<GroupConfig> needDel = new ArrayList<GroupConfig>();
		for(GroupConfig gc : groupConfigList){
			if(gc.getUserData_timeId().contains(csvId)){
				needDel.add(gc);
			}
		}
		log.debug("删除分组相关 "+needDel.size());
		for(GroupConfig gc : needDel){
			groupConfigList.remove(gc);
		}
	}
	
	/** 删除已合并的等价相关数据 */
	public void deleteCombineConfigContains(String csvId){
		// Removes csvId as a combined entry and every entry that uses csvId as its source, so no
		// remaining entry points at the removed parameter. Example: {q1=p1, q2=p1, r=s} with csvId
		// p1 collects [p1, q1, q2] and leaves {r=s}.
		List<String> needDel = new ArrayList<String>();
		needDel.add(csvId);
		//同时删除以csvId为等价源的记录
		for(Map.Entry<String, String> entry : combineConfigMap.entrySet()){
			if(entry.getValue().equals(csvId)){
				needDel.add(entry.getKey());
			}
		}
		
		log.debug("删除合并相关 "+needDel.size());
		for(String key : needDel){
			combineConfigMap.remove(key);
		}
	}
	
	/** 删除参数所构成的冗余数据 */
	public void deleteDataBeansContains(String csvId){
		// A null id returns at once; otherwise every DataBean owned by that parameter is removed,
		// collected first to avoid changing the map while iterating it.
		if(csvId == null){
			return;
		}
		List<String> needDel = new ArrayList<String>();
		for(Map.Entry<String,DataBean> entry : this.allDataBeanMap.entrySet()){
			DataBean db = entry.getValue();
			if(csvId.equals(db.getUserDataBeanTimeId())){
				needDel.add(db.getTimeId());
			}
		}
		log.debug("删除数据相关 "+needDel.size());
		for(String id : needDel){
			allDataBeanMap.remove(id);
		}
	}
	
	/** 更新约束网格中修改掉的参数名称 */
	public void updateRestrictionRelation(){
		
		// Recomputes the display texts as item text + "." + parameter name from the stored ids.
		// Condition texts are refreshed only for restrictions with a condition, and value texts
		// only when their id is set; each referenced id must exist in allUserDataBeanMap and its
		// item in allTCDImageItemMap.
		for(TCDRestrictionBean trb : this.restrictionList){
			UserDataBean udb = null;
			TCDImageItem item = null;
			
			if(trb.isHasCondition()){
				
				udb = this.allUserDataBeanMap.get(trb.getCon_name_timeId());
				item = this.allTCDImageItemMap.get(udb.getItemTimeId());
				trb.setCon_name(item.getText() + "." + udb.getName());

				if(trb.getCon_value_timeId() != null){
					udb = this.allUserDataBeanMap.get(trb.getCon_value_timeId());
					item = this.allTCDImageItemMap.get(udb.getItemTimeId());
					trb.setCon_value(item.getText() + "." + udb.getName());
				}
			}
			
			udb = this.allUserDataBeanMap.get(trb.getRes_name_timeId());
			item = this.allTCDImageItemMap.get(udb.getItemTimeId());
			trb.setRes_name(item.getText() + "." + udb.getName());
			
			if(trb.getRes_value_timeId() != null){
				udb = this.allUserDataBeanMap.get(trb.getRes_value_timeId());
				item = this.allTCDImageItemMap.get(udb.getItemTimeId());
				trb.setRes_value(item.getText() + "." + udb.getName());
			}
		}
	}

	/** 从所有UserDataBean中移除指定参数 */
	public void deleteUserDataBeanContains(String csvId) {
		
		// Touches only allUserDataBeanMap; restrictions, groups, combine settings and data are
		// cleaned by the separate delete methods above.
		this.allUserDataBeanMap.remove(csvId);
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String,String> getBandRelationMap() {
		return bandRelationMap;
	}
	public void setBandRelationMap(Map<String,String> bandRelationMap) {
		this.bandRelationMap = bandRelationMap;
	}
	public List<String> getInputParamsUDBList() {
		return inputParamsUDBList;
	}
	public void setInputParamsUDBList(List<String> inputParamsUDBList) {
		this.inputParamsUDBList = inputParamsUDBList;
	}
	/**
	 * Non-condition items in sequence order; each sequence id must be present in
	 * allTCDImageItemMap.
	 */
	public List<TCDImageItem> getItemListBySequence() {
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		TCDImageItem temp = null;
		for(String id : this.itemSequenceList){
			temp = this.allTCDImageItemMap.get(id);
			if(temp.getType() == IShape.TYPE_CONDITION){
				continue;
			}
			result.add(temp);
		}
		return result;
	}

	public String getPngImagePath() {
		return pngImagePath;
	}

	public void setPngImagePath(String pngImagePath) {
		this.pngImagePath = pngImagePath;
	}
	
	
	/**
	 * Returns the first non-condition item in sequence order whose text equals textName, or null
	 * when none does.
	 */
	public TCDImageItem getTCDImageItemByText(String textName){
		List<TCDImageItem> list = getItemListBySequence();
		for(TCDImageItem item : list){
			if(item.getText().equals(textName)){
				return item;
			}
		}
		return null;
	}
	
	
	//判断UserDataBean下的dataBean是否存在无效等价值
	public boolean isUserDataBeanHasInvalidationValue(UserDataBean udb){
		// True as soon as one of the parameter's DataBeans has the invalid type; a parameter with
		// no data returns false.
		List<DataBean> list = this.getDataBeanListByUserDataBean(udb);
		for(DataBean db : list){
			if(db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){
				return true;
			}
		}
		return false;
	}
	
	/**  
	 * 获取除无效等价外的dataBeanList
	 */ 
	public List<DataBean> getDataBeanListByUserDataBeanWithoutNegativationValue(UserDataBean udb){
		// Keeps the parameter's data order and drops invalid-type DataBeans; all data ids must
		// exist in allDataBeanMap.
		List<DataBean> result = new ArrayList<DataBean>();
		DataBean db = null;
		for(String dbTimeId : udb.getDataTimeIdList()){
			db = allDataBeanMap.get(dbTimeId);
			if(db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){//剔除无效等价类
				continue;
			}
			result.add(db);
		}
		return result;
	}
	
	
	/************ 参数合并后删除分组数据代码 ***********/
	
	/**  
	 * 删除与合并参数相关的分组
	 */
	public void deleteGroupByCombine() {
		// Removes groups that conflict with combine settings, in two passes over the same list
		// object returned by getGroupConfigList. Pass one maps each group to the parameters owning
		// its data and drops groups sharing at least two parameters with one combine family; pass
		// two drops groups touching any combined or source parameter at all.
		List<GroupConfig> gourpList = this.getGroupConfigList();
		List<List<String>> allGroupUDBIdList = new ArrayList<List<String>>();
		List<String> dataBeanList = null;
		List<String> udbeanList = null;
		DataBean data = null;
		for(GroupConfig gc : gourpList) {
			dataBeanList = gc.getDataBeanList();
			udbeanList = new ArrayList<String>();
			for(String dataId : dataBeanList) {
				data = this.getAllDataBeanMap().get(dataId);
				udbeanList.add(data.getUserDataBeanTimeId());
			 }
			allGroupUDBIdList.add(udbeanList);
		}
		
		Map<String, String> combinMap = this.getCombineConfigMap();
		// Builds source to combined-ids lists, the same inversion as
		// transferCombineConfigToRelation.
		Map<String, List<String>> rowMap = new HashMap<String, List<String>>();
		for(Map.Entry<String, String> entry : combinMap.entrySet()) {
			
			String sid = entry.getValue();
			String tid = entry.getKey();

			if(rowMap.containsKey(sid)){
				rowMap.get(sid).add(tid);
			}else{
				List<String> list = new ArrayList<String>();
				list.add(tid);
				rowMap.put(sid, list);
			}
		}
		
		List<Integer> indexList = new ArrayList<Integer>();
		for(Map.Entry<String, List<String>> entry : rowMap.entrySet()) {
			 List<String> udbIdList = entry.getValue();
			 // The source joins its own list, so a family is [targets..., source] and a group is
			 // caught when it holds any two of these parameters.
			 udbIdList.add(entry.getKey());
			 for(int i=0;i<allGroupUDBIdList.size();i++) {
				 List<String> groupUDBList = allGroupUDBIdList.get(i);
				 if(isExistSame(udbIdList, groupUDBList) && !indexList.contains(i)) {
					 indexList.add(i);
				 }
			 }
		}
		
		 //排序
		 for(int i =0; i<indexList.size()-1;i++) {
			 for(int j=0;j<indexList.size()-1-i;j++) {
				 int temp1 = indexList.get(j);
				 int temp2 = indexList.get(j+1);
				 if(temp1 > temp2) continue;
				 indexList.set(j, temp2);
				 indexList.set(j+1, temp1);
				  
			 }
		 }
		 for(Integer index : indexList) {
			 this.getGroupConfigList().remove(index.intValue());
		 }
		
		 //删除组合参数数据
		 List<String> combinList = new ArrayList<String>();
		 // Every id that appears as a key or a value, deduplicated, marks a parameter involved in
		 // combining.
		 for(Map.Entry<String, String> entry : combinMap.entrySet()) {
			 String key = entry.getKey();
			 String value = entry.getValue();
			 if(!combinList.contains(key)) {
				 combinList.add(key);
			 }
			 
			 if(!combinList.contains(value)) {
				 combinList.add(value);
			 }
		 }
		 
		 List<Integer> indexs = new ArrayList<Integer>();
		 // Indices refer to the list already shortened by pass one, since gourpList is the same
		 // object; they are gathered in ascending order.
		 for(int i=0; i<gourpList.size();i++) {
			 GroupConfig gc = gourpList.get(i);
			 for(String udbId : gc.getUserData_timeId()) {
				 if(combinList.contains(udbId)) {
					 indexs.add(i);
					 break;
				 }
			 }
		 }
		 
		 // Unconditional adjacent swaps reverse the ascending list, e.g. [1,3,4] → [3,1,4] →
		 // [3,4,1] → [4,3,1], so removal again runs from the highest index.
		 for(int i =0; i<indexs.size()-1;i++) {
			 for(int j=0;j<indexs.size()-1-i;j++) {
				 int temp1 = indexs.get(j);
				 int temp2 = indexs.get(j+1);
				 indexs.set(j, temp2);
				 indexs.set(j+1, temp1);
				 
			 }
		 }
		 for(Integer index : indexs) {
			 this.getGroupConfigList().remove(index.intValue());
		 }
	}
	
	/**  
	 * combineList与groupList 相同元素是否至少有两个
	 */ 
	private boolean isExistSame(List<String> combineList, List<String> groupList) {
		// Counts equal pairs across both lists and stops at two; repeated ids count each time.
		// Example: family [q1, p1] and group parameters [p1, x, q1] reach count 2 and return true.
		int count = 0;
		for(String udbId : combineList) {
			
			for(String gu : groupList) {
				if(udbId.equals(gu)) {
					count ++;
				}
				
				if(count >= 2) {
					return true;
				}
			}
		}
		
		return false;
	}

	/*************************  用例生成算法开始代码 ****************/
				
	//临时统计用例数量,约束过滤用例数量
	private int DONUM = 0;
	/**
	 * DONUM and RESTRICTION_ERROR_NUM are instance state shared by every generation run on this
	 * bean; createAllTestCase resets both, while the business path seeds DONUM with its invalid
	 * case count and validateTestCaseCount adds to it to enforce the limit.
	 */
	private int RESTRICTION_ERROR_NUM = 0;
	
	
	/**
	 * 创建所有用例
	 * @param createType 0 : 生成所有用例 , 1 : 生成所有正常用例, 2 : 生成所有错误用例
	 */
	public List<TestcaseInfo> createAllTestCase(int createType){
		
		// Pipeline order matters: stale clones go before the product, the product applies per-case
		// rules, duplicate invalid values are pruned afterwards across the whole list, and RBT
		// weights come last so they sum over the final cases only.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		
		long startTime = 0;
		long endTime = 0;
		log.info("清空冗余数据...");
		// The cleanup runs first because dealWithCombineConfig stores auto-cloned DataBeans in
		// allDataBeanMap during a run, including for cases rejected later; endTime then holds
		// elapsed milliseconds, not a clock reading.
		startTime = System.currentTimeMillis();
		//0.0 清空已存在的自动克隆数据
		int removeNum = removeAllQuoteDataBean();
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 : " + removeNum + " 冗余数据被删除!"+"耗时:"+endTime+"ms");
		
		//1.0 按元素顺序获取所有参数
		log.info("数据维护...");
		startTime = System.currentTimeMillis();
		List<UserDataBean> udbList = null;
		// This list fixes column order for every later step; its size is the recursion depth of
		// the product.
		udbList = getAllUserDataBeanListByItemSequence();
		
		endTime = System.currentTimeMillis() - startTime;
		log.info("数据维护完毕 : " + udbList.size() + " 步骤维护完毕!" + "耗时:"+endTime+"ms");
		
		// Counters are reset here so the log line after the product reports only this run.
		DONUM = 0;
		RESTRICTION_ERROR_NUM = 0;
		
		//2.0 数据正交,只保留符合规则的用例数据组合
		log.info("数据正交维护...");
		startTime = System.currentTimeMillis();
		// Starts from an empty case at parameter 0 and passes this bean as sbean, so every rule
		// check reads this scene's maps.
		createTestCaseLoop(udbList,result,new TestcaseInfo(),0,udbList.size(),this,createType);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 : 临时用例数据 : " + DONUM + " 初步过滤用例 : " + RESTRICTION_ERROR_NUM + " 剩余用例 : "+result.size()+" 耗时:"+endTime+"ms");

		//3.0 处理无效等价冗余组合 - 同一参数的同一无效等价只保留一条用例
		log.info("过滤重复无效等价类数据...");
		startTime = System.currentTimeMillis();
		// Runs after the product because duplicates are only visible across complete cases.
		result = dealWithInvalidationDataRepeated(this,udbList,result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : "+result.size()+" 耗时:"+endTime+"ms");
		
		
		
		//4.0 按场景RBT分配用例权重
		log.info("RBT关系维护...");
		startTime = System.currentTimeMillis();
		// Replaces result with the same list after setting each case's RBT values.
		result = executeFinalRBT(this,result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : "+result.size()+" 耗时:"+endTime+"ms");
		
		log.info("用例生成完毕!");
		return result;
	}
	
	
	/**
	 * Keys are gathered before removal so allDataBeanMap is not changed while iterating its entry
	 * set; the count returned is only for logging.
	 */
	public int removeAllQuoteDataBean(){
		List<String> result = new ArrayList<String>();
		for(Map.Entry<String, DataBean> entry : this.allDataBeanMap.entrySet()){
			DataBean db = entry.getValue();
			if(db.isAutoQuoteDataBean()){
				result.add(entry.getKey());
			}
		}
		for(String id : result){
			allDataBeanMap.remove(id);
		}
		return result.size();
	}
	
	/**
	 * 循环生成用例Loop,复杂度(M*N*...)
	 * @param udbList - 归属数据列表
	 * @param result  - 生成结果
	 * @param temp 临时用例用于存储,最后统一做属性设置
	 * @param now 现在执行的索引
	 * @param len 参数个数
	 * @param createType 0 : 生成所有用例 , 1 : 生成所有正常用例, 2 : 生成所有错误用例
	 */
	private void createTestCaseLoop(List<UserDataBean> udbList,List<TestcaseInfo> result,TestcaseInfo temp,int now,int len,SceneBean sbean,int createType ){
		
		// Depth-first product: each level picks DataBeans for parameter now, copies temp once per
		// pick and recurses, and at the last parameter the finished case goes through
		// isAllowAddToFinalResult. With no parameters nothing is generated.
		if(len == 0){
			log.info("当前无需要正交的数据!");
			return ;
		}

		// The limit is tested on entry to each call, so picks already being looped over in a
		// running call can still add leaves after it is reached.
		if(result.size() >= RandomHelper.MAX_CREATE_MAX){
			log.info("超出生成限制!"+RandomHelper.MAX_CREATE_MAX);
			return;
		}
		
		// Post-increment reads the current column and leaves now pointing at the next one, so now
		// >= len later marks the last column.
		UserDataBean udb = udbList.get(now++);
		
		List<DataBean> dbList = new ArrayList<DataBean>();
		//按合并配置/生成类型/参数类型决定参与正交的数据
		if(sbean.isCombineConfigDefined(udb.getTimeId())){
			// A combined parameter contributes only its first DataBean because
			// dealWithCombineConfig later overwrites that column with a clone of the source's
			// value; every such parameter needs at least one data id.
			dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));
		}else{
			if(createType == TestcaseInfo.CREATE_TYPE_NEGATIVE){
				//负面用例 - 含无效等价或分组的参数全部参与正交
				if(sbean.isUserDataBeanHasInvalidationValue(udb)){
					dbList = sbean.getDataBeanListByUserDataBean(udb);
				}else if(sbean.isGroupConfigDefined(udb.getTimeId())){
					dbList = sbean.getDataBeanListByUserDataBean(udb);
				}else{
					//固定处理 - 只取第一个
					dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));
				}
			}else{
				// Outside negative runs, MorS parameters and single-value parameters expand fully
				// and the rest are fixed to their first value, which dealMSConfig may later
				// replace. Example: a non-MorS parameter with 3 values adds 1 branch, a MorS one
				// adds 3.
				if((udb.isMorS()) || (!udb.isMorS() && udb.getDataTimeIdList().size() == 1)){
					dbList = sbean.getDataBeanListByUserDataBean(udb);
				}else{
					dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));//固定处理 - 只取第一个
				}
			}
		}

		TestcaseInfo copy = null;
		for(int i=0;i<dbList.size();i++){
			DataBean db = dbList.get(i);
			// Each pick builds from a new TestcaseInfo made from temp, so sibling branches start
			// from the same prefix of ids.
			copy = new TestcaseInfo(temp);
			copy.setTimeId(RandomHelper.getLongID() + "");
			copy.getDataBeanTimeIdVList().add(db.getTimeId());
			// At the last column the case is complete and counted in DONUM whether or not it
			// passes the rules.
			if(now >=len ){
				DONUM++;
				if(isAllowAddToFinalResult(copy, sbean, udbList,createType)){
					//生成用例名称
					String name = RandomHelper.getCurrentTimeToName();
					copy.setTestcaseName(name);
					result.add(copy);
				}else{
					RESTRICTION_ERROR_NUM ++;
				}
			}else{
				createTestCaseLoop(udbList,result,copy,now,len,sbean,createType);
			}
		}

	}
	
	/**
	 * 测试用例规则处理,是否允许添加到最终结果列表中
	 * @param copy 当前生成用例
	 * @param sbean 场景参数
	 * @param udbList dataBean所属UserDataBean
	 * @param createType 0 : 生成所有用例 , 1 : 生成所有正常用例, 2 : 生成所有错误用例
	 * @return
	 */
	private boolean isAllowAddToFinalResult(TestcaseInfo copy, SceneBean sbean,
			List<UserDataBean> udbList,int createType) {
		// Checks run in a fixed order: isNewTestcase counts invalid values on expanded columns
		// before dealMSConfig randomizes the rest, the group test sees those random picks, and
		// combine substitution happens before the type and restriction tests so they read source
		// values in combined columns.
		boolean result = false;
		result = isNewTestcase(copy,sbean,udbList,createType);
		if(!result){
			return false;
		}
		
		// The deal methods change copy in place and return it; the reassignment keeps the same
		// object.
		copy = dealMSConfig(copy,sbean,udbList,createType);
		result = dealWithGroupConfig(copy,sbean,udbList);
		if(!result){
			return false;
		}
		
		// Clones stored in allDataBeanMap here stay even if a later check rejects the case, which
		// is why each run starts with removeAllQuoteDataBean.
		copy = dealWithCombineConfig(copy,sbean,udbList);
		result = dealWithCreateType(copy,sbean,createType);
		if(!result){
			return false;
		}
		
		result = dealWithRestriction(copy,sbean,udbList);
		if(!result){
			return false;
		}
		
		return result;
	}
	/**
	 *  处理约束网格
	 * @param copy
	 * @param sbean
	 * @param udbList
	 * @return
	 */
	private boolean dealWithRestriction(TestcaseInfo copy, SceneBean sbean,
			List<UserDataBean> udbList) {
		return isRestrictionAccord(copy, sbean, udbList);
	}
	/**
	 * 处理生成用例类型
	 * @param copy
	 * @param sbean
	 * @param createType
	 * @return
	 */
	private boolean dealWithCreateType(TestcaseInfo copy, SceneBean sbean,
			int createType) {
		// Counts invalid values outside combined columns, rejects more than one, and sets the case
		// type: none → positive, one → negative. Example: types [valid, invalid, valid] give 1, a
		// negative case, accepted for CREATE_TYPE_ALL and CREATE_TYPE_NEGATIVE only.
		List<String> dbIdList = copy.getDataBeanTimeIdVList();
		int negativeNum = 0;
		for(String dbId : dbIdList){
			DataBean db = sbean.getAllDataBeanMap().get(dbId);
			String udbId = db.getUserDataBeanTimeId();
			// Combined columns hold copies of their source's value, so counting them would count
			// the source's invalid value twice.
			if(db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE && !sbean.isCombineConfigDefined(udbId)){//统计无效等价类
				negativeNum ++;
				if(negativeNum > 1){
					break;
				}
			}
		}
		if (negativeNum > 1){
			return false;
		}
		if(negativeNum==0){
			copy.setType(TestcaseInfo.TYPE_POSITIVE_TESTCASE);
		}else if(negativeNum==1){
			copy.setType(TestcaseInfo.TYPE_NEGATIVE_TESTCASE);
		}
		
		if(createType==TestcaseInfo.CREATE_TYPE_ALL){
			return true;
		}else if(createType==TestcaseInfo.CREATE_TYPE_POSITIVE && copy.getType()==TestcaseInfo.TYPE_POSITIVE_TESTCASE){
			return true;
		}else if(createType==TestcaseInfo.CREATE_TYPE_NEGATIVE && copy.getType()==TestcaseInfo.TYPE_NEGATIVE_TESTCASE){
			return true;
		}
		
		return false;
	}

	/** 
	 * 处理无效等价冗余组合 - 同一参数的同一无效等价只保留一条用例
	 */
	private List<TestcaseInfo> dealWithInvalidationDataRepeated(SceneBean sbean,List<UserDataBean> udbList,List<TestcaseInfo> list){
		// For each column in turn, keeps the first case holding a given invalid value and removes
		// later ones; removals apply before the next column is scanned. Example: invalid d9 in
		// column 2 of cases 1, 4 and 7 keeps case 1 only. Every case must have one id per column.
		List<String> tmpList = new ArrayList<String>();
		List<TestcaseInfo> needDelete = new ArrayList<TestcaseInfo>();
		for(int i=0;i<udbList.size();i++){
			tmpList.clear();
			needDelete.clear();
			
			for(TestcaseInfo ti : list){
				String dbId = ti.getDataBeanTimeIdVList().get(i);
				DataBean db = sbean.getAllDataBeanMap().get(dbId);
				
				// Combined columns are skipped because their ids are fresh clones, so equal
				// invalid values there would not share an id anyway.
				if(!sbean.isCombineConfigDefined(udbList.get(i).getTimeId()) && db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){
					if(!tmpList.contains(dbId)){
						tmpList.add(dbId);
					}else{
						needDelete.add(ti);
					}
				}
			}
			list.removeAll(needDelete);
		}
		return list;
	}
	
	/**
	 * 处理自定义合并关系
	 * @param copy 用户用例
	 * @param sbean 场景bean
	 * @param udbList UserDataBeanList
	 */ 
	private TestcaseInfo dealWithCombineConfig(TestcaseInfo copy, SceneBean sbean,
			List<UserDataBean> udbList) {
		// Replaces the id in each combined column with a new auto-quoted DataBean owned by the
		// combined parameter that copies the value and type from its source's column. Example:
		// {q1=p1}, p1's column holding value "x" → q1's column gets a new DataBean with value "x"
		// and a fresh id.
		for(int i = 0;i<copy.getDataBeanTimeIdVList().size();i++){
			String sbeanId = copy.getDataBeanTimeIdVList().get(i);
			DataBean db = sbean.getAllDataBeanMap().get(sbeanId);
			//建立一个与等价源相同的dataBean
			UserDataBean s_udb = sbean.getAllUserDataBeanMap().get(db.getUserDataBeanTimeId());
			if(s_udb != null){
				// s_udb is the combined parameter (a key of combineConfigMap) and t_udbId its
				// source, despite the prefixes.
				if(sbean.isCombineConfigDefined(s_udb.getTimeId())){
					String t_udbId = sbean.getCombineConfigMap().get(s_udb.getTimeId());
					UserDataBean t_udb = sbean.getAllUserDataBeanMap().get(t_udbId);
					// The source parameter must be one of udbList's columns, or indexOf yields -1
					// and the lookup fails.
					int index = udbList.indexOf(t_udb);
					String tDataBeanId = copy.getDataBeanTimeIdVList().get(index);
					DataBean tDataBean = sbean.getAllDataBeanMap().get(tDataBeanId);
					
					DataBean newDataBean = new DataBean();
					newDataBean.setAutoQuoteDataBean(true);//自动克隆数据
					newDataBean.setDataValue(tDataBean.getDataValue());
					newDataBean.setDataValueType(tDataBean.getDataValueType());
					newDataBean.setTimeId(RandomHelper.getLongID() + "");
					newDataBean.setUserDataBeanTimeId(s_udb.getTimeId());
					
					sbean.getAllDataBeanMap().put(newDataBean.getTimeId(), newDataBean);
					
					copy.getDataBeanTimeIdVList().set(i, newDataBean.getTimeId());
				}
			}
		}
		
		return copy;
	}
	
	/**
	 * 分组处理方法
	 * @param copy
	 * @param sbean
	 * @param udbList
	 */ 
	private boolean dealWithGroupConfig(TestcaseInfo copy, SceneBean sbean,
			List<UserDataBean> udbList) {
		// Passes the case's id list straight to the group test; the case's own type is not
		// involved.
		return isTestcaseInfoAccordGroupConfig(sbean, copy.getDataBeanTimeIdVList(), udbList);
	}

	/**  
	 * 为未参与正交的参数随机选取有效数据
	 */ 
	private TestcaseInfo dealMSConfig(TestcaseInfo copy, SceneBean sbean,
			List<UserDataBean> udbList, int createType) {
		// Replaces values in columns that the product did not expand with a random valid value, so
		// fixed-first columns vary between cases.
		UserDataBean udb = null;
		List<DataBean> dbList = null;
		for(int i = 0;i<udbList.size();i++){
			// In negative runs the expanded columns are those of parameters with invalid values or
			// groups; otherwise MorS parameters; those are skipped here.
			udb = udbList.get(i);
			//已参与正交的参数 - 不需要处理
			if(createType == TestcaseInfo.CREATE_TYPE_NEGATIVE?
					(sbean.isUserDataBeanHasInvalidationValue(udb) || sbean.isGroupConfigDefined(udb.getTimeId()))
				:udb.isMorS())
			{
				continue;
			}
			
			//排除无效等价后的dataBean
			dbList = sbean.getDataBeanListByUserDataBeanWithoutNegativationValue(udb);
			// A parameter with only invalid values keeps whatever the product placed there.
			int dbListLen = dbList.size();
			//没有有效数据 - 保留已取的数据
			if(dbListLen == 0){
				continue;
			}
			// Random replacement applies to random-fill parameters, or to every parameter in
			// negative runs; loop-fill parameters keep the product's first value, and any other
			// fill type logs an error and keeps it too.
			if(!(udb.getDataFillType() == UserDataBean.DATAFILL_TYPE_RANDOM || createType == TestcaseInfo.CREATE_TYPE_NEGATIVE)){
				if(udb.getDataFillType() != UserDataBean.DATAFILL_TYPE_LOOP){
					//其他类型的控制点 - 扩展
					log.error("'扩展口'被侵占,请联系工程师解决处理!");
				}
			}else{
				//随机选取一个有效数据
				int randomNum = RandomHelper.getRandomLong(0,dbListLen-1).intValue();
				String dataBeanTimeId = dbList.get(randomNum).getTimeId();
				copy.getDataBeanTimeIdVList().set(i, dataBeanTimeId);

			}
		}
		
		return copy; 
	}
	
	
	/**  
	 * 是不是新的用例
	 */ 
	private boolean isNewTestcase(TestcaseInfo ti, SceneBean sbean,List<UserDataBean> udbList,int createType){
		// Counts invalid values only in columns the product expanded, stopping with false at the
		// second one, then filters by createType: ALL accepts, POSITIVE needs none, NEGATIVE needs
		// exactly one; an unknown type is logged and rejected.
		List<String> dbIdList = ti.getDataBeanTimeIdVList();
		int negativeNum = 0;//值为1,为负面用例
		for(int i = 0;i< dbIdList.size()  ;i++){
			String dbId = dbIdList.get(i);
			UserDataBean udb = udbList.get(i);
			DataBean db = sbean.getAllDataBeanMap().get(dbId);
			// In negative runs a column counts when its parameter has invalid values or belongs to
			// a group, mirroring which columns createTestCaseLoop expanded.
			if(createType == TestcaseInfo.CREATE_TYPE_NEGATIVE){
					if(sbean.isUserDataBeanHasInvalidationValue(udb)){
						if(db.getDataValueType()==DataBean.RBT_INVALIDATION_TYPE){//统计无效等价类
							negativeNum ++;
							if(negativeNum > 1){
								return false;
							}
						}
					}else if(sbean.isGroupConfigDefined(udb.getTimeId())){
						if(db.getDataValueType()==DataBean.RBT_INVALIDATION_TYPE){//统计无效等价类
							negativeNum ++;
							if(negativeNum > 1){
								return false;
							}
						}
					}
			}else{
				// Outside negative runs only MorS columns count, since other columns hold fixed or
				// random valid picks.
				if(udb.isMorS() && db.getDataValueType()==DataBean.RBT_INVALIDATION_TYPE){
					negativeNum ++;
					if(negativeNum > 1){
						return false;
					}
				}
			}
		}
		//按生成类型判断无效等价个数是否符合
		switch (createType) {
		// Example: a negative run where two expanded columns both hold invalid values already
		// returned false above; one such column reaches here and passes.
		case TestcaseInfo.CREATE_TYPE_ALL:
			return true;
		case TestcaseInfo.CREATE_TYPE_POSITIVE:
			return negativeNum == 0;
		case TestcaseInfo.CREATE_TYPE_NEGATIVE:
			return negativeNum == 1;
		default:
			log.info("未知生成类型,请联系软件工程师解决问题!");
			break;
		}	
		return false;
	}
	
	private List<TestcaseInfo> executeFinalRBT(SceneBean sbean,List<TestcaseInfo> result){
		// Each case's raw weight is the product of getRBVByType over its DataBeans; the scale e =
		// currentRBT / sum of raw weights, so the final values add up to about currentRBT.
		// Example: currentRBT 100 and raws 0.5 and 1.5 give sum 2, e 50, finals 25 and 75.
		float currAllRbt = sbean.getCurrentRBT();
		float allRbt = 0;
		for(TestcaseInfo ti : result){
			//每条用例的RBT为其所有数据RBV的乘积
			float rbt = 1;
			for(String dbId : ti.getDataBeanTimeIdVList()){
				DataBean db = sbean.getAllDataBeanMap().get(dbId);
				rbt *= db.getRBVByType();
			}
			allRbt += rbt;
			ti.setRbtv_tmp(rbt);
		}
			
		float e = 0;
		// When every raw weight is zero, e stays 0 and every case gets a final value of 0.
		if(allRbt != 0){
			e= currAllRbt / allRbt;
		}
			
		for(TestcaseInfo ti : result){
			if(e == Float.NaN){
				ti.setRbtv_final(0);
			}else{
				// The scaled value is passed through Utils.formatFloat with 2 before storing.
				ti.setRbtv_final(Utils.formatFloat(e * ti.getRbtv_tmp(), 2));
			}
		}
		return result;
	}
	
	/**  
	 * 约束网格规则检测
	 * @param ti 当前用例
	 * @param udbSequence 参数顺序
	 * @return
	 */ 
	private boolean isRestrictionAccord(TestcaseInfo ti,SceneBean sbean,List<UserDataBean> udbSequence){
		
		// A case passes only if every restriction holds. A restriction with a condition is
		// enforced only when the condition parameter's value in this case matches at least one
		// candidate value; without a condition it is always enforced.
		for(TCDRestrictionBean tri : sbean.getRestrictionList()){
			if(tri.isHasCondition()){

				// The condition parameter's value comes from this case's column for that
				// parameter.
				String conName = getValueByDynamicInfo(tri.getCon_name_timeId(),udbSequence,ti,sbean);
				Integer conComm = tri.getCon_command();
				String conValue = null;
				List<String> resValueList = new ArrayList<String>();
				if (tri.getCon_value_timeId()!=null){
					// A set value id is read as comma-separated parameter ids, each resolved to
					// its value in this case, so conditions can compare two parameters.
					for (String id : tri.getCon_value_timeId().split(",")) {
						if (id==null) {
							break;
						}
						conValue = getValueByDynamicInfo(id,udbSequence,ti, sbean);
						resValueList.add(conValue);
					}
				}else{
					// Without value ids, the literal text is split on "|" into alternatives.
					// Example: con_value "A|B" with command 0 matches when the condition value is
					// "A" or "B".
					for (String id : tri.getCon_value().split("\\|")) {
						if (id==null) {
							break;
						}
						resValueList.add(id);
					}
				}
					// Candidates are ORed, so one matching alternative triggers the restriction.
					boolean conMatch = false;
					for (String value : resValueList) {
						conMatch = conMatch || matchRestriction(conName, value, conComm);
					}
					// 满足条件时才执行约束
					if(conMatch){
						if(!executeRestriction(ti,sbean,udbSequence,tri)){
							return false;
						}
					}
				
			}else{
				if(!executeRestriction(ti,sbean,udbSequence,tri)){
					return false;
				}
			}
		}
		return true;
	}
	
	
	private boolean executeRestriction(TestcaseInfo ti,SceneBean sbean,List<UserDataBean> udbSequence,TCDRestrictionBean tri){
		// Builds candidates the same way as the condition side, then passes when the result value
		// matches any of them, stopping at the first match.
		String resName = getValueByDynamicInfo(tri.getRes_name_timeId(),udbSequence,ti,sbean);
		Integer resComm = tri.getRes_command();
		String resValue = null;
		List<String> resValueList = new ArrayList<String>();
		if (tri.getRes_value_timeId()!=null){//逗号分隔的参数id
			for (String id : tri.getRes_value_timeId().split(",")) {
				if (id==null) {
					break;
				}
				resValue = getValueByDynamicInfo(id,udbSequence,ti, sbean);
				resValueList.add(resValue);
			}
		}else{
			for (String id : tri.getRes_value().split("\\|")) {
				if (id==null) {
					break;
				}
				resValueList.add(id);
			}
		}
		boolean bool = false;
		for (String value : resValueList) {
			bool = this.matchRestriction(resName, value, resComm);
			if (bool) {
				break;
			}
		}
		return bool;
	}
	
	/** 获取参数在当前用例中的数据值 */
	private String getValueByDynamicInfo(String udbId,List<UserDataBean> udbSequence,TestcaseInfo ti,SceneBean sbean){
		// Maps a parameter id to its column in udbSequence and reads that column's DataBean value
		// in this case; the parameter must be one of the columns.
		UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
		int index = udbSequence.indexOf(udb);
		String dbId = ti.getDataBeanTimeIdVList().get(index);
		DataBean db = sbean.getAllDataBeanMap().get(dbId);
		return db.getDataValue();
	}
	
    private boolean matchRestriction(String cnValue,String cvValue,Integer command ){
		// Commands: 0 equal, 1 not equal, 2 to 5 numeric comparisons, 6 full-string regular
		// expression via String.matches. Any other command leaves bool true, so that restriction
		// never blocks a case.
		boolean bool = true;
		switch(command){
			case 0://相等
				try {
					bool = cnValue.equals(cvValue);
				} catch (RuntimeException e) {
					log.info("输入错误的正则表达式" + cvValue);
				}
				break;
			case 1://不相等
				bool =  !cnValue.equals(cvValue);
				break;
			case 2://大于
				// Numeric commands need both strings accepted by Utils.isDouble, else they give
				// false. Example: "10" > "9.5" is true, while "abc" against "9.5" is false.
				if(Utils.isDouble(cnValue) && Utils.isDouble(cvValue)){
					bool =  Double.parseDouble(cnValue) > Double.parseDouble(cvValue);
				}else{
					bool =  false;
				}
				break;
			case 3://小于
				if(Utils.isDouble(cnValue) && Utils.isDouble(cvValue)){
					bool =  Double.parseDouble(cnValue) < Double.parseDouble(cvValue);
				}else{
					bool =  false;
				}
				break;
			case 4://大于等于
				if(Utils.isDouble(cnValue) && Utils.isDouble(cvValue)){
					bool =  Double.parseDouble(cnValue) >= Double.parseDouble(cvValue);
				}else{
					bool =  false;
				}
				break;
			case 5://小于等于
				if(Utils.isDouble(cnValue) && Utils.isDouble(cvValue)){
					bool =  Double.parseDouble(cnValue) <= Double.parseDouble(cvValue);
				}else{
					bool =  false;
				}
				break;
			case 6://正则表达式
				
				try {
					// A malformed pattern makes String.matches throw PatternSyntaxException. It is
					// caught and logged, and matches nothing.
					bool = cnValue.matches(cvValue);
				} catch (RuntimeException e) {
					bool = false;
					log.info("输入错误的正则表达式" + cvValue);
				}
				
				break;
			default:
				
				break;
		}
		return bool;
	}
	
	private boolean isTestcaseInfoAccordGroupConfig(SceneBean sbean,List<String> dataIdList,List<UserDataBean> udbSequence){
		// For every id in the case that anchors at least one group, at least one of those groups
		// must match the case exactly; ids anchoring no group impose nothing.
		boolean result = true;
		for(String dataId : dataIdList){
			boolean inner = false;
			List<GroupConfig> gcList = sbean.getGroupConfigDefined(dataId);//只取以该数据为锚的分组
			if(gcList.size() == 0)continue;
			for(GroupConfig gc : gcList){
				StringBuffer sb = new StringBuffer();
				// Concatenates the case's ids at each group parameter's column, in userData_timeId
				// order, which is the order allDataAppendString was built in.
				for(String id : gc.getUserData_timeId()){
					UserDataBean udb = sbean.getAllUserDataBeanMap().get(id);
					int index= udbSequence.indexOf(udb);
					sb.append(dataIdList.get(index));
				}
				// Example: group anchored at d3 with members d3, d7 needs "d3d7"; a case holding
				// d3 and d8 in those columns gives "d3d8" and fails.
				boolean tmp = gc.getAllDataAppendString().equals(sb.toString());
				inner = inner || tmp;
			}
			result = result && inner;
		}
		return result;
	}

	public List<HandleRecord> getHandleRecords() {
		return handleRecords;
	}

	public void setHandleRecords(List<HandleRecord> handleRecords) {
		this.handleRecords = handleRecords;
	}
	
	
	/**
	 * 判断当前场景是否为全自动执行场景
	 * 任一脚本的组件类型为0则不是全自动场景
	 * @return
	 */
	public boolean isAutoTestcase() {
		// Non-condition items are checked in sequence order and the first script of handle
		// component type returns false; with no such script the scene counts as fully automatic.
		boolean result = true;
		for (String itemId : this.itemSequenceList) {
			TCDImageItem item = this.allTCDImageItemMap.get(itemId);
			if(item.getType() == IShape.TYPE_CONDITION) {
				continue;
			}
 			String scriptId = this.bandRelationMap.get(item.getTimeId());
			TCDScriptInfo script = this.allTCDScriptInfoMap.get(scriptId);
			if (script.getComponentType()==TCDScriptInfo.COMPONENT_TYPE_HANDLE) {
				return false ;
			} 
		}
		return result;

	}
	
	
	
	/** 生成全自动测试用例(业务化用例生成) 
	 * @return 
	 **/
	public List<TestcaseInfo> createAllTestCaseByBussiness(int createType,List<String> userDataList){
		
		// Each selected parameter gets a new list of its full data id list, so generation uses
		// every one of its values.
		List<List<String>> dataList = new ArrayList<List<String>>();
		for(String udbTimeId : userDataList){
			dataList.add(new ArrayList<String>(allUserDataBeanMap.get(udbTimeId).getDataTimeIdList()));
		}
		return createAllTestCaseByBussinessData(createType, userDataList, dataList);
	}

	
	public List<TestcaseInfo> createAllTestCaseByBussinessData(int createType,List<String> userDataList,List<List<String>> dataList){
		
		// dataList is paired with userDataList by position: entry k restricts the values of the
		// k-th selected parameter, and an empty entry keeps all of them.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		List<String> udbTimedList = new ArrayList<String>();
		
		long startTime = 0;
		long endTime = 0;
		
		log.info("传入栏位个数：" + dataList.size());
		log.info("清空冗余数据...");
		startTime = System.currentTimeMillis();
		//0.0 清空已存在的自动克隆数据
		int removeNum = removeAllQuoteDataBean();
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 : " + removeNum + " 冗余数据被删除!"+"耗时:"+endTime+"ms");
		
		log.info("获取无效等价类和边界值的用例....");
		
		startTime = System.currentTimeMillis();
		// Next come columns and their ids, the data-to-groups map, the template case, and one case
		// per invalid selected value; the returned parameters hold only their remaining valid
		// values.
		List<UserDataBean> udbList = null;
			//1.0 数据维护 
		udbList = getAllUserDataBeanListByItemSequence(udbTimedList);
			//2.0 获取分组映射
		Map<String,List<GroupConfig>> groupMap = getExistGroupMap();
			//3.0 获取用例模板
		TestcaseInfo invalidCaseModule = getInvalidTestCaseModule(udbList,groupMap,udbTimedList);
			
			//4.0 生成无效等价用例
		List<UserDataBean> selectedUserBeanList = getInvalidTestCase(udbList,userDataList,dataList,result,invalidCaseModule,groupMap,udbTimedList); 	
			
		// DONUM starts at the number of invalid cases so the later limit in validateTestCaseCount
		// includes them.
		DONUM = result.size();
		endTime = System.currentTimeMillis() - startTime;
		log.info("完成 【排除无效等价类及边界值】!"+"耗时:"+endTime+"ms");
		
		log.info("获取有效的分组规则,正交....");
		startTime = System.currentTimeMillis();
		// Valid combinations are appended after the invalid cases, which therefore come first in
		// the result.
		result.addAll(getResult(selectedUserBeanList, groupMap, udbTimedList, invalidCaseModule));
		endTime = System.currentTimeMillis() - startTime;
		log.info("获取有效的分组规则完毕!"+"耗时:"+endTime+"ms");
		
		
		//按场景RBT分配用例权重
				log.info("RBT关系维护...");
				startTime = System.currentTimeMillis();
				// Unlike createAllTestCase, no restriction or duplicate-invalid filtering runs on
				// this path before weighting.
				result = executeFinalRBT(this,result);
				endTime = System.currentTimeMillis() - startTime;
				log.info("完毕 剩余用例 : "+result.size()+" 耗时:"+endTime+"ms");
				
		log.info("用例生成完毕!");
		
		return result;
	}
	
	/**
	 * Template case (type 1): for each parameter it picks the first valid (type 0) DataBean that
	 * belongs to no group, or else the first valid one. It takes the first (invalid) DataBean when
	 * the parameter has no valid data. Grouped picks then pull their group partners into the other
	 * columns.
	 */
	private TestcaseInfo getInvalidTestCaseModule(List<UserDataBean> udbList,Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList){
		// Picks one id per column. Example: data [d1 invalid, d2 valid in a group, d3 valid
		// ungrouped] first remembers d2, then d3 wins because it belongs to no group.
		TestcaseInfo testCase = new TestcaseInfo();
		
		List<String> dataBeanTimeIdVList = new ArrayList<String>(udbList.size());
		
		String usedValue = "";
		boolean flag = false;
		
		if(udbList != null){
			DataBean dBean =null;
			String key = null;
			int len = 0;
			for(UserDataBean ubean : udbList){
				flag = false;
				usedValue = "";
				len = ubean.getDataTimeIdList().size();
				for(int i = 0 ;i < len ; i++){
					key = ubean.getDataTimeIdList().get(i);
					dBean = allDataBeanMap.get(key);
					
					if(dBean.getDataValueType() == DataBean.RBT_INNER_TYPE){
						if(usedValue.equals("")){
							usedValue = key;
						}
						
						if(!groupMap.containsKey(key)){
							usedValue = key;
							flag = true;
							break;
						}
					}
				}
				// 没有有效数据时取第一个(无效)数据,不留空id
				if(usedValue.equals("") && len > 0){
					// A parameter with no data at all adds an empty string to keep columns
					// aligned.
					usedValue = ubean.getDataTimeIdList().get(0);
				}
				dataBeanTimeIdVList.add(usedValue);
			}
			
			// Columns whose chosen id belongs to a group pull that group's partners into their
			// columns; dataExistList records filled columns so each is set once.
			len = dataBeanTimeIdVList.size();
			List<Integer> dataExistList = new ArrayList<Integer>(len);
			String dataTimeId = null;
			for(int i = 0 ; i < len ; i ++){
				if(!dataExistList.contains(i)){
					dataTimeId = dataBeanTimeIdVList.get(i);
					if(groupMap.containsKey(dataTimeId)){
						dataExistList.add(i);
						getAvailableModuleData(dataTimeId, groupMap, udbTimeIdList, dataExistList, dataBeanTimeIdVList);
					}
				}
			}
		}
		
		testCase.setType(TestcaseInfo.TYPE_NEGATIVE_TESTCASE);
		testCase.setDataBeanTimeIdVList(dataBeanTimeIdVList);
		return testCase;
	}
	
	
	private void getAvailableModuleData(String value,Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList,List<Integer> dataExistList,List<String> dataBeanTimeIdVList){
		// Spreads group partners of value into their columns and recurses from each new one.
		// Partners already in the case or whose column is taken are skipped, which bounds the
		// recursion; a partner's parameter must be a column.
		List<GroupConfig> groupList = groupMap.get(value);
		int index = -1;
		for(GroupConfig group : groupList){
			for(String tmpValue : group.getDataBeanList()){
				if(dataBeanTimeIdVList.contains(tmpValue)){
					continue;
				}
				
				index = getUserDataBeanIndex(tmpValue, udbTimeIdList);
				if(dataExistList.contains(index)){
					continue;
				}
				
				dataBeanTimeIdVList.set(index, tmpValue);
				dataExistList.add(index);
				getAvailableModuleData(tmpValue, groupMap, udbTimeIdList, dataExistList, dataBeanTimeIdVList);
			}
		}
	}
	
	/*
	 *  获取无效等价类和边界值的用例 
	 * @param	udbList 所有参数
	 * @param	selectTimeIdList 选中的参数id
	 * @param 	dataList
	 * @param 	result 入参和返回参数
	 * @return 	selectedUserBeanList
	 */
	public List<UserDataBean> getInvalidTestCase(List<UserDataBean> udbList,List<String> selectTimeIdList,List<List<String>> dataList,List<TestcaseInfo> result,TestcaseInfo invalidCaseModule, Map<String, List<GroupConfig>> groupMap,List<String> udbTimeIdList){
		
		// Works column by column in udbList order, so the returned parameters follow column order,
		// not selection order. A selected parameter's copy is trimmed to the user's ids, each
		// invalid value becomes its own case, and the copy, left with valid values, is returned.
		List<UserDataBean> selectedUserBeanList = null;
		
		if(selectTimeIdList == null || selectTimeIdList.size() == 0){
			return new ArrayList<UserDataBean>();
		}
		
		selectedUserBeanList = new ArrayList<UserDataBean>(selectTimeIdList.size());
		
		List<Integer> selectedTimeIdIndexList = new ArrayList<Integer>(selectTimeIdList.size());
		
		for(String udbTimeId : selectTimeIdList){
			// Column index of each selected parameter, in selection order, so it lines up with
			// dataList.
			selectedTimeIdIndexList.add(udbTimeIdList.indexOf(udbTimeId));
		}
		
		TestcaseInfo invalidateCase = null;
		
		List<String> timeIdList = null;
		DataBean dataBean = null;
		int column = 0;
		int timeIdLen = 0;
		UserDataBean userDataBean = null;
		List<String> udbDataList = null;
		UserDataBean uBean = null;
		int len = udbList.size();
		//用例生成 
		for(int i = 0; i < len ; i++){
			uBean = udbList.get(i);
			// column counts the position in selectTimeIdList, keeping dataList.get(column) paired
			// with the parameter that matched.
			column = 0;
			for(String userDataBeanTimeId : selectTimeIdList){
				userDataBean = allUserDataBeanMap.get(userDataBeanTimeId);
				if(userDataBean.getTimeId().equals(uBean.getTimeId())){
					// 在参数的副本上裁剪数据,场景自身的参数列表不变
					try {
						userDataBean = userDataBean.clone();
					} catch (CloneNotSupportedException e) {
						throw new IllegalStateException(e);
					}
					userDataBean.setDataTimeIdList(new ArrayList<String>(userDataBean.getDataTimeIdList()));
					timeIdList = userDataBean.getDataTimeIdList();
					udbDataList = dataList.get(column);
					
					if(udbDataList != null && udbDataList.size() > 0){
						for(int k = 0 ; k < timeIdList.size() ; k ++){
							// When the user gave a list, this parameter's data-id list is cut down
							// to those ids. The copy carries the cut list for the rest of the run.
							if(!udbDataList.contains(timeIdList.get(k))){
								// k-- after remove keeps k on the element that shifted into the
								// removed slot.
								timeIdList.remove(k--);
							}
						}
					}
					
					timeIdLen = timeIdList.size();
					String timeId = null;
					for(int j = 0 ;j < timeIdLen ;j++){
						timeId = timeIdList.get(j);
						dataBean = allDataBeanMap.get(timeId);
						// Each invalid DataBean becomes its own case: the template with this value
						// in column i. It is then removed from the copy's list so the later
						// product only uses valid data.
						if(dataBean.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){
							// Decrementing j and timeIdLen together keeps the scan on the next
							// element after removal.
							timeIdList.remove(j--);
							timeIdLen--;
							invalidateCase = invalidCaseModule.clone(timeId,i);
							fillDefaultDataForInvalidateCase(dataList,invalidateCase,selectedTimeIdIndexList,groupMap,udbTimeIdList);
							result.add(invalidateCase);
						}
					}
					
					// The copy is added even when trimming left it with no values.
					selectedUserBeanList.add(userDataBean);
				}
				column++;
			}
		}
		
		return selectedUserBeanList;
	}
	
	private void fillDefaultDataForInvalidateCase(List<List<String>> dataList,TestcaseInfo tcase,List<Integer> selectedTimeIdIndexList,Map<String, List<GroupConfig>> groupMap,List<String> udbTimeIdList){
		// Fills one further selected column of an invalid case. Selected columns already holding
		// an invalid value are skipped; the first other column with a non-empty user list gets
		// that list's first valid id, or its first invalid id when no valid one exists, and the
		// method returns.
		int len = dataList.size();
		String tmpValue = null;
		List<String> udbDataList = null;
		DataBean db = null;
		String value = null;
		boolean flag = false;
		List<String> groupNameList = null;
		int index  = -1;
		String timeId  = null;
		
		List<Integer> caseDataTimeId = new ArrayList<Integer>(tcase.getDataBeanTimeIdVList().size());
		
		for(int i = 0 ; i < len ; i ++){
			index = selectedTimeIdIndexList.get(i);
			timeId = tcase.getDataBeanTimeIdVList().get(index);
			db = allDataBeanMap.get(timeId);
			// A column already holding an invalid value, either the injected one or a template
			// value, is marked filled and left alone.
			if(db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){
				caseDataTimeId.add(index);
				continue;
			}
			
			if(!caseDataTimeId.contains(index)){
				caseDataTimeId.add(index);
				flag = false;
				if(dataList.get(i).size() != 0){
					udbDataList = dataList.get(i);
					for(int k = 0 ;k < udbDataList.size() ;k++){
						value =  udbDataList.get(k);
						db = allDataBeanMap.get(value);
						if(db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE){
							if(tmpValue == null){
								tmpValue = value;
							}
							continue;
						}
						
						tcase.getDataBeanTimeIdVList().set(index, value);
						flag = true;
						
						if(groupMap.containsKey(value)){
							if(groupNameList == null){
								groupNameList = new ArrayList<String>();
							}
							// Passing caseDataTimeId as both filled and protected columns keeps
							// partner spreading away from columns already filled.
							searchRelationDataForTestCase(value, groupNameList, tcase, groupMap, udbTimeIdList, caseDataTimeId,caseDataTimeId);
						}
						break;
					}
					
					if(!flag && tmpValue != null ){
						tcase.getDataBeanTimeIdVList().set(index, tmpValue);
					}
					// Returns after the first selected list it fills, so later selected columns
					// keep template values.
					return;
				}
			}
		}
	}
	
	private void removeDumplicateGroup(List<GroupConfig> avaliableGroupList){
		int len = avaliableGroupList.size();
		for(int i = 0 ; i< len ;i++){
		}
	}
	
	private void removeDumplicateGroupLoop(List<GroupConfig> avaliableGroupList ,int i,String dataTimeId){
		int len = avaliableGroupList.size();
		for(; i < len ; i++){
		}
	}
	
	/*
	 * 获取用户选择数据的正交表
	 * @param selectedUserBeanList
	 * @param avaliableGroupList
	 * @param udbTimedList
	 * @param invalidCaseModule
	 * @param dataTimeIdMap
	 * @return 
	 */
	private List<TestcaseInfo> getOrthogonalTestcaseByBussiness(List<UserDataBean> selectedUserBeanList, List<GroupConfig> avaliableGroupList,List<String> udbTimedList,TestcaseInfo invalidCaseModule,Map<String,Integer> dataTimeIdMap){
		// For each group, copies the template with the group's ids placed, multiplies the selected
		// parameters the group does not touch, and keeps cases whose selected columns form a new
		// combination.
		TestcaseInfo tcaseModule = null;
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		Map<String,Integer> caseDuplicateMap = new HashMap<String,Integer>();
		List<Integer> selectUdbTimeIdList = new ArrayList<Integer>(selectedUserBeanList.size());
		for(UserDataBean udbBean : selectedUserBeanList){
			selectUdbTimeIdList.add(udbTimedList.indexOf(udbBean.getTimeId()));
		}
		StringBuffer caseKey = new StringBuffer();
		for(GroupConfig groupInfo : avaliableGroupList){
			tcaseModule = invalidCaseModule.clone();
			for(String value : groupInfo.getDataBeanList()){
				int index = getUserDataBeanIndex(value, udbTimedList);
				tcaseModule.getDataBeanTimeIdVList().set(index, value);
			}
			List<TestcaseInfo> caseList = getOrthogonalTestcaseByBussinessModule(selectedUserBeanList, groupInfo.getDataBeanList(), tcaseModule, udbTimedList,dataTimeIdMap);
			for(TestcaseInfo tcase : caseList){
				caseKey.delete(0, caseKey.length());
				for(Integer index : selectUdbTimeIdList){
					caseKey.append(tcase.getDataBeanTimeIdVList().get(index));
				}
				
				// The key concatenates ids of the selected columns only, so cases differing
				// elsewhere count as duplicates.
				if(!caseDuplicateMap.containsKey(caseKey.toString())){
					caseDuplicateMap.put(caseKey.toString(), 1);
					
					result.add(tcase);
				}
			}
			
		}
		return result;
	}
	
	private List<TestcaseInfo> getOrthogonalTestcaseByBussinessModule(List<UserDataBean> selectedUserBeanList,List<String> groupDataList,TestcaseInfo tcaseModule,List<String> udbTimedList,Map<String,Integer> dataTimeIdMap){
		// Iterative product starting from the module: each selected parameter holding none of the
		// group's ids multiplies the list by its value count. Example: two such parameters with 3
		// and 2 values give 1 → 3 → 6 cases.
		List<TestcaseInfo> tmpResult = new ArrayList<TestcaseInfo>();
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>(); 
		result.add(tcaseModule);
		boolean flag = false;
		int index = 0;
		for(UserDataBean udbBean : selectedUserBeanList){
			
			flag = false;
			for(String value : groupDataList){
				if(udbBean.getDataTimeIdList().contains(value)){
					flag = true;
					break;
				}
			}
			
			if(!flag){
				index = udbTimedList.indexOf(udbBean.getTimeId());
				for(TestcaseInfo tcase : result){
					for(String value : udbBean.getDataTimeIdList()){
							tmpResult.add(tcase.clone(value, index));
					}
				}
				
				// removeAll(result) on itself empties the list before the next round is swapped
				// in.
				result.removeAll(result);
				result.addAll(tmpResult);
				tmpResult.removeAll(tmpResult);
			}
		}
		
		return result;
	}
	
	private List<TestcaseInfo> getOrthogonalInfoList(List<UserDataBean> selectedUserBeanList,List<String> udbTimedList,TestcaseInfo invalidCaseModule){
		// Product over selected parameters: the first seeds one case per value; each later one
		// multiplies, updating DONUM per source case and stopping early once over the limit, which
		// leaves only the cases built so far.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		List<TestcaseInfo> tmpResult = new ArrayList<TestcaseInfo>();
		TestcaseInfo tcmodule = null;
		TestcaseInfo tcase = null;
		boolean flag = false;
		int row = 0;
		
		for(UserDataBean udbBean : selectedUserBeanList){
			if(row == 0){
				for(String value : udbBean.getDataTimeIdList()){
					tcase = invalidCaseModule.clone();
					tcase.getDataBeanTimeIdVList().set(getUserDataBeanIndex(value,udbTimedList), value);
					tmpResult.add(tcase);
				}
				row++;
			}else{
				int len = result.size();
				for(int i = 0; i < len ; i ++){
					tcmodule = result.get(i);
					for(String value : udbBean.getDataTimeIdList()){
						tcase  = tcmodule.clone();
						tcase.getDataBeanTimeIdVList().set(getUserDataBeanIndex(value,udbTimedList), value);
						tmpResult.add(tcase);
					}
					// The check runs after each source case, so the cut happens between source
					// cases and the remaining ones are not expanded.
					flag = validateTestCaseCount(udbBean.getDataTimeIdList().size());
					if(flag){
						break;
					}
				}
			}
			
			result.removeAll(result);
			result.addAll(tmpResult);
			tmpResult.removeAll(tmpResult);
			if(flag){
				break;
			}
			
			log.info("正交数据维护中：" + DONUM);
		}
		return result;
	}
	
	private boolean validateTestCaseCount(int size){
		// Adds the number of cases just produced and reports true once DONUM exceeds
		// RandomHelper.MAX_CREATE_MAX.
		DONUM += size;
		if(DONUM > RandomHelper.MAX_CREATE_MAX){
			log.info("用例生成数："+DONUM+" ,超出生成限制!"+RandomHelper.MAX_CREATE_MAX);
			return true;
		}
		return false;
	}
	
	private void removeDataInAvaliableGroup(List<UserDataBean> selectedUserBeanList,List<GroupConfig> avaliableGroupList){
		// Removes, from each selected parameter's value list, ids that belong to an available
		// group, so the plain product afterwards does not repeat values already covered by group
		// cases. These are the copies made in getInvalidTestCase.
		int tmpLen = 0;
		for(UserDataBean udb : selectedUserBeanList){
			for(GroupConfig groupInfo : avaliableGroupList){
				tmpLen = udb.getDataTimeIdList().size();
				
				for(int i = 0 ; i < tmpLen ; i ++){
					if(groupInfo.getDataBeanList().contains(udb.getDataTimeIdList().get(i))){
						udb.getDataTimeIdList().remove(i--);
						tmpLen--;
					}
				}
			}
		}
	}
	
	public List<GroupConfig> getAvaliableGroup(List<UserDataBean> selectedUserBeanList,List<GroupConfig> otherGroupList,Map<String,Integer> dataTimeIdMap){
		// A group is available when selected parameters hold at least two of its ids (one hit per
		// parameter) and no earlier group produced the same concatenated hit key; other groups go
		// to otherGroupList. Every hit id is recorded in dataTimeIdMap with 0.
		List<GroupConfig> avaliableGroupList = new ArrayList<GroupConfig>();
		
		int dataLen = selectedUserBeanList.size();
		Map<String,Integer> duplicateGroup = new HashMap<String,Integer>();
		StringBuffer key = new StringBuffer();
		UserDataBean udbBean = null;
		int tmpLen = 0;
		boolean flag = false;
		String tmpValue = null;
		int count = 0;
		
		for(GroupConfig group : groupConfigList){
			flag = false;
			count = 0;
			for(int i = 0 ; i < dataLen ;i++){
				flag = false;
				udbBean = selectedUserBeanList.get(i);
				tmpLen = udbBean.getDataTimeIdList().size();
				
				for(int j = 0 ; j< tmpLen ; j++){
					tmpValue = udbBean.getDataTimeIdList().get(j);
					if(group.getDataBeanList().contains(tmpValue)){
						key.append(tmpValue);
						count++;
						flag = true;
						
						dataTimeIdMap.put(tmpValue, 0);
						break;
					}
				}	
			}

			// Example: group {a1, b2} with a1 and b2 held by two selected parameters gives count 2
			// and key "a1b2", so it is kept unless "a1b2" was already seen.
			if(count > 1 && (!duplicateGroup.containsKey(key.toString()))){
				avaliableGroupList.add(group);
				duplicateGroup.put(key.toString(), 1);
			}else{
				otherGroupList.add(group);
			}
			key.delete(0, key.length());
		}
		return avaliableGroupList;
	}

	
	public void searchRelationGroupData(List<TestcaseInfo> result,List<GroupConfig> avaliableGroupList,List<String> udbTimedList,List<UserDataBean> selectedUserBeanList){
		// Walks available groups against cases by a moving row: each group extends the current
		// case with related groups' data, and a case whose selected columns repeat an earlier one
		// is removed instead of advancing the row. result must not be empty.
		List<Integer> userDataIndexList = new ArrayList<Integer>(result.get(0).getDataBeanTimeIdVList().size());
		TestcaseInfo testcase = null;
		Map<String,Integer> duplicateCaseMap = new HashMap<String, Integer>();
		int row = 0;
		String caseKey = null;
		List<Integer> usedRow = new ArrayList<Integer>();
		for(GroupConfig groupInfo : avaliableGroupList){
			userDataIndexList.removeAll(userDataIndexList);
			
			testcase = result.get(row);
			for(String group : groupInfo.getDataBeanList()){
				userDataIndexList.add(getUserDataBeanIndex(group, udbTimedList));
			}
			
			usedRow.removeAll(usedRow);
			searchOtherRelatedGroup(groupInfo.getDataBeanList(), testcase, userDataIndexList, usedRow, udbTimedList,groupInfo.getAllDataAppendString());
			caseKey = getCaseMapKey(selectedUserBeanList, udbTimedList, testcase.getDataBeanTimeIdVList());
			if(!duplicateCaseMap.containsKey(caseKey)){
				duplicateCaseMap.put(caseKey, 1);
				row ++;
			}else{
				result.remove(row);
			}
		}
	}
	
	private void searchOtherRelatedGroup(List<String> groupList,TestcaseInfo testcase,List<Integer> userDataIndexList,List<Integer> usedRow, List<String> udbTimedList,String groupKey){
		// For each id, scans groupConfigList by position; groups not yet used and not the starting
		// group that contain the id add their other data, and the search continues from those ids
		// while unfixed columns remain.
		int row = 0;
		List<String> newgroupInfo = null;
		for(String group : groupList){
			row = 0;
			for(GroupConfig otherGroupInfo : groupConfigList){
				if(!usedRow.contains(row) && !groupKey.equals(otherGroupInfo.getAllDataAppendString())){
					if(otherGroupInfo.getDataBeanList().contains(group)){
						usedRow.add(row);
						
						newgroupInfo = addOtherGroupInfo(userDataIndexList,
								otherGroupInfo, testcase, udbTimedList);

						// Recursion continues only while fewer columns are fixed than the case
						// has, and usedRow stops any group from being applied twice.
						if (newgroupInfo.size() > 0 && userDataIndexList.size() < testcase.getDataBeanTimeIdVList().size()) {
							
							searchOtherRelatedGroup(newgroupInfo, testcase,
									userDataIndexList, usedRow, udbTimedList,groupKey);
						}
					}
				}
				
				row++;
			}
		}
	}
	
	private List<String> addOtherGroupInfo(List<Integer> userDataIndexList,GroupConfig otherGroupList,TestcaseInfo testCase,List<String> udbTimedList){
		// Places a group's data whose columns are still free, inserting each new column index into
		// userDataIndexList in ascending position, and returns the ids placed.
		List<String> newgroupInfo = new ArrayList<String>();
		for(String value : otherGroupList.getDataBeanList()){
			int index = getUserDataBeanIndex(value,udbTimedList);
			if(userDataIndexList.contains(index)){
				continue;
			}else{
				// Example: list [1, 4] with a new index 2 inserts at position 1 giving [1, 2, 4];
				// index 6 reaches the last position and is appended.
				int len = userDataIndexList.size() - 1;
				for(int i = 0 ; i <= len ;i++){
					if(index < userDataIndexList.get(i)){
						userDataIndexList.add(i,index);
						break;
					}else {
						if(i == len)
							userDataIndexList.add(index);
					}
				}
			}
			
			testCase.getDataBeanTimeIdVList().set(index, value);
			newgroupInfo.add(value);
		}
		return newgroupInfo;
	}
	
	public void searchRelationata(List<UserDataBean> selectedUserBeanList,List<TestcaseInfo> result,List<String> udbTimedList){
		// For each case, treats the selected columns as fixed and spreads related groups from all
		// of the case's ids, with "" as the excluded group key.
		List<Integer> userDataIndexList = new ArrayList<Integer>(result.get(0).getDataBeanTimeIdVList().size());
		List<Integer> tmpUserDataIndexList = new ArrayList<Integer>(userDataIndexList.size());
		for(UserDataBean udbBean : selectedUserBeanList){
			tmpUserDataIndexList.add(udbTimedList.indexOf(udbBean.getTimeId()));
		}
		List<Integer> usedRow = new ArrayList<Integer>();
		for(TestcaseInfo tcase : result){
			userDataIndexList.removeAll(userDataIndexList);
			userDataIndexList.addAll(tmpUserDataIndexList);
			usedRow.removeAll(usedRow);
			
			searchOtherRelatedGroup(tcase.getDataBeanTimeIdVList(), tcase, userDataIndexList, usedRow, udbTimedList,"");
		}
	}
	
	/*
	 * 入参 selectedUserBeanList groupMap udbTimedList invalidCaseModule
	 * 方法内容 调用其他方法依次对用户选择数据进行正交处理
	 */
	public List<TestcaseInfo> getResult(List<UserDataBean> selectedUserBeanList,Map<String,List<GroupConfig>> groupMap,List<String> udbTimedList,TestcaseInfo invalidCaseModule){
		// Builds the first-level group relations for selected data, then, with at least two
		// selected parameters, creates group-anchored cases and strips grouped ids from the
		// selected parameters; the remaining values go through the plain product with group
		// filling.
		List<TestcaseInfo> result  = new ArrayList<TestcaseInfo>();
		
		List<String> groupNameList = new ArrayList<String>();
		Map<String,Integer> dataTimeIdMap = new HashMap<String,Integer>();
		//对业务数据按照分组维度进行分类
		Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap = getDateTimeIdRelation(selectedUserBeanList,dataTimeIdMap,groupMap,udbTimedList);
		// With a single selected parameter no group cases are built and its grouped values stay in
		// the plain product.
		if(selectedUserBeanList.size() > 1){
			List<GroupConfig> avaliableGroupList = getAvaliableGroup1(selectedUserBeanList, groupMap,dataTimeIdMap,udbTimedList);
			if(avaliableGroupList.size() > 0){
				List<TestcaseInfo> returnCaseList = getOrthogonalTestcaseByBussiness1(selectedUserBeanList, avaliableGroupList, udbTimedList, invalidCaseModule,dataTimeIdRelationMap,groupMap,groupNameList);
				result.addAll(returnCaseList);
			}
			
			// Runs even when no group is available, in which case nothing is removed.
			removeDataInAvaliableGroup(selectedUserBeanList, avaliableGroupList);
			DONUM += result.size();
		}
		
		List<TestcaseInfo> tcaseCaseList = getOrthogonalInfoList1(selectedUserBeanList,udbTimedList,invalidCaseModule,dataTimeIdRelationMap,groupMap);
		result.addAll(tcaseCaseList);
		return result;
	}
	
	private Map<String,List<GroupConfig>> getExistGroupMap(){
		// Maps each data id to every group containing it, in groupConfigList order; a data id in
		// two groups maps to both.
		Map<String,List<GroupConfig>> groupMap = new HashMap<String,List<GroupConfig>>();
		if(groupConfigList == null || groupConfigList.size() == 0){
			return groupMap;
		}
		
		List<GroupConfig> list = null;
		for(GroupConfig group : groupConfigList){
			for(String value : group.getDataBeanList()){
				if(groupMap.containsKey(value)){
					list = groupMap.get(value);
				}else{
					list = new ArrayList<GroupConfig>();
					groupMap.put(value, list);
				}
				list.add(group);
			}
		}
		
		return groupMap;
	}
	
	/*
	 * 获取分组限制的数据进行业务化走查
	 * 
	 */
	public List<GroupConfig> getAvaliableGroup1(List<UserDataBean> selectedUserBeanList,Map<String,List<GroupConfig>> groupMap,Map<String,Integer> dataTimeIdIndexMap,List<String> udbTimeIdList){
		// Counts how often each group, identified by its append string, is reached through
		// selected data: 1 on the first hit, 2 afterwards. Each hit also records the data's column
		// in dataTimeIdIndexMap.
		List<GroupConfig> avaliableGroupList = new ArrayList<GroupConfig>();
		Map<String,Integer> duplicateGroup = new HashMap<String,Integer>();
		List<String> dataList = null;
		List<GroupConfig> groupList = null;
		for(UserDataBean udbBean : selectedUserBeanList){
			dataList = udbBean.getDataTimeIdList();
			for(String value : dataList){
				if(groupMap.containsKey(value)){
					groupList = groupMap.get(value);
					for(GroupConfig group : groupList){
						dataTimeIdIndexMap.put(value, udbTimeIdList.indexOf(udbBean.getTimeId()));
						if(duplicateGroup.containsKey(group.getAllDataAppendString())){
							// Later hits only raise the mark; the group is listed once, on its
							// first hit.
							duplicateGroup.put(group.getAllDataAppendString(), 2);
							continue;
						}else{
							duplicateGroup.put(group.getAllDataAppendString(), 1);
							avaliableGroupList.add(group);
						}
					}
				}
			}
		}
		
		// Groups reached once are dropped. Example: group {a1, b2} reached through a1 and b2 is
		// kept; group {a1, x} with x not selected is dropped.
		int len = avaliableGroupList.size();
		for(int i = 0 ; i < len ; i++){
			if(duplicateGroup.get(avaliableGroupList.get(i).getAllDataAppendString()) == 1){
				avaliableGroupList.remove(i--);
				len--;
			}
		}
		
		return avaliableGroupList;
	}
	
	private Map<String,Map<Integer,List<String>>> getDateTimeIdRelation(List<UserDataBean> selectedUserBeanList,Map<String,Integer> dataTimeIdIndexMap,Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList){
		// For each grouped value of a selected parameter, stores its first-level relations: column
		// → ids allowed there by the value's groups.
		Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap = new HashMap<String, Map<Integer,List<String>>>();
		
		Map<Integer, List<String>> dataMap = null; 
		
		//获取分组规则数据，只获取第一层
		for(UserDataBean udbBean : selectedUserBeanList){
			for(String value : udbBean.getDataTimeIdList()){
				if(!groupMap.containsKey(value)){
					continue;
				}
				List<GroupConfig> list = groupMap.get(value);
				dataMap = getDataTimeIdMap(list,udbTimeIdList);
				if(dataMap.size() > 0){
					dataTimeIdRelationMap.put(value, dataMap);
				}
			}
		}
		
		return dataTimeIdRelationMap;
	}
	
	private Map<Integer,List<String>> getDataTimeIdMap(List<GroupConfig> list,List<String> udbTimeIdList){
		// Unions the groups' data ids, deduplicated, into buckets by owning column. Example:
		// groups {a1, b2} and {a1, b3} give {column of A: [a1], column of B: [b2, b3]}.
		Map<Integer, List<String>> dataMap = new HashMap<Integer, List<String>>();
		
		List<String> dataTimeIdList = new ArrayList<String>();
		List<String> tmpDataTimeIdList = null;
		int index = 0;
		for(GroupConfig group : list) {
			for(String dataTimeId : group.getDataBeanList()) {
				if(dataTimeIdList.contains(dataTimeId)){
					continue;
				}
				dataTimeIdList.add(dataTimeId);
				index = getUserDataBeanIndex(dataTimeId, udbTimeIdList);
				if(dataMap.containsKey(index)){
					tmpDataTimeIdList = dataMap.get(index);
				}else{
					tmpDataTimeIdList = new ArrayList<String>();
					dataMap.put(index, tmpDataTimeIdList);
				}
				tmpDataTimeIdList.add(dataTimeId);
			}
		}
		
		return dataMap;
	}
	
	private void searchEachDataRelationData(Map<String,List<GroupConfig>> groupMap,Map<Integer,List<String>> dataMap,GroupConfig group,List<String> dataTimeIdList,List<String> udbTimeIdList,List<String> groupNameList ){
		// Adds a group's ids to column buckets and follows the groups of each new id whose append
		// string is not in groupNameList.
		int index = 0;
		List<String> tmpDataTimeIdList = null;
		for(String dataTimeId : group.getDataBeanList()) {
			if(dataTimeIdList.contains(dataTimeId)){
				continue;
			}
			index = getUserDataBeanIndex(dataTimeId, udbTimeIdList);
			if(dataMap.containsKey(index)){
				tmpDataTimeIdList = dataMap.get(index);
			}else{
				tmpDataTimeIdList = new ArrayList<String>();
				dataMap.put(index, tmpDataTimeIdList);
			}
			tmpDataTimeIdList.add(dataTimeId);
			dataTimeIdList.add(dataTimeId);
			
			if(groupMap.containsKey(dataTimeId)){
				List<GroupConfig> list = groupMap.get(dataTimeId);
				for(GroupConfig tmpGroup : list){
					if(groupNameList.contains(tmpGroup.getAllDataAppendString())){
						continue;
					}
					searchEachDataRelationData(groupMap,dataMap,tmpGroup,tmpDataTimeIdList,udbTimeIdList,groupNameList);
				}
			}
		}
	}	
	
	private List<TestcaseInfo> getOrthogonalTestcaseByBussiness1(List<UserDataBean> selectedUserBeanList, List<GroupConfig> avaliableGroupList,List<String> udbTimeIdList,TestcaseInfo invalidCaseModule,Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap,Map<String,List<GroupConfig>> groupMap,List<String> groupNameList){
		// For each available group, copies the template with the group's ids placed, multiplies
		// selected parameters the group does not cover, and keeps each new selected-column
		// combination that passes valiateBusinessAvalitable, after spreading related group data
		// into unselected columns.
		TestcaseInfo tcaseModule = null;
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		Map<String,Integer> caseDuplicateMap = new HashMap<String,Integer>();
		List<Integer> selectUdbTimeIdList = new ArrayList<Integer>(selectedUserBeanList.size());
		for(UserDataBean udbBean : selectedUserBeanList){
			selectUdbTimeIdList.add(udbTimeIdList.indexOf(udbBean.getTimeId()));
		}
		List<String> tmpGroupNameList  =  new ArrayList<String>(groupNameList.size());
		
		StringBuffer caseKey = new StringBuffer();
		
		List<Integer> caseDataTimeId = new ArrayList<Integer>();
		int caseLen = 0;
		for(GroupConfig groupInfo : avaliableGroupList){
			// Each group starts from a fresh copy of the template, so values placed for one group
			// do not carry over.
			tcaseModule = invalidCaseModule.clone();
			for(String value : groupInfo.getDataBeanList()){
				int index = getUserDataBeanIndex(value, udbTimeIdList);
				tcaseModule.getDataBeanTimeIdVList().set(index, value);
			}
			tmpGroupNameList.removeAll(tmpGroupNameList);
			tmpGroupNameList.addAll(groupNameList);
			List<TestcaseInfo> caseList = getOrthogonalTestcaseByBussinessModule1(selectedUserBeanList, groupInfo, tcaseModule, udbTimeIdList, selectUdbTimeIdList,dataTimeIdRelationMap,caseDataTimeId,groupMap,tmpGroupNameList,udbTimeIdList);
			for(TestcaseInfo tcase : caseList){
				caseKey.delete(0, caseKey.length());
				for(Integer index : selectUdbTimeIdList){
					caseKey.append(tcase.getDataBeanTimeIdVList().get(index));
				}
				
				// The key is recorded only for accepted cases, so a combination rejected here can
				// still be accepted when it comes up again under another group.
				if(!caseDuplicateMap.containsKey(caseKey.toString())){
					caseDataTimeId.removeAll(caseDataTimeId);
					caseDataTimeId.addAll(selectUdbTimeIdList);
					// Fixed columns start as the selected ones; validation may add columns it
					// fills.
					if(!valiateBusinessAvalitable(tcase,groupMap,caseDataTimeId,dataTimeIdRelationMap,selectUdbTimeIdList,udbTimeIdList)){
						continue;
					}
					searchRelationDataForTestCase(groupInfo, new ArrayList<String>(tmpGroupNameList), tcase, groupMap, udbTimeIdList,caseDataTimeId,selectUdbTimeIdList);
					
					result.add(tcase);
					caseDuplicateMap.put(caseKey.toString(), 1);
				}
			}
		}
		return result;
	}

	
	private List<TestcaseInfo> getOrthogonalTestcaseByBussinessModule1(List<UserDataBean> selectedUserBeanList,GroupConfig groupInfo,TestcaseInfo tcaseModule,List<String> udbTimedList,
			List<Integer> selectUdbTimeIdList,Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap,List<Integer> caseDataTimeId,Map<String,List<GroupConfig>> groupMap,List<String> groupNameList,List<String> udbTimeIdList){
		// Same product as getOrthogonalTestcaseByBussinessModule, but first marks the module
		// positive so all its copies start as positive cases.
		List<TestcaseInfo> tmpResult = new ArrayList<TestcaseInfo>();
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>(); 
		tcaseModule.setType(TestcaseInfo.TYPE_POSITIVE_TESTCASE);
		
		result.add(tcaseModule);
		boolean flag = false;
		int index = 0;
		
		Map<String,List<Integer>> caseFillDataMap = new HashMap<String, List<Integer>>();
		caseFillDataMap.put(tcaseModule.getTestcaseName(), caseDataTimeId);
		Map<Integer,List<String>> dataMap = null;
		
		TestcaseInfo tmpCase = null;
		for(UserDataBean udbBean : selectedUserBeanList){
			
			flag = false;
			for(String value : groupInfo.getDataBeanList()){
				if(udbBean.getDataTimeIdList().contains(value)){
					flag = true;
					break;
				}
			}
			
			if(!flag){
				index = udbTimedList.indexOf(udbBean.getTimeId());
				for(TestcaseInfo tcase : result){
					
					
					for(String value : udbBean.getDataTimeIdList()){
						flag = false;
						if(!flag){	
							tmpCase = tcase.clone(value, index);
							tmpResult.add(tmpCase);
						}
					}
				}
				
				result.removeAll(result);
				result.addAll(tmpResult);
				tmpResult.removeAll(tmpResult);
			}
		}
		
		return result;
	}
	

	
	public boolean valiateBusinessAvalitable(TestcaseInfo tcase,Map<String, List<GroupConfig>> groupMap,List<Integer> caseDataTimeId,Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap,List<Integer> selectUdbTimeIdList,List<String> udbTimeIdList){
		// Checks one case against group relations in two phases. First, each fixed column holding
		// grouped data demands that fixed columns it constrains hold an allowed id, failing
		// otherwise, and collects the allowed lists for unfixed columns. Second, each unfixed
		// column gets a consistent value or the case fails. The relation map is filled lazily and
		// shared across calls.
		Map<Integer,List<List<String>>> tmpDataMap = null;
		List<List<String>>tmpValueList = null;
		Map<Integer,List<String>> dataMap = null;
		String value = null;
		List<String> tmpDataList = null;
		for(Integer index :caseDataTimeId){
			value = tcase.getDataBeanTimeIdVList().get(index);
			
			if(!dataTimeIdRelationMap.containsKey(value)){
				continue;
			}else{
				dataMap = dataTimeIdRelationMap.get(value);
				for(Iterator iter = dataMap.entrySet().iterator(); iter.hasNext(); ){
					Map.Entry<Integer,List<String>> entry = (Map.Entry)iter.next();
					// Example: fixed column 0 holds a1 whose relations require column 1 to hold b2
					// or b3; a fixed column 1 holding b4 returns false at once.
					if(caseDataTimeId.contains(entry.getKey())){
						if(!entry.getValue().contains(tcase.getDataBeanTimeIdVList().get(entry.getKey()))){
							return false;
						}
					}else{
						// Unfixed columns can be constrained by several fixed values, so their
						// allowed lists are kept together per column.
						if(tmpDataMap == null){
							tmpDataMap = new HashMap<Integer,List<List<String>>>();
						}
						if(tmpDataMap.containsKey(entry.getKey())){
							tmpValueList = tmpDataMap.get(entry.getKey());
						}else{
							tmpValueList = new ArrayList<List<String>>();
							tmpDataMap.put(entry.getKey(), tmpValueList);
						}
						tmpValueList.add(entry.getValue());
					}
				}
			}
		}
		
		int len = 0;
		List<String> dataList = null;
		String tmpValue = null;
		boolean flag = true;
		if(tmpDataMap!= null){
			for(Iterator iter = tmpDataMap.entrySet().iterator(); iter.hasNext(); ){
				flag = true;
				Map.Entry<Integer,List<List<String>>> entry = (Map.Entry<Integer,List<List<String>>>)iter.next();
				tmpValueList = entry.getValue();
				len = tmpValueList.size() - 1;
				dataList = tmpValueList.get(0);
				// Several lists: picks the first id of the first list found in all the others,
				// then marks the column fixed. Example: [b2, b3] and [b3, b4] reject b2 and pick
				// b3; no common id fails.
				if(len > 0){
					//多个分组约束同一列时,取它们的共同数据
					flag = false;
					for(String tmpValue1 : dataList){
						for(int i = 1;  i <= len ; i++){
							if(!tmpValueList.get(i).contains(tmpValue1)){
								break;
							}
							
							if(i == len){
								tmpValue = tmpValue1;
								flag = true;
							}
						}
						
						if(flag){
							caseDataTimeId.add(entry.getKey());
							tcase.getDataBeanTimeIdVList().set(entry.getKey(), tmpValue);
							break;
						}
					}
					
					if(!flag){
						return flag;
					}
				}else{
					// One list: tries its ids in order and takes the first whose own group
					// relations agree with every fixed column; unlike the several-list case, the
					// column is not marked fixed.
					for(String tmpValue1 : dataList){
						flag = true;
						if(!dataTimeIdRelationMap.containsKey(tmpValue1)){
							dataMap = getDataTimeIdMap(groupMap.get(tmpValue1),udbTimeIdList);
							dataTimeIdRelationMap.put(tmpValue1, dataMap);
						}else{
							dataMap = dataTimeIdRelationMap.get(tmpValue1);
						}
						for(Integer index :caseDataTimeId){
							if(!dataMap.containsKey(index)){
								continue;
							}
							tmpDataList = dataMap.get(index);
							if(!tmpDataList.contains(tcase.getDataBeanTimeIdVList().get(index))){
								flag = false;
								break;
							}
						}
						
						if(flag){
							tcase.getDataBeanTimeIdVList().set(entry.getKey(), tmpValue1);
							break;
						}
					}
				}
				
				if(!flag){
					return flag;
				}
			}
		}
		
		return true;	
	}
	
	public void searchRelationDataForTestCase(GroupConfig currentGroup,List<String> groupNameList, TestcaseInfo tcaseModule,Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList,List<Integer> caseDataTimeId,List<Integer> selectUdbTimeIdList){
		// Spreads partners of every member of the group, sharing groupNameList so each group is
		// applied once.
		for(String value : currentGroup.getDataBeanList()){
			searchRelationDataForTestCase(value, groupNameList, tcaseModule, groupMap, udbTimeIdList,caseDataTimeId,selectUdbTimeIdList);
		}
	}
	
	public void searchRelationDataForTestCase(String value, List<String> groupNameList, TestcaseInfo tcaseModule,
			Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList,List<Integer> caseDataTimeId,List<Integer> selectUdbTimeIdList){
		// For each group of value not yet in groupNameList, writes its members into columns that
		// are neither selected nor fixed, marks them fixed, and recurses from them; the first
		// group to reach a column decides its value.
		int index = 0;
		boolean flag = false;
		
		if(groupMap.containsKey(value)){
			List<GroupConfig> list = groupMap.get(value);
			List<String> tmpDataTimeIdList = null;
			
			for(GroupConfig groupInfo : list){
				// groupNameList both marks visited groups and ends cycles between groups that
				// share data.
				if(groupNameList.contains(groupInfo.getAllDataAppendString())){
					continue;
				}else{
					groupNameList.add(groupInfo.getAllDataAppendString());
				}
				
				for(String dataTimeId : groupInfo.getDataBeanList()){
					index = getUserDataBeanIndex(dataTimeId, udbTimeIdList);
					// Selected columns hold the combinations under test and fixed columns were
					// already decided, so neither is overwritten.
					if(selectUdbTimeIdList.contains(index) || caseDataTimeId.contains(index)){
						continue;
					}else{
						if(tmpDataTimeIdList == null){
							tmpDataTimeIdList = new ArrayList<String>();
						}
						tmpDataTimeIdList.add(dataTimeId);
						caseDataTimeId.add(index);
						tcaseModule.getDataBeanTimeIdVList().set(index, dataTimeId) ;
						flag = true;
					}
				}
				
				if(tmpDataTimeIdList != null){
					for(String dataTimeId : tmpDataTimeIdList){
						searchRelationDataForTestCase(dataTimeId, groupNameList, tcaseModule, groupMap, udbTimeIdList,caseDataTimeId,selectUdbTimeIdList);
					}
				}
			}
		}
	}
	
	private List<TestcaseInfo> getOrthogonalInfoList1(List<UserDataBean> selectedUserBeanList,List<String> udbTimedList,TestcaseInfo invalidCaseModule,Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap,Map<String,List<GroupConfig>> groupMap){
		// Plain product over the selected parameters' remaining values starting from the template,
		// limited by validateTestCaseCount; each case is then checked, unselected columns are
		// filled from group rules, and conflicting cases are dropped. With no selected parameters
		// the only case is the template.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		List<TestcaseInfo> tmpResult = new ArrayList<TestcaseInfo>();
		// Sets the type on the template object itself, so every copy made below starts as a
		// positive case.
		invalidCaseModule.setType(TestcaseInfo.TYPE_POSITIVE_TESTCASE);
		result.add(invalidCaseModule);
		Map<Integer,List<String>> dataMap = null;
		TestcaseInfo tcmodule = null;
		TestcaseInfo tcase = null;
		boolean flag = false;
		int column = 0;
		
		List<Integer> tmpCaseDataTimeIdList = null;
		
		for(UserDataBean udbBean : selectedUserBeanList){
			column = udbTimedList.indexOf(udbBean.getTimeId());
			int len = result.size();
			for(int i = 0; i < len ; i ++){
				tcmodule = result.get(i);
				
				for(String value : udbBean.getDataTimeIdList()){
					flag = false;
					tcase  = tcmodule.clone(value,column);
					
					if(!flag){
						tmpResult.add(tcase);
					}
				}
			
				// The limit is checked per source case, so a cut leaves only the copies made so
				// far for this parameter.
				flag = validateTestCaseCount(udbBean.getDataTimeIdList().size());
				if(flag){
					break;
				}
			}
			
			result.removeAll(result);
			result.addAll(tmpResult);
			tmpResult.removeAll(tmpResult);
			if(flag){
				break;
			}
			
			log.info("正交数据维护中：" + DONUM);
		}
		
		List<Integer> caseDataTimeId = new ArrayList<Integer>();
		List<String> groupNameList = new ArrayList<String>();
		int len = result.size();
		List<Integer> selectUdbTimeIdList = new ArrayList<Integer>(selectedUserBeanList.size());
		for(UserDataBean udbBean : selectedUserBeanList){
			selectUdbTimeIdList.add(udbTimedList.indexOf(udbBean.getTimeId()));
		}
		String tmpValue = null;
		List<String> tmpDataList = null;
		
		boolean isNeedToCheck = false;
		for(int i = 0 ; i < len ; i++){
			tcase = result.get(i);
			caseDataTimeId.removeAll(caseDataTimeId);
			caseDataTimeId.addAll(selectUdbTimeIdList);
			groupNameList.removeAll(groupNameList);
			isNeedToCheck = false;
			
			int j = udbTimedList.size();
			// Cases failing validation are removed below; i-- and len-- keep the index on the case
			// that moves into the freed slot.
			if(valiateBusinessAvalitable(tcase,groupMap,caseDataTimeId,dataTimeIdRelationMap,selectUdbTimeIdList,udbTimedList)){
				for(Integer index:selectUdbTimeIdList){
					tmpValue = tcase.getDataBeanTimeIdVList().get(index);
					if(groupMap.containsKey(tmpValue)){
						isNeedToCheck = true;
						break;
					}
				}
				
				//为未选中的列填充符合分组规则的数据
				flag = false;
				// For each unselected column, takes the first grouped value whose relations agree
				// with the fixed columns, skipping conflicting ones, or stops at the first
				// ungrouped value, setting it only when valid and the column is free.
				for(int j1 = 0; j1 < udbTimedList.size(); j1++){
					
					
					if(!selectUdbTimeIdList.contains(j1)){
						UserDataBean udbBean = allUserDataBeanMap.get(udbTimedList.get(j1));
						for(String value:udbBean.getDataTimeIdList()){
							flag = false;
							if(groupMap.containsKey(value)){
								if(!dataTimeIdRelationMap.containsKey(value)){
									dataMap = getDataTimeIdMap(groupMap.get(value),udbTimedList);
									dataTimeIdRelationMap.put(value, dataMap);
								}else{
									dataMap = dataTimeIdRelationMap.get(value);
								}
								
								for(Integer index :caseDataTimeId){
									if(!dataMap.containsKey(index)){
										continue;
									}
									tmpDataList = dataMap.get(index);
									
									if(!tmpDataList.contains(tcase.getDataBeanTimeIdVList().get(index))){
										flag = true;
										break;
									}
								}
								
								if(!flag){
									if(!caseDataTimeId.contains(j1)){
										caseDataTimeId.add(j1);
										tcase.getDataBeanTimeIdVList().set(j1, value);
									}
									break;
								}
									
							}else{
								if(!caseDataTimeId.contains(j1)){
									 DataBean dbean = allDataBeanMap.get(value);
									 if(dbean.getDataValueType() != DataBean.RBT_INVALIDATION_TYPE){
										 tcase.getDataBeanTimeIdVList().set(j1, value);
									 }
								}
								break;
							}
						}
					}
				}
				
				// Spreads partners from every fixed column in index order, including those just
				// filled; groupNameList was reset for this case.
				for(int j1=0; j1<udbTimedList.size();j1++){
					if(caseDataTimeId.contains(j1)){
						searchRelationDataForTestCase(tcase.getDataBeanTimeIdVList().get(j1), groupNameList, tcase, groupMap, udbTimedList, caseDataTimeId, selectUdbTimeIdList);
					}
				}
				
				// Runs only when a selected column holds grouped data; a true result from
				// validateTestCaseAvaliable means a conflict, so the case is removed.
				if(isNeedToCheck && validateTestCaseAvaliable(groupMap, udbTimedList, caseDataTimeId, tcase, dataTimeIdRelationMap)){
					result.remove(i--);
					len--;
					System.out.print("\n用例移除\n");
				}
			}else{
				System.out.println("规则验证不通过");
				result.remove(i--);
				len--;
			}
		}
		
		return result;
	}

	
	private boolean validateTestCaseAvaliable(Map<String,List<GroupConfig>> groupMap,List<String> udbTimeIdList,List<Integer> caseDataTimeId,TestcaseInfo tcase,Map<String,Map<Integer,List<String>>> dataTimeIdRelationMap){
		// Returns true when a conflict exists: some grouped id in the case whose relations require
		// a fixed column to hold a different id. It stops at the first conflict.
		boolean flag = false;
		Map<Integer,List<String>> dataMap = null;
		List<String> tmpDataList = null;
		String tmpValue = null;
		int dataLen = tcase.getDataBeanTimeIdVList().size();
		for(int j = 0; j < dataLen; j++){
			tmpValue = tcase.getDataBeanTimeIdVList().get(j);
			if(groupMap.containsKey(tmpValue)){
				if(!dataTimeIdRelationMap.containsKey(tmpValue)){
					dataMap = getDataTimeIdMap(groupMap.get(tmpValue),udbTimeIdList);
					dataTimeIdRelationMap.put(tmpValue, dataMap);
				}else{
					dataMap = dataTimeIdRelationMap.get(tmpValue);
				}
				
				for(Integer index :caseDataTimeId){
					if(!dataMap.containsKey(index)){
						continue;
					}
					tmpDataList = dataMap.get(index);
					
					if(!tmpDataList.contains(tcase.getDataBeanTimeIdVList().get(index))){
						flag = true;
						break;
					}
				}
				
				if(flag){
					break;
				}
			}
		}
		
		return flag;
	}
	
	public void searchRelationata1(List<UserDataBean> selectedUserBeanList,List<TestcaseInfo> result,List<String> udbTimeIdList,Map<String,List<GroupConfig>> groupMap,List<String> groupNameList){
		// For each case, resets fixed columns to the selected ones and spreads partners from the
		// selected columns that hold grouped data into the other columns.
		List<Integer> userDataIndexList = new ArrayList<Integer>(result.get(0).getDataBeanTimeIdVList().size());
		List<Integer> tmpUserDataIndexList = new ArrayList<Integer>(userDataIndexList.size());
		for(UserDataBean udbBean : selectedUserBeanList){
			tmpUserDataIndexList.add(udbTimeIdList.indexOf(udbBean.getTimeId()));
		}
		List<String> tmpGroupNameList = new ArrayList<String>(groupNameList.size());
		for(TestcaseInfo tcase : result){
			userDataIndexList.removeAll(userDataIndexList);
			userDataIndexList.addAll(tmpUserDataIndexList);
			
			tmpGroupNameList.removeAll(tmpGroupNameList);
			tmpGroupNameList.addAll(groupNameList);
			for(Integer index : tmpUserDataIndexList){
				String dataTimeId = tcase.getDataBeanTimeIdVList().get(index);
				if(groupMap.containsKey(dataTimeId)){
					searchRelationDataForTestCase(dataTimeId, tmpGroupNameList, tcase, groupMap, udbTimeIdList, userDataIndexList, tmpUserDataIndexList);
				}
			}
		}
	}
	
	/*
	 * 获取数据在列中的位置
	 */
	private int getUserDataBeanIndex(String timeId,List<String> udbTimedList){
		// data id → owning parameter id → position in the column id list, or -1 when the owner is
		// not a column; the data id must be in allDataBeanMap.
		return udbTimedList.indexOf(allDataBeanMap.get(timeId).getUserDataBeanTimeId());
	}
	
	/*
	 * 获取数据组合，并生成用例map key
	 */
	private String getCaseMapKey(List<UserDataBean> selectedUserBeanList,List<String> udbTimedList,List<String> caseDataList){
		// Concatenates the case's ids at the selected columns in selection order, used as a
		// duplicate key.
		StringBuffer sb = new StringBuffer();
		for(UserDataBean udbBean : selectedUserBeanList){
			sb.append(caseDataList.get(udbTimedList.indexOf(udbBean.getTimeId())));
		}
		return sb.toString();
	}
	
	public List<UserDataBean> getudbList(List<String> udbTimeIdList){
		// Builds ten sample parameters "1000" to "1009", each with five DataBeans whose ids
		// continue from "2000"; parameter i (0-based) owns ids 2000 + 5i to 2004 + 5i, valued row
		// + "a" + j, e.g. "1a0" to "1a4" for the first.
		List<UserDataBean> list = new ArrayList<UserDataBean>();
		int timeId = 1000;
		int dataTimeId = 2000;
		int row = 1;
		UserDataBean udbBean = null;
		List<String> dataTimeIdList = null;
		DataBean db = null;
		for(int i = 0; i <  10; i ++ ){
			udbBean = new UserDataBean();
			udbTimeIdList.add(timeId + "");
			// The id is set from the current value and then incremented, so the id passed to
			// udbTimeIdList and to the bean match.
			udbBean.setTimeId(timeId ++ +"");
			dataTimeIdList = new ArrayList<String>();
			for(int j = 0 ; j < 5 ; j++){
				db = new DataBean();
				db.setTimeId(dataTimeId + "");
				db.setDataValue(row+"a" + j);
				allDataBeanMap.put(dataTimeId + "", db);
				dataTimeIdList.add(dataTimeId + "");
				dataTimeId ++;
			}
			
			udbBean.setDataTimeIdList(dataTimeIdList);
			list.add(udbBean);
			row ++;
		}
		
		return list;
	}
	
	public List<GroupConfig> getGroupList(){
		List<GroupConfig> list = new ArrayList<GroupConfig>();
		GroupConfig gc = new GroupConfig();
		List<String> dataTimeIdList = new ArrayList<String>();
		// With getudbList's numbering, "2005" is the first value of parameter "1001" and "2011"
		// the second value of "1002".
		dataTimeIdList.add("2005");
		dataTimeIdList.add("2011");
		gc.setDataBeanList(dataTimeIdList);
		
		gc = new GroupConfig();
		dataTimeIdList = new ArrayList<String>();
		dataTimeIdList.add("2002");
		dataTimeIdList.add("2007");
		dataTimeIdList.add("2011");
		gc.setDataBeanList(dataTimeIdList);
		
		gc = new GroupConfig();
		dataTimeIdList = new ArrayList<String>();
		dataTimeIdList.add("2003");
		dataTimeIdList.add("2008");
		dataTimeIdList.add("2012");
		gc.setDataBeanList(dataTimeIdList);
		
		return list;
	}
	
	public void test(){
		// Prints a 5 × 10 grid: line i lists each sample parameter's i-th data id and value, e.g.
		// "2000:1a0  2005:2a0 ...", followed by the parameter ids.
		List<String> udbTimeIdList = new ArrayList<String>();
		List<UserDataBean> list = getudbList(udbTimeIdList);
		
		UserDataBean udbBean = null;
		String value = null;
		for(int i = 0 ; i <5 ; i ++){
			for(Iterator itor = list.iterator();itor.hasNext();){
				udbBean = (UserDataBean) itor.next();
				value = udbBean.getDataTimeIdList().get(i);
				System.out.print(value+":"+allDataBeanMap.get(value).getDataValue()+"  ");
			}
			
			System.out.println("");
		}
		
		for(String udbTimeId : udbTimeIdList){
			System.out.print(udbTimeId + " ");
		}
	}
	
	public List<String> getSelectedUDBTimeIDList(){
		// The first four sample parameter ids produced by getudbList.
		List<String> list = new ArrayList<String>();
		list.add("1000");
		list.add("1001");
		list.add("1002");
		list.add("1003");
		
		return list;
	}
	
	public void calnuate(){
		// Keeps sample parameters in getudbList order when their id is in the selection, one match
		// each.
		List<String> udbTimeIdList = new ArrayList<String>();
		List<UserDataBean> list = getudbList(udbTimeIdList);
		
		List<String> selectedTimeId = getSelectedUDBTimeIDList();
		List<GroupConfig> groupList = getGroupList();
		
		List<UserDataBean> selectedBeans = new ArrayList<UserDataBean>();
		for(UserDataBean udbBean : list){
			for(String timeId : selectedTimeId){
				if(udbBean.getTimeId().equals(timeId)){
					selectedBeans.add(udbBean);
					break;
				}
			}
		}
		
		for(GroupConfig config : groupList){
			
		}
	}
	
	public static void main(String[] args){
		// Works on a fresh bean because test touches only allDataBeanMap, which the constructor
		// creates.
		SceneBean sb = new SceneBean();
		sb.test();
	}
	
}
