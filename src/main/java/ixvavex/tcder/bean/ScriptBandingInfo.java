/*
 * Carries one linking request: the project, requirement and connection-type ids, each -1 until
 * set. Newly linked image beans are kept as an ordered list of timeIds next to a map from timeId
 * to bean, and requirement-use points sit in a separate map. getAddTCDImageBeanList rebuilds the
 * ordered bean list by walking the sequence through the map, so the two must be kept in step.
 * getImageItemListByTCDImageOrderByTimeId collects an image bean's interface-type and state-type
 * items, can drop cycle items, and sorts the rest by numeric timeId.
 */
package ixvavex.tcder.bean;

import com.printer.model.IShape;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDReqUsePoint;

/**
 * 
 * 关联信息
 */
public class ScriptBandingInfo implements Serializable {

	/** our version id */
	private static final long serialVersionUID = 1L;

	/** 项目ID */
	private int projectId = -1;
	
	/** 需求ID */
	private int requirementId = -1;
	
	/** 连接方式 */
	private int connect_type = -1;

	/** 此次关联中新关联的图片元素的时间顺序ID */
	private List<String> addTCDImageBeanSequence = new ArrayList<String>();

	/** 需要关联的图片元素  */
	private Map<String,TCDImageBean> addTCDImageBeanMap = new HashMap<String, TCDImageBean>();
	
	/** 新关联对象需要的Map */
	private Map<String, TCDReqUsePoint> addTCDReqPointMap = new HashMap<String, TCDReqUsePoint>();

	public Map<String, TCDReqUsePoint> getAddTCDReqPointMap() {
		return addTCDReqPointMap;
	}

	public void setAddTCDReqPointMap(
			Map<String, TCDReqUsePoint> addTCDReqPointMap) {
		this.addTCDReqPointMap = addTCDReqPointMap;
	}

	/**
	 * 获取
	 * 
	 * 项目ID
	 * 
	 * @return 返回 projectId
	 */
	public int getProjectId() {
		return projectId;
	}

	/**
	 * 设置
	 * 
	 * 项目ID
	 * 
	 * @param projectId
	 *            设置 projectId
	 */
	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	/**
	 * 获取
	 * 
	 * 需求ID
	 * 
	 * @return 返回 requirementId
	 */
	public int getRequirementId() {
		return requirementId;
	}

	/**
	 * 设置
	 * 
	 * 需求ID
	 * 
	 * @param requirementId
	 *            设置 requirementId
	 */
	public void setRequirementId(int requirementId) {
		this.requirementId = requirementId;
	}

	/**
	 * 获取
	 * 
	 * 此次关联中新关联的图片元素的时间顺序ID
	 * 
	 * @return 返回 addTCDImageBeanSequence
	 */
	public List<String> getAddTCDImageBeanSequence() {
		return addTCDImageBeanSequence;
	}

	/**
	 * 设置
	 * 
	 * 此次关联中新关联的图片元素的时间顺序ID
	 * 
	 * @param addTCDImageBeanSequence
	 *            设置 addTCDImageBeanSequence
	 */
	public void setAddTCDImageBeanSequence(List<String> addTCDImageBeanSequence) {
		this.addTCDImageBeanSequence = addTCDImageBeanSequence;
	}

	/**
	 * 获取
	 * 
	 * 需要关联的图片元素
	 * 
	 * @return 返回 addTCDImageBeanMap
	 */
	public Map<String, TCDImageBean> getAddTCDImageBeanMap() {
		return addTCDImageBeanMap;
	}

	/**
	 * 设置
	 * 
	 * 需要关联的图片元素
	 * 
	 * @param addTCDImageBeanMap
	 *            设置 addTCDImageBeanMap
	 */
	public void setAddTCDImageBeanMap(
			Map<String, TCDImageBean> addTCDImageBeanMap) {
		this.addTCDImageBeanMap = addTCDImageBeanMap;
	}

	/**
	 * 由Map和List 得到bean的list
	 * 
	 * @return 按顺序排列的图片元素列表
	 */
	public List<TCDImageBean> getAddTCDImageBeanList() {
		// The order comes from the sequence list, not from the map. A timeId with no map entry
		// adds null at that position, and a timeId listed twice adds the same bean twice.
		List<TCDImageBean> result = new ArrayList<TCDImageBean>();
		for (String timeId : addTCDImageBeanSequence) {
			result.add(addTCDImageBeanMap.get(timeId));
		}
		return result;
	}

	/**
	 * 获取
	 * 
	 * 连接方式
	 * 
	 * @return 返回 connect_type
	 */
	public int getConnect_type() {
		return connect_type;
	}

	/**
	 * 设置
	 * 
	 * 连接方式
	 * 
	 * @param connect_type
	 *            设置 connect_type
	 */
	public void setConnect_type(int connect_type) {
		this.connect_type = connect_type;
	}
	
	/**
	 * 根据TCDImageBean 获取用户对图片中组对象先决点类型下面的先决点，先决点类型现在只有先决点ID=76、先决点ID=2
	 * @param currentTCDImageBean
	 * @param hasCycle 是否要包括循环
	 * @return 按timeId升序排列的先决点列表
	 */
	public List<TCDImageItem> getImageItemListByTCDImageOrderByTimeId(TCDImageBean currentTCDImageBean,boolean hasCycle){
		// currentTCDImageBean is dereferenced at once, so it must not be null.
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		result.addAll(currentTCDImageBean.getAllImageItemByType(IShape.TYPE_INTERFACE));
		result.addAll(currentTCDImageBean.getAllImageItemByType(IShape.TYPE_STATE));
		// When hasCycle is false, items whose isCycleObject() is true are left out of a new list,
		// and that new list replaces result.
		if (!hasCycle) {
			List<TCDImageItem> temp = new ArrayList<TCDImageItem>();
			for (TCDImageItem item : result) {
				if (item.isCycleObject()) {
					continue;
				}
				else {
					temp.add(item);
				}
			}
			result = temp;
		}
		TCDImageItem tmp1 = null;
		TCDImageItem tmp2 = null;
		// Exchange sort, ascending by timeId parsed as a long; each pass i swaps in any later item
		// with a smaller id. Example with ids 30,10,20: i=0 swaps 30 and 10 to give 10,30,20; i=1
		// swaps 30 and 20 to give 10,20,30. Lists with zero or one item skip the loop. A timeId
		// that is not a decimal long makes Long.parseLong throw NumberFormatException, and the
		// cost grows with the square of the item count.
		for (int i = 0; i < result.size()-1; i++) {
			for (int j = i+1; j < result.size(); j++) {
				tmp1 = result.get(i);
				tmp2 = result.get(j);
				if (Long.parseLong(tmp1.getTimeId())>Long.parseLong(tmp2.getTimeId())) {
					result.set(i, tmp2);
					result.set(j, tmp1);
				}
			}
		}
		return result;
	}

}
