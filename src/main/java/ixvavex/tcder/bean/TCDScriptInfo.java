package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 功能： 组件信息
 * 
 */
public class TCDScriptInfo implements Cloneable,Serializable {

	/**
	 * our version id
	 */
	private static final long serialVersionUID = 1L;

	/** 衍生方式：首次解析 */
	public static final int DERIVATIVE_SOURCE = 0;

	/** 衍生方式：修改解析 */
	public static final int DERIVATIVE_MODIFY = 1;
	
	/** 需求类型：测试用例，Excel表格 */
	public static final int COMPONENT_TYPE_TC = 1;

	/** 需求类型 ：操作手册  */
	public static final int COMPONENT_TYPE_HANDLE = 0;

	/** 项目id */
	private String projectId;

	/** 项目需求id */
	private String requirementId;

	/** 组件表id */
	private String componentId;

	/** 组件名称 */
	private String componentName;

	/** 组件版本 */
	private String componentVersion;

	/** 组件描述 */
	private String componentDescript;

	/** 关联的图像元素的TimeId */
	private String imageBeanId;

	/** 关联的先决点的TimeId */
	private String imageItemId;

	/** 衍生方式：首次解析，修改解析 */
	private int derivativeType;

	private String timeId;

	private String scriptType;
	
	/** 组件类型 */
	private int componentType;

	/** 所有CSV内容对象的时间顺序ID */
	private List<String> csvBeanSequence;

	/** 所有的CSV内容对象 */
	private Map<String, TCDCsvBean> allTCDCsvBeanMap = new HashMap<String, TCDCsvBean>();

	/**
	 * 由CSV内容对象列表重建顺序ID和对象Map
	 * 
	 * @param list
	 *            CSV内容对象列表
	 */
	public void setAllTCDCsvBeanMap(List<TCDCsvBean> list) {
		// Rebuilds both structures from scratch, so old entries are dropped. A duplicate timeId in
		// the list keeps two sequence entries but only the last bean in the map.
		this.csvBeanSequence = new ArrayList<String>();
		this.allTCDCsvBeanMap = new HashMap<String, TCDCsvBean>();
		for (TCDCsvBean cb : list) {
			csvBeanSequence.add(cb.getTimeId());
			allTCDCsvBeanMap.put(cb.getTimeId(), cb);
		}
	}

	/**
	 * The CSV map is set up at declaration; the sequence starts empty; the defaults are first-time
	 * parsing and the operation manual type.
	 */
	public TCDScriptInfo() {
		this.csvBeanSequence = new ArrayList<String>();
		this.derivativeType = TCDScriptInfo.DERIVATIVE_SOURCE;
		this.componentType = TCDScriptInfo.COMPONENT_TYPE_HANDLE;//默认操作手册
	}

	/**
	 * 获取
	 * 
	 * 项目id
	 * 
	 * @return 返回 projectId
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * 设置
	 * 
	 * 项目id
	 * 
	 * @param projectId
	 *            设置 projectId
	 */
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	/**
	 * 获取
	 * 
	 * 项目需求id
	 * 
	 * @return 返回 requirementId
	 */
	public String getRequirementId() {
		return requirementId;
	}

	/**
	 * 设置
	 * 
	 * 项目需求id
	 * 
	 * @param requirementId
	 *            设置 requirementId
	 */
	public void setRequirementId(String requirementId) {
		this.requirementId = requirementId;
	}

	/**
	 * 获取
	 * 
	 * 组件表id
	 * 
	 * @return 返回 componentId
	 */
	public String getComponentId() {
		return componentId;
	}

	/**
	 * 设置
	 * 
	 * 组件表id
	 * 
	 * @param componentId
	 *            设置 componentId
	 */
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/**
	 * 获取
	 * 
	 * 组件名称
	 * 
	 * @return 返回 componentName
	 */
	public String getComponentName() {
		return componentName;
	}

	/**
	 * 设置
	 * 
	 * 组件名称
	 * 
	 * @param componentName
	 *            设置 componentName
	 */
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * 获取
	 * 
	 * 组件版本
	 * 
	 * @return 返回 componentVersion
	 */
	public String getComponentVersion() {
		return componentVersion;
	}

	/**
	 * 设置
	 * 
	 * 组件版本
	 * 
	 * @param componentVersion
	 *            设置 componentVersion
	 */
	public void setComponentVersion(String componentVersion) {
		this.componentVersion = componentVersion;
	}

	/**
	 * 获取
	 * 
	 * 组件描述
	 * 
	 * @return 返回 componentDescript
	 */
	public String getComponentDescript() {
		return componentDescript;
	}

	/**
	 * 设置
	 * 
	 * 组件描述
	 * 
	 * @param componentDescript
	 *            设置 componentDescript
	 */
	public void setComponentDescript(String componentDescript) {
		this.componentDescript = componentDescript;
	}

	/**
	 * 获取
	 * 
	 * 关联的图像元素的TimeId
	 * 
	 * @return 返回 imageBeanId
	 */
	public String getImageBeanId() {
		return imageBeanId;
	}

	/**
	 * 设置
	 * 
	 * 关联的图像元素的TimeId
	 * 
	 * @param imageBeanId
	 *            设置 imageBeanId
	 */
	public void setImageBeanId(String imageBeanId) {
		this.imageBeanId = imageBeanId;
	}

	/**
	 * 获取
	 * 
	 * 关联的先决点的TimeId
	 * 
	 * @return 返回 imageItemId
	 */
	public String getImageItemId() {
		return imageItemId;
	}

	/**
	 * 设置
	 * 
	 * 关联的先决点的TimeId
	 * 
	 * @param imageItemId
	 *            设置 imageItemId
	 */
	public void setImageItemId(String imageItemId) {
		this.imageItemId = imageItemId;
	}

	/**
	 * 获取
	 * 
	 * @return 返回 timeId
	 */
	public String getTimeId() {
		return timeId;
	}

	/**
	 * 设置
	 * 
	 * @param timeId
	 *            设置 timeId
	 */
	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	/**
	 * 获取
	 * 
	 * @return 返回 scriptType
	 */
	public String getScriptType() {
		return scriptType;
	}

	/**
	 * 设置
	 * 
	 * @param scriptType
	 *            设置 scriptType
	 */
	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}

	/**
	 * 获取
	 * 
	 * 所有的CSV内容对象
	 * 
	 * @return 返回 allTCDCsvBeanMap
	 */
	public Map<String, TCDCsvBean> getAllTCDCsvBeanMap() {
		return allTCDCsvBeanMap;
	}

	/**
	 * 设置
	 * 
	 * 所有的CSV内容对象
	 * 
	 * @param allTCDCsvBeanMap
	 *            设置 allTCDCsvBeanMap
	 */
	public void setAllTCDCsvBeanMap(Map<String, TCDCsvBean> allTCDCsvBeanMap) {
		// Replacing only the map can leave csvBeanSequence holding ids with no entry, which then
		// come back as null from the ordered list.
		this.allTCDCsvBeanMap = allTCDCsvBeanMap;
	}

	/**
	 * 获取
	 * 
	 * 所有的CSV的顺序对象
	 * 
	 * @return 返回 csvBeanSequence
	 */
	public List<String> getCsvBeanSequence() {
		return csvBeanSequence;
	}

	/**
	 * 设置
	 * 
	 * 所有CSV对象顺序
	 * 
	 * @param csvBeanSequence
	 *            设置 csvBeanSequence
	 */
	public void setCsvBeanSequence(List<String> csvBeanSequence) {
		// The sequence should list keys of allTCDCsvBeanMap; ids that are not in the map return
		// null from getAllTCDCsvBeanListBySequence.
		this.csvBeanSequence = csvBeanSequence;
	}

	/**
	 * 获取
	 * 
	 * 通过顺序列表获得对应的List
	 * 
	 */
	public List<TCDCsvBean> getAllTCDCsvBeanListBySequence() {
		List<TCDCsvBean> result = new ArrayList<TCDCsvBean>();
		// Order comes from csvBeanSequence, not from the map, which is a HashMap and keeps no
		// order.
		for (String id : csvBeanSequence) {
			result.add(allTCDCsvBeanMap.get(id));
		}
		return result;
	}

	@Override
	public String toString() {
		return this.componentName;
	}

	/**
	 * 获取
	 * 
	 * 衍生方式：首次解析、修改解析
	 * 
	 * @return 返回 derivativeType
	 */
	public int getDerivativeType() {
		return derivativeType;
	}

	/**
	 * 设置
	 * 
	 * 衍生方式：首次解析、修改解析
	 * 
	 * @param derivativeType
	 *            设置 derivativeType
	 */
	public void setDerivativeType(int derivativeType) {
		this.derivativeType = derivativeType;
	}
	
	@Override
	public TCDScriptInfo clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares csvBeanSequence and allTCDCsvBeanMap with this object, so
		// changing one changes both.
		return (TCDScriptInfo) super.clone();
	}

	/**
	 * 获取
	 * 
	 * 组件类型
	 * 
	 * @return 返回 componentType
	 */
	public int getComponentType() {
		return componentType;
	}

	/**
	 * 设置
	 * 
	 * 组件类型
	 * 
	 * @param componentType
	 *            设置 componentType
	 */
	public void setComponentType(int componentType) {
		this.componentType = componentType;
	} 
	
	
}
