package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.Utils;

@Deprecated
public class SceneBean_old implements Cloneable,Serializable
{
	/**
	 * Object.clone copies field references only, so the clone shares every list and map with this
	 * scene.
	 */
	@Override
	public SceneBean_old clone() throws CloneNotSupportedException {
		return (SceneBean_old)super.clone();
	}

	private static final long serialVersionUID = -6304126506809235378L;

	private static final Logger log = Logger.getLogger(SceneBean_old.class);

	/**
	 * Display labels indexed by the UPDATETYPE_* values 0 to 4; getUpdateTypeName reads this array
	 * with updateType as the index.
	 */
	public static String[] UPDATE_TYPE_NAMES = { "未定义", "已更新", "已修改", "新建", "加入" };

	/**
	 * Each value is a position in UPDATE_TYPE_NAMES, so new types need a matching label appended
	 * there.
	 */
	public static final int UPDATETYPE_NO_DEFINE = 0;
	public static final int UPDATETYPE_UPDATE = 1;
	public static final int UPDATETYPE_MODIFYALREADY = 2;
	public static final int UPDATETYPE_CREATE = 3;
	public static final int UPDATETYPE_ADD = 4;

	/**
	 * Defaults to an empty string; it only appears here in the debug message of getUpdateTypeName.
	 */
	private String timeId;//SceneBean的全局唯一id

	private String name;//SceneBean的名称;

	private String pngImagePath;//pngImage截图的路径

	private int tc_scene_id; // 场景id

	private String tc_scene_name; // 场景名称

	private String authorName; // 作者名称

	private String sceneComplex; // 场景自评复杂度

	/**
	 * Starts as UPDATETYPE_MODIFYALREADY (2) from the constructor.
	 */
	private int updateType; // 场景修改类型

	/**
	 * Total weight that executeFinalRBT spreads over the generated cases in proportion to their
	 * raw products; the constructor sets 100.
	 */
	private float currentRBT; // 基础点数

	/**
	 * When false, every parameter list builder skips csv beans whose label equals
	 * Utils.AUTO_CREATE_WORDS, which also removes them from the test-case column order.
	 */
	private boolean displayAutoLabel; // 是否显示临时变量

	private int projectID; // 所属项目id

	private int requirementID; // 所属需求id

	private String sceneVersion;// 场景版本

	// 各个用于分析使用的列表
	private List<String> itemSequenceList; // 需要执行的用例脚本顺序

	/**
	 * Keyed by item timeId; the constructor leaves it null, so setAllTCDImageItemMap must run
	 * before sequence or restriction display methods.
	 */
	private Map<String, TCDImageItem> allTCDImageItemMap; // 所有用例脚本;

	/**
	 * Maps an item timeId to the key of its script in allTCDScriptInfoMap; null until set.
	 */
	private Map<String, String> bandRelationMap; // 脚本和脚本信息的绑定关系

	/**
	 * Null until set; a missing script makes the per-item parameter builders return an empty list.
	 */
	private Map<String, TCDScriptInfo> allTCDScriptInfoMap; // 所有用例脚本信息

	/**
	 * Keyed by the csv bean timeId, since every builder looks parameters up with tcb.getTimeId().
	 */
	private Map<String, UserDataBean> allUserDataBeanMap; // 所有的参数列名

	/**
	 * Keyed by DataBean timeId; createAllTestCase removes auto-quote entries at its start and
	 * dealWithCombineConfig adds new ones.
	 */
	private Map<String, DataBean> allDataBeanMap; // 所有用户数据域

	/**
	 * Key is the dependent parameter id and value is the main parameter id it copies from; a
	 * LinkedHashMap keeps rule insertion order for iteration.
	 */
	private Map<String, String> combineConfigMap; // 合并规则

	/**
	 * Each group lists DataBean ids, the owning parameter id of each, its first DataBean id and
	 * the concatenation of all ids used to match cases.
	 */
	private List<GroupConfig> groupConfigList; // 分组规则

	private List<TCDRestrictionBean> restrictionList; // 约束段

	private List<TCParameterRelation> parameterRelationList; // 变量段

	private List<String> inputParamsUDBList; // 输入变量

	/**
	 * Newest record first, capped at 20 by addRecord.
	 */
	private  List<HandleRecord> handleRecords;//操作记录,最多保留20条

	/**
	 * Once 20 records are held, the last (oldest) one is dropped before the new one goes to the
	 * front, so a full list stays at 20.
	 */
	public void addRecord(HandleRecord record){
		if (handleRecords.size()+1>20){
			//删除一条
			handleRecords.remove(handleRecords.size()-1);
		}
		handleRecords.add(0, record);
	}

	/**
	 * Sets scalar defaults and empty collections; bandRelationMap, allTCDScriptInfoMap,
	 * allTCDImageItemMap, sceneVersion and pngImagePath stay null until their setters run.
	 */
	public SceneBean_old()

	{
		super();
		timeId = "";
		name="";
		tc_scene_id = -1;
		tc_scene_name = "";
		authorName = "";
		sceneComplex = "";
		currentRBT = 100;
		displayAutoLabel = false;
		projectID = 0;
		requirementID = 0;
		updateType = UPDATETYPE_MODIFYALREADY;

		restrictionList = new ArrayList<TCDRestrictionBean>();
		parameterRelationList = new ArrayList<TCParameterRelation>();
		itemSequenceList = new ArrayList<String>();
		combineConfigMap = new LinkedHashMap<String, String>();
		groupConfigList = new ArrayList<GroupConfig>();
		allDataBeanMap = new HashMap<String, DataBean>();
		allUserDataBeanMap = new HashMap<String, UserDataBean>();
		inputParamsUDBList = new ArrayList<String>();
		handleRecords = new ArrayList<>();
	}

	/**
	 * A value of 5 or more is logged and reset to UPDATETYPE_NO_DEFINE, so this getter can change
	 * state; for example updateType 7 becomes 0 and the label at index 0 is returned.
	 */
	public String getUpdateTypeName()

	{
		if (this.updateType >= UPDATE_TYPE_NAMES.length)

		{
			log.debug("SceneBean = " + this.timeId + " 修改类型名称未知 = " + this.updateType);
			this.updateType = UPDATETYPE_NO_DEFINE;
		}
		return UPDATE_TYPE_NAMES[this.updateType];
	}

	public int getTc_scene_id()

	{
		return tc_scene_id;
	}

	public void setTc_scene_id(int tc_scene_id)

	{
		this.tc_scene_id = tc_scene_id;
	}

	public String getTc_scene_name()

	{
		return tc_scene_name;
	}

	public void setTc_scene_name(String tc_scene_name)

	{
		this.tc_scene_name = tc_scene_name;
	}

	public String getAuthorName()

	{
		return authorName;
	}

	public void setAuthorName(String authorName)

	{
		this.authorName = authorName;
	}

	public String getSceneComplex()

	{
		return sceneComplex;
	}

	public void setSceneComplex(String sceneComplex)

	{
		this.sceneComplex = sceneComplex;
	}

	public int getUpdateType()

	{
		return updateType;
	}

	public void setUpdateType(int updateType)

	{
		this.updateType = updateType;
	}

	public float getCurrentRBT()

	{
		return currentRBT;
	}

	public void setCurrentRBT(float currentRBT)

	{
		this.currentRBT = currentRBT;
	}

	public boolean isDisplayAutoLabel()

	{
		return displayAutoLabel;
	}

	public void setDisplayAutoLabel(boolean displayAutoLabel)

	{
		this.displayAutoLabel = displayAutoLabel;
	}

	public int getProjectID()

	{
		return projectID;
	}

	public void setProjectID(int projectID)

	{
		this.projectID = projectID;
	}

	public int getRequirementID()

	{
		return requirementID;
	}

	public void setRequirementID(int requirementID)

	{
		this.requirementID = requirementID;
	}

	public String getSceneVersion()

	{
		return sceneVersion;
	}

	public void setSceneVersion(String sceneVersion)

	{
		this.sceneVersion = sceneVersion;
	}

	public List<String> getItemSequenceList()

	{
		return itemSequenceList;
	}

	public void setItemSequenceList(List<String> itemSequenceList)

	{
		this.itemSequenceList = itemSequenceList;
	}

	public Map<String, TCDImageItem> getAllTCDImageItemMap()

	{
		return allTCDImageItemMap;
	}

	public void setAllTCDImageItemMap(Map<String, TCDImageItem> allTCDImageItemMap)

	{
		this.allTCDImageItemMap = allTCDImageItemMap;
	}

	public Map<String, TCDScriptInfo> getAllTCDScriptInfoMap()

	{
		return allTCDScriptInfoMap;
	}

	public void setAllTCDScriptInfoMap(Map<String, TCDScriptInfo> allTCDScriptInfoMap)

	{
		this.allTCDScriptInfoMap = allTCDScriptInfoMap;
	}

	public List<TCDRestrictionBean> getRestrictionList()

	{
		return restrictionList;
	}

	public void setRestrictionList(List<TCDRestrictionBean> restrictionList)

	{
		this.restrictionList = restrictionList;
	}

	public List<TCParameterRelation> getParameterRelationList()

	{
		return parameterRelationList;
	}

	public void setParameterRelationList(List<TCParameterRelation> parameterRelationList)

	{
		this.parameterRelationList = parameterRelationList;
	}

	public Map<String, UserDataBean> getAllUserDataBeanMap()

	{
		return allUserDataBeanMap;
	}

	public void setAllUserDataBeanMap(Map<String, UserDataBean> allUserDataBeanMap)

	{
		this.allUserDataBeanMap = allUserDataBeanMap;
	}

	public List<GroupConfig> getGroupConfigList()

	{
		return groupConfigList;
	}

	public void setGroupConfigList(List<GroupConfig> groupConfigList)

	{
		this.groupConfigList = groupConfigList;
	}

	public Map<String, DataBean> getAllDataBeanMap()

	{
		return allDataBeanMap;
	}

	public void setAllDataBeanMap(Map<String, DataBean> allDataBeanMap)

	{
		this.allDataBeanMap = allDataBeanMap;
	}

	/**
	 * 
	 * 获取全部合并信息对象,保证有序,无合并标识的使用原顺序
	 * 
	 * @return
	 */
	public List<UserDataBean>

	getAllUserDataBeanListByCombineInfo()

	{
		// Concatenates the post-combine parameter lists of each item in sequence order, so the
		// result lacks dependent parameters that take their value from a main one.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		List<TCDImageItem> itemList = getItemListBySequence();
		for (TCDImageItem item : itemList) {
			result.addAll(getAllUserDataBeanListByTCDImageItemAndCombineInfo(item.getTimeId()));
		}
		return result;
	}

	/**
	 * 
	 * 获取指定用例脚本内部的有效合并规则数据
	 * 
	 * @return
	 */
	public List<UserDataBean>

	getAllUserDataBeanListByTCDImageItemAndCombineInfo(String itemId)

	{
		// Resolves the item to its script through bandRelationMap; an unbound item or unknown
		// script gives an empty list rather than an error.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		String sid = bandRelationMap.get(itemId);
		TCDScriptInfo script = allTCDScriptInfoMap.get(sid);
		if (script == null) {
			return result;
		}
		List<TCDCsvBean> csvBeanList = script.getAllTCDCsvBeanListBySequence();
		for (TCDCsvBean tcb : csvBeanList) {
			// A parameter that is a key in combineConfigMap gets its value from its main
			// parameter, so it is left out; the auto-label test applies only while
			// displayAutoLabel is false.
			if (isCombineConfigDefined(tcb.getTimeId()) || (!displayAutoLabel && tcb.getLabelName().equals(Utils.AUTO_CREATE_WORDS))) {
				continue;
			}
			// Entries are looked up by csv bean id, so a csv bean with no UserDataBean adds a null
			// entry.
			result.add(allUserDataBeanMap.get(tcb.getTimeId()));
		}
		return result;
	}

	/**
	 * Delegates with the item's timeId, so both overloads return the same list for the same item.
	 */
	public List<UserDataBean> getAllUserDataBeanListByTCDImageItemAndCombineInfo(TCDImageItem item)

	{
		return getAllUserDataBeanListByTCDImageItemAndCombineInfo(item.getTimeId());
	}

	/**
	 * 
	 * 获取指定用例脚本内部的合并前数据
	 * 
	 * @return
	 */
	public List<UserDataBean>

	getAllUserDataBeanListByTCDImageItem(String imageItemId)

	{
		// Same walk as the combine-aware variant but keeps dependent parameters; only hidden auto
		// labels are dropped.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		String sid = bandRelationMap.get(imageItemId);
		TCDScriptInfo script = allTCDScriptInfoMap.get(sid);
		if (script == null) {
			return result;
		}
		List<TCDCsvBean> csvBeanList = script.getAllTCDCsvBeanListBySequence();
		for (TCDCsvBean tcb : csvBeanList) {
			if (!displayAutoLabel && tcb.getLabelName().equals(Utils.AUTO_CREATE_WORDS)) {
				continue;
			}
			result.add(allUserDataBeanMap.get(tcb.getTimeId()));
		}
		return result;
	}

	/**
	 * 
	 * 判断当前参数是否必须是直接从其他地方获取
	 * 
	 * @param timeId
	 *            当前参数的timeId
	 * @return true:表示有依赖
	 */
	public boolean isCombineConfigDefined(String timeId)

	{
		// True only for dependent parameters; a main parameter that appears only as a value
		// returns false.
		return combineConfigMap.containsKey(timeId);
	}

	/**
	 * 判断当前参数是否获得组合配置信息
	 * 
	 * @param timeId
	 *            udb-id
	 * @return true:部分组合值
	 */
	public boolean isGroupConfigDefined(String timeId)

	{
		// Linear scan over all groups; true when any group lists this parameter id among its
		// owners.
		for (GroupConfig gc : groupConfigList) {
			if (gc.getUserData_timeId().contains(timeId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取指定数据域对应的所有组合
	 * 
	 * @param dataBeanId
	 * @return 组合列表
	 */
	public List<GroupConfig>

	getGroupConfigDefined(String dataBeanId)

	{
		// Matches only on each group's first DataBean, so a value that sits later in a group
		// returns an empty list; isTestcaseInfoAccordGroupConfig relies on this so that only a
		// group's first value triggers its check.
		List<GroupConfig> result = new ArrayList<GroupConfig>();
		for (GroupConfig gc : groupConfigList) {
			if (gc.getFirstDataBeanTimeId().equals(dataBeanId)) {
				result.add(gc);
			}
		}
		return result;
	}

	/**
	 * 获取全部合并后的列头列名
	 * 
	 * @return
	 */
	public List<String> getAllSHowColumns() {
		// Names come from getAllUserDataBeanListByItemSequence, which drops hidden auto labels but
		// keeps combine dependents.
		List<String> result = new ArrayList<String>();
		List<UserDataBean> list = getAllUserDataBeanListByItemSequence();
		for (UserDataBean udb : list) {
			result.add(udb.getName());
		}
		return result;
	}

	/**
	 * 通过当前输入的所有tcdImageItem的timeId来拿到对应的脚本信息
	 * 
	 * @param itemList
	 *            用例脚本的timeId列表
	 * @return 对应的脚本信息列表
	 */
	public List<TCDScriptInfo> getAllTCDScriptInfoListByTCDImageItemIdList(List<String> itemList)

	{
		// Produces one entry per input id in the same order, looking each script up through
		// bandRelationMap.
		List<TCDScriptInfo> result = new ArrayList<TCDScriptInfo>();
		for (String itemId : itemList) {
			String scriptId = this.bandRelationMap.get(itemId);
			result.add(this.allTCDScriptInfoMap.get(scriptId));
		}
		return result;
	}

	/**
	 * 根据用例脚本顺序,获取全部用户数据域对象
	 * 
	 * @return
	 */
	public List<UserDataBean>

	getAllUserDataBeanListByItemSequence()

	{
		// This order defines the test-case columns: the index of a parameter here is the index of
		// its DataBean id in every TestcaseInfo list, and the generation steps each rebuild this
		// list expecting the same order.
		List<UserDataBean> result = new ArrayList<UserDataBean>();
		List<TCDScriptInfo> tsiList = this.getAllTCDScriptInfoListByTCDImageItemIdList(itemSequenceList);
		for (TCDScriptInfo sinfo : tsiList) {
			for (TCDCsvBean cbean : sinfo.getAllTCDCsvBeanListBySequence()) {
				if (!displayAutoLabel && cbean.getLabelName().equals(Utils.AUTO_CREATE_WORDS)) {
					continue;
				}
				result.add(this.allUserDataBeanMap.get(cbean.getTimeId()));
			}
		}
		return result;
	}

	/**
	 * 转换行列合并关系为具体的列表关系!
	 * 
	 * @param relation
	 *            行列关系(行:数据行为贡献行,默认第一个为头行即主列;列:数据列表中的合并关系顺序号)
	 */
	public void transferRelationToCombineConfig(List<Integer[]> relation)

	{
		// Rows in relation index this flattened list: index 0 is a placeholder root, then per item
		// a placeholder followed by all its csv bean ids, including hidden auto labels. With item
		// A (a1, a2) and item B (b1) the list is root, A, a1, a2, B, b1, so row 2 is a1 and row 5
		// is b1.
		List<String> treeList = new ArrayList<String>();
		treeList.add("根节点(无意义)");
		// 按照行优先的原则进行add
		for (String itemId : itemSequenceList) {
			treeList.add(itemId + "无意义");
			String sid = bandRelationMap.get(itemId);
			TCDScriptInfo scriptInfo = this.allTCDScriptInfoMap.get(sid);
			List<TCDCsvBean> csvList = scriptInfo.getAllTCDCsvBeanListBySequence();
			for (TCDCsvBean csv : csvList) {
				treeList.add(csv.getTimeId());
			}
		}
		{
			// 对relation进行升序行排序(row号与数据列表对应)
			for (int i = 0; i < relation.size(); i++) {
				// Exchange sort by row ascending, so within each column the smallest row comes
				// first and becomes the main parameter below.
				for (int k = i + 1; k < relation.size(); k++) {
					Integer[] left = relation.get(i);
					Integer[] right = relation.get(k);
					if (left[0] > right[0]) {
						relation.set(k, left);
						relation.set(i, right);
					}
				}
			}
		}
		// map的key代表了列信息，因为第一个为主参数，所以一定是存在的，
		// 因为CombineConfigMap中，s_id为主参数,所以rowMap不能使用行作为key,需要使用列作为key;
		// 构造列和其对应的行的关系,按照列分组
		Map<Integer, List<Integer>> convertRowMap = new HashMap<Integer, List<Integer>>();
		// Groups rows by column in the sorted order, so each column's row list starts with its
		// smallest row.
		for (Integer[] rel : relation) {
			if (convertRowMap.containsKey(rel[1])) {
				// 如果包含,则直接添加
				convertRowMap.get(rel[1]).add(rel[0]);
			} else {
				List<Integer> colList = new ArrayList<Integer>();
				colList.add(rel[0]);
				convertRowMap.put(rel[1], colList);
			}
		}
		// 组装
		this.combineConfigMap.clear();
		// Earlier rules were cleared just before this, so only the given relation survives. The
		// first row of each column is the main id and every other row maps to it; relation
		// (5,0),(2,0) sorts to rows [2,5] and yields b1 mapped to a1, while a single-row column
		// adds nothing.
		for (Entry<Integer, List<Integer>> entry : convertRowMap.entrySet()) {
			List<Integer> rowList = entry.getValue();
			String s_id = treeList.get(rowList.get(0)); // 主参数
			for (int i = 1; i < rowList.size(); i++) {
				String t_id = treeList.get(rowList.get(i)); // 关联参数
				// If one dependent appears in two columns, the column iterated later wins, and
				// HashMap iteration order decides which that is.
				this.combineConfigMap.put(t_id, s_id);
			}
		}
	}

	/**
	 * Inverse of transferRelationToCombineConfig: rules are grouped by main id, then each group
	 * becomes one column holding the main's row followed by its dependents' rows.
	 */
	public List<Integer[]> transferCombineConfigToRelation()

	{
		// Keyed by main id; values are its dependents in combineConfigMap iteration order.
		List<Integer[]> result = new ArrayList<Integer[]>();
		// 同一列的数据都是属于一家子的，合并的时候,直接合并成列就可以了~~(所以row这里直接转为column即可)
		Map<String, List<String>> rowMap = new HashMap<String, List<String>>(); // 每列中的全部参数
		// 让rowMap与combineConfigMap构成的树对应为列的顺序
		for (Entry<String, String> entry : combineConfigMap.entrySet()) {
			String sid = entry.getValue();// 主键
			String tid = entry.getKey();// 从键(非主键)
			if (rowMap.containsKey(sid)) {
				List<String> list = rowMap.get(sid);
				list.add(tid);
			} else {
				List<String> list = new ArrayList<String>();
				list.add(tid);
				rowMap.put(sid, list);
			}
		}

		// 以上rowMap即为需要构造的relation树
		List<String> treeList = new ArrayList<String>();
		// Must be built exactly as in transferRelationToCombineConfig so that rows decode back to
		// the same ids.
		treeList.add("根节点(无意义)");
		for (String itemId : itemSequenceList) {
			treeList.add(itemId + "无意义");
			String sid = bandRelationMap.get(itemId);
			TCDScriptInfo scriptInfo = this.allTCDScriptInfoMap.get(sid);
			List<TCDCsvBean> csvList = scriptInfo.getAllTCDCsvBeanListBySequence();
			for (TCDCsvBean csv : csvList) {
				treeList.add(csv.getTimeId());
			}
		}
		// 把以上树转为relation中的行列关系
		int column = 0;
		// Column numbers follow HashMap iteration order, so they can differ from the columns first
		// passed in; only which ids share a column is kept. With b1 mapped to a1 the result is
		// (2,0),(5,0).
		for (Entry<String, List<String>> entry : rowMap.entrySet()) {
			String cid = entry.getKey();
			// indexOf gives -1 for an id that is not in the current sequence.
			int row = treeList.indexOf(cid);
			Integer[] array = { row, column };
			result.add(array);
			List<String> rowList = entry.getValue();
			for (String tid : rowList) {
				row = treeList.indexOf(tid);
				array = new Integer[] { row, column };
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

	// (新)分组信息
	public List<Integer[]> transferGroupConfigToRelation()

	{
		// Rows here index DataBean ids, not parameter ids, in a tree of root, item placeholders,
		// parameter placeholders and each parameter's values. For item A with u1 (d1, d2) and u2
		// (d3) the tree is root, A, u1, d1, d2, u2, d3, and a group of d1 and d3 becomes
		// (3,0),(6,0).
		List<Integer[]> result = new ArrayList<Integer[]>();
		List<String> treeList = new ArrayList<String>();
		treeList.add("根节点(无意义)");
		List<UserDataBean> labelList = null;
		for (String itemId : itemSequenceList) {
			treeList.add(itemId + "(无意义)");
			// Uses the post-combine list, so values of dependent parameters get no rows.
			labelList = getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId);// 这个是有排除的
			for (UserDataBean udb : labelList) {
				treeList.add(udb.getTimeId() + "(无意义)");
				for (String db : udb.getDataTimeIdList()) {
					treeList.add(db);
				}
			}
		}
		int colunms = 0;// 列,每个gc类都相当于在一个独立的列里面;
		// Each group takes the next column in list order; ids absent from the tree produce row -1.
		for (GroupConfig gc : groupConfigList) {
			for (String dbId : gc.getDataBeanList()) {
				int row = treeList.indexOf(dbId);
				result.add(new Integer[] { row, colunms });
			}
			colunms++;
		}
		return result;
	}

	/**
	 * 转换行列分组关系为具体的分组列表!
	 * 
	 * @param relation
	 *            行列关系(行:数据行为贡献行,默认第一个为头行即主列;列:数据列表中的分组顺序号)
	 */
	public void transferRelationToGroupConfig(List<Integer[]> relation)

	{
		// 直接构造树出来
		List<String> treeList = new ArrayList<String>();
		// Must match the tree in transferGroupConfigToRelation row for row, or rows resolve to
		// different DataBeans.
		treeList.add("根节点(无意义)");
		// 按照顺序加入
		List<UserDataBean> labelList = null;
		for (String itemId : itemSequenceList) {
			treeList.add(itemId + "(无意义)");
			labelList = getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId);// 这个是有排除的
			for (UserDataBean udb : labelList) {
				treeList.add(udb.getTimeId() + "(无意义)");
				for (String db : udb.getDataTimeIdList()) {
					treeList.add(db);
				}
			}
		}
		// ---------升序冒泡排序--------
		for (int i = 0; i < relation.size(); i++) {
			// Same ascending row sort as for combine rules, so each column's smallest row becomes
			// the group's first DataBean.
			for (int k = i + 1; k < relation.size(); k++) {
				Integer[] left = relation.get(i);
				Integer[] right = relation.get(k);
				if (left[0] > right[0]) {
					relation.set(k, left);
					relation.set(i, right);
				}
			}
		}

		// map的key代表了列信息,需要使用列作为key;
		Map<Integer, List<Integer>> col2RowMap = new HashMap<Integer, List<Integer>>();
		for (Integer[] rc : relation) {
			if (col2RowMap.containsKey(rc[1])) {
				// 如果包含,则直接添加
				col2RowMap.get(rc[1]).add(rc[0]);
			} else {
				List<Integer> list = new ArrayList<Integer>();
				list.add(rc[0]);
				col2RowMap.put(rc[1], list);
			}
		}

		// 组合行列关系转化为分组数据格式
		this.groupConfigList.clear();

		// Groups were cleared just before this, so the relation fully replaces them; a column with
		// one row is logged with a one-based group number and skipped.
		for (Entry<Integer, List<Integer>> entry : col2RowMap.entrySet()) {
			if (entry.getValue() == null || entry.getValue().size() <= 1) {
				log.debug("单数据分组,排除~" + (entry.getKey() + 1) + "组");
				continue;// 略过单数据的
			}
			// The first row sets firstDataBeanTimeId, and every row appends its id and owning
			// parameter id in row order; rows [3,6] give first d1, values d1 then d3, owners u1
			// then u2, and the concatenation gains d1 then d3.
			GroupConfig gc = new GroupConfig();
			int i = 0;
			for (Integer row : entry.getValue()) {
				String databeanTimeId = treeList.get(row);
				DataBean db = this.allDataBeanMap.get(databeanTimeId);
				if (i == 0) {// 第一个作为首数据
					i++;
					gc.setFirstDataBeanTimeId(databeanTimeId);
				}
				gc.getDataBeanList().add(databeanTimeId);
				// The owner order set here is the order in which isTestcaseInfoAccordGroupConfig
				// rebuilds a case string to compare with allDataAppendString.
				gc.getUserData_timeId().add(db.getUserDataBeanTimeId());
				gc.setAllDataAppendString(gc.getAllDataAppendString() + databeanTimeId);
			}
			this.groupConfigList.add(gc);
		}
		log.debug("转化数组-->分组 OK");
	}

	public List<DataBean> getDataBeanListByUserDataBean(UserDataBean udb)

	{
		// Keeps the parameter's own data order; an id missing from allDataBeanMap adds null.
		List<DataBean> result = new ArrayList<DataBean>();
		for (String dbTimeId : udb.getDataTimeIdList()) {
			result.add(allDataBeanMap.get(dbTimeId));
		}
		return result;
	}

	// -------以下是在移除控制信息时使用的-----------

	/**
	 * 删除约束-无条件操作
	 * 
	 * @param csvId
	 */
	public void deleteRestrictionContains(String csvId)

	{
		// Matches are gathered first and removed afterwards so the list is not changed while being
		// iterated.
		List<TCDRestrictionBean> needDel = new ArrayList<>();
		for (TCDRestrictionBean rb : this.restrictionList) {
			// Condition ids count only for restrictions that have a condition; result ids are
			// checked for every restriction.
			if (rb.isHasCondition()
					&& (csvId.equals(rb.getCon_name_timeId()) || csvId.equals(rb.getCon_value_timeId()))) {
				needDel.add(rb);
			} else if (csvId.equals(rb.getRes_name_timeId()) || csvId.equals(rb.getRes_value_timeId())) {
				needDel.add(rb);
			}
		}
		log.debug("删除约束相关 " + needDel.size());
		for (TCDRestrictionBean rb : needDel) {
			this.restrictionList.remove(rb);
		}
	}

	/**
	 * 删除变量相关操作
	 */
	public void deleteParameterRelationContains(String id)

	{
		// TODO 变量删除功能没有实现 TCParameterRelation
		System.out.println("SceneBean.deleteParameterRelationContains()空实现!~~~~");
	}

	/**
	 * 删除分组类信息
	 * 
	 * @param csvId
	 */
	public void deleteGroupConfigContains(String csvId)

	{
		// csvId is compared with the owner parameter ids, and any group containing it is removed
		// whole.
		List<GroupConfig> needDel = new ArrayList<>();
		for (GroupConfig gc : this.groupConfigList) {
			if (gc.getUserData_timeId().contains(csvId)) {
				needDel.add(gc);
			}
		}
		log.debug("删除分组相关 " + needDel.size());
		for (GroupConfig gc : needDel) {
			this.groupConfigList.remove(gc);
		}
	}

	/**
	 * 删除合并规则组操作
	 * 
	 * @param csvId
	 */
	public void deleteCombineConfigContains(String csvId)

	{
		// Removes csvId as a dependent and every dependent whose main is csvId, so no rule is left
		// pointing at the removed parameter.
		List<String> needDel = new ArrayList<>();
		needDel.add(csvId);
		for (Entry<String, String> entry : this.combineConfigMap.entrySet()) {
			if (entry.getValue().equals(csvId)) {
				needDel.add(entry.getKey());
			}
		}
		log.debug("删除合并相关 " + needDel.size());
		for (String key : needDel) {
			this.combineConfigMap.remove(key);
		}
	}

	/**
	 * 删除全部数据+后续操作
	 * 
	 * @param csvId
	 */
	public void deleteDataBeansContains(String csvId)

	{
		// Null input returns early; otherwise every DataBean owned by parameter csvId is removed
		// from the map.
		if (csvId == null) {
			return;
		}
		List<String> needDel = new ArrayList<String>();
		for (Entry<String, DataBean> entry : this.allDataBeanMap.entrySet()) {
			DataBean db = entry.getValue();
			if (csvId.equals(db.getUserDataBeanTimeId())) {
				needDel.add(db.getTimeId());
			}
		}
		log.debug("删除数据相关 " + needDel.size());
		for (String id : needDel) {
			this.allDataBeanMap.remove(id);
		}
	}

	/**
	 * 显示关系处理
	 */
	public void updateRestrictionRelation()

	{
		// Rebuilds each restriction's display text as item text, a dot and the parameter name from
		// the stored ids; every referenced id must resolve in both maps.
		UserDataBean udb = null;
		TCDImageItem item = null;
		for (TCDRestrictionBean trb : this.restrictionList) {
			if (trb.isHasCondition()) {
				udb = this.allUserDataBeanMap.get(trb.getCon_name_timeId());
				item = this.allTCDImageItemMap.get(udb.getItemTimeId());
				trb.setCon_name(item.getText() + "." + udb.getName());
				// A null value id means the value is a typed literal, so its text is left as
				// entered.
				if (trb.getCon_value_timeId() != null) {
					udb = this.allUserDataBeanMap.get(trb.getCon_value_timeId());
					item = this.allTCDImageItemMap.get(udb.getItemTimeId());
					trb.setCon_value(item.getText() + "." + udb.getName());
				}
			}
			udb = this.allUserDataBeanMap.get(trb.getRes_name_timeId());
			item = this.allTCDImageItemMap.get(udb.getItemTimeId());
			trb.setRes_name(item.getText() + "." + udb.getName());
			if (trb.getRes_value_timeId() != null) {
				udb = this.allUserDataBeanMap.get(trb.getRes_value_timeId());
				item = this.allTCDImageItemMap.get(udb.getItemTimeId());
				trb.setRes_value(item.getText() + "." + udb.getName());
			}
		}
	}

	public void deleteUserDataBeanContains(String csvId)

	{
		// Only removes the map entry; groups, combine rules, restrictions and data are cleaned by
		// the separate delete methods.
		this.allUserDataBeanMap.remove(csvId);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getBandRelationMap() {
		return bandRelationMap;
	}

	public void setBandRelationMap(Map<String, String> bandRelationMap) {
		this.bandRelationMap = bandRelationMap;
	}

	public List<String> getInputParamsUDBList() {
		return inputParamsUDBList;
	}

	public void setInputParamsUDBList(List<String> inputParamsUDBList) {
		this.inputParamsUDBList = inputParamsUDBList;
	}

	/**
	 * 获取按顺序排列的用例列表
	 * 
	 * @return
	 */
	public List<TCDImageItem>

	getItemListBySequence()

	{
		// One entry per sequence id, in sequence order; unknown ids add null.
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		for (String id : itemSequenceList) {
			result.add(allTCDImageItemMap.get(id));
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
	 * 通过textName查找TCDImageItem
	 * 
	 * @param textName
	 * @return
	 */
	public TCDImageItem

	getTCDImageItemByText(String textName)

	{
		// Returns the first item in sequence order whose text equals textName, or null when none
		// does.
		List<TCDImageItem> list = getItemListBySequence();
		for (TCDImageItem item : list) {
			if (item.getText().equals(textName)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 判断该UserDataBean是否存在无效值(这个专门给反用例调用的)
	 * 
	 * @param udb
	 * @return
	 */
	public boolean isUserDataBeanHasInvalidationValue(UserDataBean udb)

	{
		// Stops at the first invalid value; a parameter with no data returns false.
		boolean result = false;
		List<DataBean> list = getDataBeanListByUserDataBean(udb);
		for (DataBean db : list) {
			if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 获取有效的数据信息(排除全部无效类型的值)
	 * 
	 * @param udb
	 * @return
	 */
	public List<DataBean>

	getDataBeanListByUserDataBeanWithoutNegativationValue(UserDataBean udb)

	{
		// Can return an empty list when every value is invalid; dealMSConfig checks for that.
		List<DataBean> result = new ArrayList<DataBean>();
		DataBean db = null;
		for (String dbTimeId : udb.getDataTimeIdList()) {
			db = allDataBeanMap.get(dbTimeId);
			if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
				continue;
			}
			result.add(db);
		}
		return result;
	}

	/**
	 * 移除所有在合并名单下的分组信息
	 */
	public void deleteGroupByCombine()

	{
		// This is the same list object as groupConfigList, so index removals below act on the
		// stored groups.
		List<GroupConfig> gourpList = getGroupConfigList();

		// 每个分组对应的udb_id列表
		List<List<String>> allGroupUDBIdList = new ArrayList<List<String>>();

		// 分组中的data_id
		List<String> dataBeanList = null;

		// 根据分组的dbid,得到相对应的udb_id
		List<String> udbeanList = null;

		DataBean data = null;

		// Builds, for each group at the same index, the owner parameter id of each of its values.
		for (GroupConfig gc : gourpList) {
			dataBeanList = gc.getDataBeanList();
			udbeanList = new ArrayList<String>();
			for (String dataId : dataBeanList) {
				data = getAllDataBeanMap().get(dataId);
				udbeanList.add(data.getUserDataBeanTimeId());
			}
			allGroupUDBIdList.add(udbeanList);
		}

		// 按主参数整理合并关系
		Map<String, String> combinMap = getCombineConfigMap();

		// Families keyed by main id; the main id is appended to its own list further down.
		Map<String, List<String>> rowMap = new HashMap<String, List<String>>();
		for (Entry<String, String> entry : combinMap.entrySet()) {
			String sid = entry.getValue();// 主键
			String tid = entry.getKey();// 从键(非主键)
			if (rowMap.containsKey(sid)) {
				List<String> list = rowMap.get(sid);
				list.add(tid);
			} else {
				List<String> list = new ArrayList<String>();
				list.add(tid);
				rowMap.put(sid, list);
			}
		}

		List<Integer> indexList = new ArrayList<Integer>();
		for (Entry<String, List<String>> entry : rowMap.entrySet()) {
			List<String> udbIdList = entry.getValue();
			udbIdList.add(entry.getKey());
			// A group is marked when it shares at least two id occurrences with a family, as
			// counted by isExistSame.
			for (int i = 0; i < allGroupUDBIdList.size(); i++) {
				List<String> temp = allGroupUDBIdList.get(i);
				boolean b = isExistSame(udbIdList, temp);
				if (b && !indexList.contains(i)) {
					indexList.add(i);
				}
			}
		}

		// 需要将数字排序，以免顺序被打乱
		// 用冒泡法，使下标从大到小排列
		for (int i = 0; i < indexList.size() - 1; i++) {
			// Removing from the highest index first keeps the lower marked indexes valid; marks
			// [1,3] are removed as 3 then 1.
			for (int j = 0; j < indexList.size() - 1 - i; j++) {
				int temp1 = indexList.get(j);
				int temp2 = indexList.get(j + 1);
				if (temp1 < temp2) {
					indexList.set(j, temp2);
					indexList.set(j + 1, temp1);
				}
			}
		}

		for (Integer index : indexList) {
			// intValue makes this call List.remove(int), removing by position rather than by
			// matching an Integer element.
			this.getGroupConfigList().remove(index.intValue());
		}

		// 对组拼关系再次过滤
		List<String> combinList = new ArrayList<String>();
		// Second pass: every id on either side of any combine rule is collected once, then any
		// remaining group owning one of them is marked.
		for (Entry<String, String> entry : combinMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (!combinList.contains(key)) {
				combinList.add(key);
			}
			if (!combinList.contains(value)) {
				combinList.add(value);
			}
		}
		List<Integer> indexs = new ArrayList<Integer>();
		// gourpList already reflects the first pass removals, so these indexes refer to the
		// shortened list.
		for (int i = 0; i < gourpList.size(); i++) {
			GroupConfig gc = gourpList.get(i);
			List<String> udbIdList = gc.getUserData_timeId();
			for (String udbId : udbIdList) {
				if (combinList.contains(udbId)) {
					indexs.add(i);
					break;
				}
			}
		}

		// 需要将数字排序，以免顺序被打乱
		// 用冒泡法，使分组下标从大到小排列
		for (int i = 0; i < indexs.size() - 1; i++) {
			for (int j = 0; j < indexs.size() - 1 - i; j++) {
				int temp1 = indexs.get(j);
				int temp2 = indexs.get(j + 1);
				indexs.set(j, temp2);
				indexs.set(j + 1, temp1);
			}
		}

		for (Integer index : indexs) {
			this.getGroupConfigList().remove(index.intValue());
		}

	}

	/**
	 * 判断组拼比结果和所有分组中是否有存在相同小组的情况
	 * 
	 * @param combineList
	 *            组拼的组
	 * @param groupList
	 *            全部分组的组
	 * @return
	 */
	private boolean isExistSame(List<String> combineList, List<String> groupList) {
		// count is not reset between family ids, so it totals matches across the whole family. For
		// family [b1, a1], group [a1, x] reaches only 1 and returns false, while [a1, b1] or [a1,
		// a1] reaches 2 and returns true.
		int count = 0;
		for (String udbId : combineList) {
			for (String gu : groupList) {
				if (udbId.equals(gu)) {
					count++;
				}
			}
			if (count - 1 >= 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts leaf cases built by createTestCaseLoop; reset by createAllTestCase and only logged.
	 */
	private int DONUM = 0;

	/**
	 * Counts leaves rejected by isNewTestcase; reset and logged like DONUM.
	 */
	private int RESTRICTION_ERROR_NUM = 0;

	/**
	 * 创建所有的用例
	 * 
	 * @return
	 */
	public List<TestcaseInfo> createAllTestCase(int createType)

	{
		// createType is one of TestcaseInfo's CREATE_TYPE_* values and is passed to several steps
		// below. The steps run in this order for a reason: groups are checked before combine
		// substitution replaces ids with new ones that no group lists, and restrictions run after
		// it so they see the copied values.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		long startTime = 0;// 当前时间毫秒数
		long endTime = 0;// 返回毫秒数

		// 清空冗余数据操作
		log.info("清空冗余数据...");
		startTime = System.currentTimeMillis();
		// Drops values created by the previous run's combine step, so allDataBeanMap does not grow
		// from run to run.
		int removeNum = removeAllQuoteDataBean();
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 : " + removeNum + " 冗余数据被删除!" + "耗时:" + endTime + "ms");

		// 数据的维护
		log.info("数据维护...");
		startTime = System.currentTimeMillis();
		List<UserDataBean> udbList = null;
		// Computed once; its order sets the case columns used by every later step, including the
		// repeated invalid value filter.
		udbList = getAllUserDataBeanListByItemSequence();
		endTime = System.currentTimeMillis() - startTime;
		log.info("数据维护完毕 : " + udbList.size() + " 步骤维护完毕!" + "耗时:" + endTime + "ms");

		DONUM = 0;
		RESTRICTION_ERROR_NUM = 0;
		// 1)数据正交维护
		log.info("数据正交维护...");
		startTime = System.currentTimeMillis();
		// Starts with an empty case at parameter 0 and adds finished cases to result.
		createTestCaseLoop(udbList, result, new TestcaseInfo(), 0, udbList.size(), this, createType);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 : 临时用例数据 : " + DONUM + " 初步过滤用例 : " + RESTRICTION_ERROR_NUM + " 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 2)M/S关系维护
		log.info("M/S关系维护...");
		startTime = System.currentTimeMillis();
		// Fills the slots of parameters that the product did not expand.
		result = this.dealMSConfig(this, result, createType);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 3)分组关系维护
		log.info("分组关系维护...");
		startTime = System.currentTimeMillis();
		result = this.dealWithGroupConfig(this, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 4)合并关系维护
		log.info("合并关系维护...");
		startTime = System.currentTimeMillis();
		// Runs after group filtering, which compares original DataBean ids.
		result = this.dealWithCombineConfig(this, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 5)数据生成类型过滤
		log.info("数据类型过滤...");
		startTime = System.currentTimeMillis();
		result = this.dealWithCreateType(this, createType, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 6)约束关系过滤
		log.info("约束关系过滤...");
		startTime = System.currentTimeMillis();
		result = this.dealWithRestriction(this, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 7)过滤重复无效等价类数据
		log.info("过滤重复无效等价类数据...");
		startTime = System.currentTimeMillis();
		// Reuses udbList from above, so positions still match each case's list.
		result = this.dealWithInvalidationDataRepeated(this, udbList, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");

		// 8)rbt关系维护
		log.info("RBT关系维护...");
		startTime = System.currentTimeMillis();
		// Runs last so that the weights spread only over the cases that remain.
		result = executeFinalRBT(this, result);
		endTime = System.currentTimeMillis() - startTime;
		log.info("完毕 剩余用例 : " + result.size() + " 耗时:" + endTime + "ms");
		log.info("用例生成完毕!");

		return result;
	}

	/**
	 * 删除冗余引用，并返回删除数
	 * 
	 * @return
	 */
	public int removeAllQuoteDataBean()

	{
		// Collects keys first and removes afterwards, because the map cannot be changed while its
		// entry set is iterated.
		List<String> result = new ArrayList<String>();
		for (Entry<String, DataBean> entry : this.allDataBeanMap.entrySet()) {
			DataBean db = entry.getValue();
			if (db.isAutoQuoteDataBean()) {
				result.add(entry.getKey());
			}
		}
		for (String id : result) {
			this.allDataBeanMap.remove(id);
		}
		return result.size();
	}

	/**
	 * 构建临时用例存储数据
	 * 
	 * @param udbList
	 * @param result
	 * @param temp
	 * @param now
	 * @param len
	 * @param sbean
	 */
	private void createTestCaseLoop(List<UserDataBean> udbList, List<TestcaseInfo> result, TestcaseInfo temp, int now, int len,

			SceneBean_old sbean, int createType)

	{
		// Depth-first product over parameters: now is the index of the next parameter and len is
		// the parameter count; an empty list logs and leaves result empty.
		if (len == 0) {
			log.info("当前无需要正交的数据!");
			return;
		}

		// The cap is checked on entry to each call, so the final call can still add all of its
		// leaves after result reaches it.
		if (result.size() >= RandomHelper.MAX_CREATE_MAX) {
			log.info("超出生成限制!" + RandomHelper.MAX_CREATE_MAX);
			return;
		}

		UserDataBean udb = udbList.get(now++);

		List<DataBean> dbList = new ArrayList<DataBean>();
		// A dependent keeps one placeholder value here; dealWithCombineConfig replaces it later.
		if (sbean.isCombineConfigDefined(udb.getTimeId())) {
			// 有合并的,不需要维护焦点数据!临时拿一个即可
			dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));
		} else {
			// In negative mode only parameters with an invalid value or a group take every value;
			// others keep their first value.
			if (createType == TestcaseInfo.CREATE_TYPE_NEGATIVE) {
				if (sbean.isUserDataBeanHasInvalidationValue(udb)) {
					// 存在无效值,需要把所有的数据都拿到!
					dbList = sbean.getDataBeanListByUserDataBean(udb);
				} else {
					if (sbean.isGroupConfigDefined(udb.getTimeId())) {
						// 有分组关系,需要把所有的数据都拿到!
						dbList = sbean.getDataBeanListByUserDataBean(udb);
					} else {
						// 无需增加数据的维护长度
						dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));
					}
				}
			} else {
				// In other modes M/S parameters and single-value parameters expand; for the rest
				// dealMSConfig fills the slot later. With P (M/S, 2 values) and Q (3 values, not
				// M/S) the product has 2 leaves.
				if (udb.isMorS() || udb.getDataTimeIdList().size() == 1) {
					// 每一个都维护,只有一个数据也维护!
					// 需要把所有的数据都拿到!
					dbList = sbean.getDataBeanListByUserDataBean(udb);
				} else {
					// 无需增加数据的维护长度
					dbList.add(sbean.getDataBeanListByUserDataBean(udb).get(0));
				}
			}
		}

		for (int i = 0; i < dbList.size(); i++) {
			DataBean db = dbList.get(i);
			// Each branch works on its own copy with a fresh timeId, so sibling branches do not
			// share the partial list this call appends to.
			TestcaseInfo copy = new TestcaseInfo(temp);
			copy.setTimeId(RandomHelper.getLongID() + "");
			copy.getDataBeanTimeIdVList().add(db.getTimeId());
			// now was already incremented, so now >= len means this value filled the last
			// parameter and the case is a leaf.
			if (now >= len) {
				// 此处剪枝
				DONUM++;// 统计
				if (isNewTestcase(copy, sbean, udbList, createType)) {
					// 生成用例名称
					String name = RandomHelper.getCurrentTimeToName();
					copy.setTestcaseName(name);
					result.add(copy);
				} else {
					RESTRICTION_ERROR_NUM++;
				}
			} else {
				createTestCaseLoop(udbList, result, copy, now, len, sbean, createType);
			}
		}
	}

	/**
	 * 判断当前用例是否是新用例
	 * 是:如果是反用例,用例的只有一个反值的时候才是;如果是正用例,不能有反值;
	 * 
	 * @param ti
	 */
	private boolean isNewTestcase(TestcaseInfo ti, SceneBean_old sbean, List<UserDataBean> udbList, int createType)

	{
		// Position i of the case matches udbList position i, so the value and its parameter line
		// up.
		List<String> dbIdList = ti.getDataBeanTimeIdVList();
		int negativeNum = 0;

		for (int i = 0; i < dbIdList.size(); i++) {
			String dbId = dbIdList.get(i);
			UserDataBean udb = udbList.get(i);
			DataBean db = sbean.getAllDataBeanMap().get(dbId);
			// Invalid values are counted only for parameters that the product expanded, using the
			// same conditions as createTestCaseLoop; a second invalid value rejects the case at
			// once.
			if (createType == TestcaseInfo.CREATE_TYPE_NEGATIVE) {
				// 只统计存在无效值或有分组关系的参数中的无效值
				if (sbean.isUserDataBeanHasInvalidationValue(udb)) {
					if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
						negativeNum++;
						if (negativeNum > 1) {
							return false;
						}
					}
				} else {
					if (sbean.isGroupConfigDefined(udb.getTimeId())) {
						if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
							negativeNum++;
							if (negativeNum > 1) {
								// 一个正好,多的删除
								return false;
							}
						}
					}
				}
			} else {
				if (udb.isMorS()) {
					if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
						negativeNum++;
						if (negativeNum > 1) {
							// 最多只能有一个使用到反值的
							return false;
						}
					}
				}
			}

		}
		// ALL accepts any case that survived the loop, POSITIVE needs no invalid value and
		// NEGATIVE needs exactly one.
		switch (createType) {
		case TestcaseInfo.CREATE_TYPE_ALL:// 全部
			return true;
		case TestcaseInfo.CREATE_TYPE_POSITIVE: // 只有正用例
			return negativeNum == 0;
		case TestcaseInfo.CREATE_TYPE_NEGATIVE:
			return negativeNum == 1;
		}
		// Any other createType rejects every case.
		log.info("未知生成类型,请联系软件工程师解决问题!");
		return false;
	}

	/**
	 * 处理M/S关系,其属于数据组合的上一级处理方案!
	 * 
	 * @param sbean
	 * @param result
	 * @return
	 */
	@SuppressWarnings("unused")
	private List<TestcaseInfo> dealMSConfig(SceneBean_old sbean, List<TestcaseInfo> result, int createType)

	{
		// Skips exactly the parameters that createTestCaseLoop expanded and overwrites the
		// placeholder in every case with a valid value.
		List<UserDataBean> udbList = sbean.getAllUserDataBeanListByItemSequence();
		UserDataBean udb = null;
		List<DataBean> dbList = null;
		for (int i = 0; i < udbList.size(); i++) {
			udb = udbList.get(i);
			if (createType == TestcaseInfo.CREATE_TYPE_NEGATIVE) {
				if (sbean.isUserDataBeanHasInvalidationValue(udb)) {
					// 只有当该参数一个无效值都没有的时候,才进行此处理
					continue;
				} else {
					if (sbean.isGroupConfigDefined(udb.getTimeId())) {
						continue;
					}
				}
			} else {
				if (udb.isMorS()) {
					// 如果为M/S型,不进行此处理
					continue;
				}
			}
			// A parameter whose values are all invalid keeps the placeholder from the product.
			dbList = sbean.getDataBeanListByUserDataBeanWithoutNegativationValue(udb);
			int dbListLen = dbList.size();
			if (dbListLen == 0) {
				// 没有有效数据,保留已取的数据
				continue;
			}

			// Random fill draws per case, and negative mode always draws at random whatever the
			// fill type.
			if (udb.getDataFillType() == UserDataBean.DATAFILL_TYPE_RANDOM || (createType == TestcaseInfo.CREATE_TYPE_NEGATIVE)) {
				// 该属性为随机选取数据
				for (TestcaseInfo ti : result) {
					// The draw covers the bounds 0 to dbListLen - 1; an empty valid list was skipped
					// above.
					int randomNum = RandomHelper.getRandomLong(0, dbListLen - 1).intValue();// 随机取值
					String dataBeanTimeId = dbList.get(randomNum).getTimeId();
					ti.getDataBeanTimeIdVList().set(i, dataBeanTimeId);
				}
			} else if (udb.getDataFillType() == UserDataBean.DATAFILL_TYPE_LOOP) {
				// 该属性为轮询选取数据
				for (int k = 0; k < result.size(); k++) {
					// Round-robin by case index: 3 valid values over 5 cases give value indexes 0,
					// 1, 2, 0, 1.
					int selNum = k % dbListLen;
					TestcaseInfo ti = result.get(k);
					String dataBeanTimeId = dbList.get(selNum).getTimeId();
					ti.getDataBeanTimeIdVList().set(i, dataBeanTimeId);
				}
			} else {
				// 未知的数据填充类型
				log.error("'扩展口'被侵占,请联系工程师解决处理!");
			}
		}
		return result;

	}

	/**
	 * 执行最后的rbt关系处理
	 * 
	 * @param sbean
	 * @param result
	 * @return
	 */
	private List<TestcaseInfo> executeFinalRBT(SceneBean_old sbean, List<TestcaseInfo> result)

	{
		// 计算时并不区分反用例和正用例通通一起评估
		float currAllRbt = sbean.getCurrentRBT();
		// The sum of every case's raw product, used to scale the weights to currentRBT.
		float allRbt = 0;
		float rbt = 0;
		float tmp = 0;
		for (TestcaseInfo ti : result) {
			rbt = 1;
			// The raw weight is the product of getRBVByType over all values in the case and is
			// stored as rbtv_tmp.
			for (String dbId : ti.getDataBeanTimeIdVList()) {
				DataBean db = sbean.getAllDataBeanMap().get(dbId);
				tmp = db.getRBVByType();
				rbt *= tmp;
			}
			allRbt = allRbt + rbt;
			tmp = 0;
			ti.setRbtv_tmp(rbt);
		}
		float e = 0;// 浮动值
		// With a zero sum, e stays 0 and every final weight is 0. Otherwise, with currentRBT 100
		// and raw weights 0.2 and 0.3, e is 200 and the finals are 40 and 60, rounded to 2 places
		// by Utils.formatFloat.
		if (allRbt != 0) {
			e = currAllRbt / allRbt;
		}
		for (TestcaseInfo ti : result) {
			if (e == Float.NaN) {
				ti.setRbtv_final(0);
			} else {
				ti.setRbtv_final(Utils.formatFloat(e * ti.getRbtv_tmp(), 2));
			}
		}
		return result;

	}

	/**
	 * 处理约束关系,不存在则直接进入下一个步骤处理
	 * 
	 * @param sbean
	 * @param list
	 * @return
	 */
	private List<TestcaseInfo> dealWithRestriction(SceneBean_old sbean, List<TestcaseInfo> list)

	{
		// Keeps, in their original order, the cases that satisfy every restriction.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		boolean bool = false;
		List<UserDataBean> udbSequence = sbean.getAllUserDataBeanListByItemSequence();
		for (TestcaseInfo ti : list) {
			bool = isRestrictionAccord(ti, sbean, udbSequence);
			if (bool) {
				result.add(ti);
			}
		}
		return result;
	}

	private boolean isRestrictionAccord(TestcaseInfo ti, SceneBean_old sbean, List<UserDataBean> udbSequence)

	{
		// A conditional restriction whose condition fails leaves bool true, so it passes;
		// otherwise its result must match. With condition X equal to 1 and result Y greater than
		// 5, X=2 passes and X=1 with Y=3 is rejected; an empty restriction list accepts every
		// case.
		boolean bool = false;
		for (TCDRestrictionBean tri : sbean.getRestrictionList()) {
			bool = true;
			if (tri.isHasCondition()) {
				String conName = getValueByDynamicInfo(tri.getCon_name_timeId(), udbSequence, ti, sbean);
				Integer conComm = tri.getCon_command();
				String conValue = null;
				// A non-null value id compares against the case's own value for that parameter;
				// otherwise the literal con_value is used.
				if (tri.getCon_value_timeId() != null) {
					conValue = getValueByDynamicInfo(tri.getCon_value_timeId(), udbSequence, ti, sbean);
				} else {
					conValue = tri.getCon_value();
				}
				if (matchRestriction(conName, conValue, conComm)) {
					// 当前满足条件执行后的结果
					bool = executeRestriction(ti, sbean, udbSequence, tri);
				}
			} else {
				// 无条件--直接执行
				bool = executeRestriction(ti, sbean, udbSequence, tri);
			}
			if (!bool) {
				// 如果每一个约束关系都满足,则表示当前是一条可用的用例
				return false;
			}
		}
		return true;
	}

	/**
	 * 执行满足条件后的结果
	 * 
	 * @return
	 */
	private boolean executeRestriction(TestcaseInfo ti, SceneBean_old sbean, List<UserDataBean> udbSequence, TCDRestrictionBean tri)

	{
		boolean bool;
		// Uses the same case-or-literal choice for the result value as the condition uses.
		String resName = getValueByDynamicInfo(tri.getRes_name_timeId(), udbSequence, ti, sbean);
		Integer resComm = tri.getRes_command();
		String resValue = null;
		if (tri.getRes_value_timeId() != null) {
			resValue = getValueByDynamicInfo(tri.getRes_value_timeId(), udbSequence, ti, sbean);
		} else {
			resValue = tri.getRes_value();
		}
		bool = matchRestriction(resName, resValue, resComm);
		return bool;
	}

	/**
	 * 得到所在计划内的值
	 * 
	 * @param udbId
	 * @param udbSequence
	 * @param ti
	 * @param sbean
	 * @return
	 */
	private String getValueByDynamicInfo(String udbId, List<UserDataBean> udbSequence, TestcaseInfo ti, SceneBean_old sbean)

	{
		// The parameter's position in udbSequence locates its DataBean id in the case, so the
		// parameter must be in the sequence; indexOf returns -1 otherwise.
		UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
		int index = udbSequence.indexOf(udb);
		String dbId = ti.getDataBeanTimeIdVList().get(index);
		DataBean db = sbean.getAllDataBeanMap().get(dbId);
		return db.getDataValue();
	}

	private boolean matchRestriction(String cnValue, String cvValue, Integer command)

	{
		// bool starts true, so a command code outside 0 to 6 accepts the case.
		boolean bool = true;

		// Command codes are 0 equal, 1 not equal, 2 to 5 numeric comparisons, and 6 regular
		// expression.
		switch (command) {
		case 0: // 等于
			try {
				bool = cnValue.equals(cvValue);
			} catch (RuntimeException e) {
				log.info("输入错误的正则表达式" + cvValue);
			}
			break;
		case 1: // 不等于
			bool = !cnValue.equals(cvValue);
			break;
		case 2: // 大于
			// Numeric commands compare as doubles only when both sides pass Utils.isDouble, so
			// "12" greater than "9" is true; any non-numeric side gives false.
			if (Utils.isDouble(cnValue) && Utils.isDouble(cvValue)) {
				bool = Double.parseDouble(cnValue) > Double.parseDouble(cvValue);
			} else {
				bool = false;
			}
			break;
		case 3: // 小于
			if (Utils.isDouble(cnValue) && Utils.isDouble(cvValue)) {
				bool = Double.parseDouble(cnValue) < Double.parseDouble(cvValue);
			} else {
				bool = false;
			}
			break;
		case 4: // 大于等于
			if (Utils.isDouble(cnValue) && Utils.isDouble(cvValue)) {
				bool = Double.parseDouble(cnValue) >= Double.parseDouble(cvValue);
			} else {
				bool = false;
			}
			break;
		case 5: // 小于等于
			if (Utils.isDouble(cnValue) && Utils.isDouble(cvValue)) {
				bool = Double.parseDouble(cnValue) <= Double.parseDouble(cvValue);
			} else {
				bool = false;
			}
			break;
		// String.matches needs the whole value to match, so "abc" matches "a.*" but not "a".
		case 6: // 满足表达式
			try {
				// cvValue is used as a regular expression here; a bad pattern is logged and
				// matches nothing.
				bool = cnValue.matches(cvValue);
			} catch (RuntimeException e) {
				bool = false;
				log.info("输入错误的正则表达式" + cvValue);
			}
			break;
		}
		return bool;
	}

	/**
	 * 处理分组
	 * 
	 * @param sbean
	 * @param list
	 * @return
	 */
	private List<TestcaseInfo> dealWithGroupConfig(SceneBean_old sbean, List<TestcaseInfo> list)

	{
		// Keeps, in order, the cases whose values satisfy every group triggered by them.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		boolean bool = false;
		List<UserDataBean> udbSequence = sbean.getAllUserDataBeanListByItemSequence();
		for (TestcaseInfo ti : list) {
			bool = isTestcaseInfoAccordGroupConfig(sbean, ti.getDataBeanTimeIdVList(), udbSequence);
			if (bool) {
				result.add(ti);
			}
		}
		return result;
	}

	/**
	 * 判断用例信息和组合数据是否符合
	 * 
	 * @param dataIdList
	 * @return
	 */
	private boolean isTestcaseInfoAccordGroupConfig(SceneBean_old sbean, List<String> dataIdList, List<UserDataBean> udbSequence)

	{
		// dataIdList 当前数据+ udbSequence
		boolean result = true;
		// Every value is checked, and a value that is no group's first DataBean adds no
		// constraint.
		for (String dataId : dataIdList) {
			boolean inner = false;
			List<GroupConfig> gcList = sbean.getGroupConfigDefined(dataId);
			if (gcList.size() == 0) {
				continue;
			}
			// 判断同组是否里面存在相同的
			for (GroupConfig gc : gcList) {
				// The case's values at the group's owner positions are concatenated in owner order
				// and compared with allDataAppendString. With group d1, d3 over u1, u2, a case
				// holding d1 and d4 builds d1d4 and fails, while a case holding d2 at u1 is not
				// constrained by it.
				StringBuffer sb = new StringBuffer();
				for (String id : gc.getUserData_timeId()) {
					UserDataBean udb = sbean.getAllUserDataBeanMap().get(id);
					int index = udbSequence.indexOf(udb);
					sb.append(dataIdList.get(index));
				}
				// If several groups start with this value, matching any one of them is enough.
				boolean tmp = gc.getAllDataAppendString().equals(sb.toString());
				inner = inner || tmp;// 存在相同即为true
			}
			result = result && inner;
		}
		return result;
	}

	/**
	 * 用框进行选择性过滤一下
	 */
	private List<TestcaseInfo> dealWithCreateType(SceneBean_old sbean, int createType, List<TestcaseInfo> list)

	{
		// Sets each kept case's type and filters by createType; cases with two or more counted
		// invalid values are dropped in every mode.
		List<TestcaseInfo> result = new ArrayList<TestcaseInfo>();
		for (TestcaseInfo ti : list) {
			List<String> dbIdList = ti.getDataBeanTimeIdVList();
			int negativeNum = 0;
			for (String dbId : dbIdList) {
				DataBean db = sbean.getAllDataBeanMap().get(dbId);
				String udbId = db.getUserDataBeanTimeId();
				// Invalid values owned by dependent parameters are not counted, since those slots
				// only mirror their main parameter.
				if (db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE && !sbean.isCombineConfigDefined(udbId)) {
					negativeNum++;
					if (negativeNum > 1) {
						break;
					}
				}
			}
			// Counting stops at 2, which is enough to drop the case.
			if (negativeNum > 1)
				continue;

			if (negativeNum == 0) {
				ti.setType(TestcaseInfo.TYPE_POSITIVE_TESTCASE);
			} else if (negativeNum == 1) {
				ti.setType(TestcaseInfo.TYPE_NEGATIVE_TESTCASE);
			}

			if (createType == TestcaseInfo.CREATE_TYPE_ALL) {
				result.add(ti);
			} else if (createType == TestcaseInfo.CREATE_TYPE_POSITIVE && ti.getType() == TestcaseInfo.TYPE_POSITIVE_TESTCASE) {
				result.add(ti);
			} else if (createType == TestcaseInfo.CREATE_TYPE_NEGATIVE && ti.getType() == TestcaseInfo.TYPE_NEGATIVE_TESTCASE) {
				result.add(ti);
			}

		}
		return result;
	}

	// 处理组拼关系
	private List<TestcaseInfo> dealWithCombineConfig(SceneBean_old sbean, List<TestcaseInfo> result)

	{
		// Works on the cases in place and returns the same list.
		List<UserDataBean> udbSequence = sbean.getAllUserDataBeanListByItemSequence();

		for (TestcaseInfo tci : result) {
			for (int i = 0; i < tci.getDataBeanTimeIdVList().size(); i++) {
				String sbeanId = tci.getDataBeanTimeIdVList().get(i);
				DataBean db = sbean.getAllDataBeanMap().get(sbeanId);

				// 通过DataBean获取到主参数对应的udb
				UserDataBean s_udb = sbean.getAllUserDataBeanMap().get(db.getUserDataBeanTimeId());

				// Only slots owned by a dependent parameter (a key in combineConfigMap) are
				// changed; the looked-up value is its main parameter.
				if (s_udb == null || !sbean.isCombineConfigDefined(s_udb.getTimeId())) {
					continue;
				}

				// 获取对应的副参数
				String t_udbId = sbean.getCombineConfigMap().get(s_udb.getTimeId());

				// 通过副参数获取副参数对应的UserDataBean;
				UserDataBean t_udb = sbean.getAllUserDataBeanMap().get(t_udbId);

				// 从udbSequence获取副参数对应的index从而获取在记录列表中的测试数据域
				int index = udbSequence.indexOf(t_udb);

				String tDataBeanId = tci.getDataBeanTimeIdVList().get(index);
				DataBean tDataBean = sbean.getAllDataBeanMap().get(tDataBeanId);

				// Each slot gets a new DataBean copying the main's chosen value and type but owned
				// by the dependent, so every case adds one map entry per dependent.
				// autoQuoteDataBean marks these entries for removeAllQuoteDataBean at the next
				// run.
				DataBean newDataBean = new DataBean();
				newDataBean.setAutoQuoteDataBean(true);
				newDataBean.setDataValue(tDataBean.getDataValue());
				newDataBean.setDataValueType(tDataBean.getDataValueType());
				newDataBean.setTimeId(RandomHelper.getLongID() + "");
				newDataBean.setUserDataBeanTimeId(s_udb.getTimeId());
				sbean.getAllDataBeanMap().put(newDataBean.getTimeId(), newDataBean);

				// 将新产生值存入ti
				tci.getDataBeanTimeIdVList().set(i, newDataBean.getTimeId());
			}
		}
		return result;
	}

	/**
	 * 对不是组合参数，但是在使用过程中全在使用无效值的等价类里面进行过滤;
	 * 
	 * @param sbean
	 * @param udbList
	 * @param list
	 * @return
	 */
	private List<TestcaseInfo> dealWithInvalidationDataRepeated

	(SceneBean_old sbean, List<UserDataBean> udbList, List<TestcaseInfo> list)

	{
		// For each parameter position, only the first case in list order that uses a given invalid
		// value is kept. If cases c1 and c3 both hold invalid value v at position 2, c3 is
		// removed; the input list is changed and returned.
		List<String> tmpList = new ArrayList<String>();
		List<TestcaseInfo> needDelete = new ArrayList<TestcaseInfo>();

		for (int i = 0; i < udbList.size(); i++) {
			tmpList.clear();
			needDelete.clear();
			for (TestcaseInfo ti : list) {
				String dbId = ti.getDataBeanTimeIdVList().get(i); // 该index的DataBean id
				DataBean db = sbean.getAllDataBeanMap().get(dbId);
				// Dependent parameters are skipped, since their slots copy the main's value.
				if (!sbean.isCombineConfigDefined(udbList.get(i).getTimeId()) && db.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
					// 无合并关系&无效值
					if (!tmpList.contains(dbId)) {
						tmpList.add(dbId);
					} else {
						// 存在相同无效值,记录需要删除的整条用例
						needDelete.add(ti);
					}
				}
			}
			// Removal happens after each position's scan, so later positions only see surviving
			// cases.
			list.removeAll(needDelete);
		}
		return list;
	}

	public List<HandleRecord> getHandleRecords() {
		return handleRecords;
	}

	public void setHandleRecords(List<HandleRecord> handleRecords) {
		this.handleRecords = handleRecords;
	}

	/**
	 * 判断该场景是否是自动化场景
	 * @return
	 */
	public boolean isAutoTestcase() {
		// An empty sequence returns true; the loop stops at the first item whose script has
		// COMPONENT_TYPE_HANDLE.
		boolean result = true;
		for (String itemId : itemSequenceList) {
			TCDImageItem item= allTCDImageItemMap.get(itemId);
			String scriptId = bandRelationMap.get(item.getTimeId());
			TCDScriptInfo script = allTCDScriptInfoMap.get(scriptId);
			// Every item must be bound to an existing script here, or the lookup chain yields
			// null.
			switch (script.getComponentType()) {
			case TCDScriptInfo.COMPONENT_TYPE_HANDLE:
				result = false;
				break;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}

}
