package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * 功能： 结果树的节点
 * </p>
 */
public class ResultTreeNode implements Serializable {
	/** bron version id */
	private static final long serialVersionUID = 1L;

	/** 默认状态 */
	public static final String STATE_DEFULT = "DEFULT_STATE";

	/** 用例节点的状态 */
	public static final String STATE_REQ = "REQ_STATE";

	/** 图片元素的状态 */
	public static final String STATE_IMAGE = "IMAGE_STATE";

	/** 场景的状态 */
	public static final String STATE_SCENE = "SCENE_STATE";

	/** 组合的状态 */
	public static final String STATE_COMP = "COMP_STATE";

	/** 用户数据的状态 */
	public static final String STATE_UDB = "UDB_STATE";

	/** 数据的状态 */
	public static final String STATE_DATA = "DATA_STATE";

	/** 节点显示的名称 */
	private String name;

	/** 标记的唯一ID */
	private String timeId;

	/** 类型 */
	private String type;

	/** 对应的目标的状态 */
	private String targetState;

	/** 分组标记 */
	private Integer groupIndex;

	/** 父节点 */
	private ResultTreeNode parentNode;

	/** 子节点集合 */
	private List<ResultTreeNode> children;

	/** 用户可以传递的对象 */
	private Object userObject;

	public ResultTreeNode() {
	}

	/**
	 * Lazily creates the child list and sets the back link to the parent. A node added under a
	 * second parent stays in the first parent's list too.
	 */
	public void add(ResultTreeNode node) {
		if (children == null) {
			children = new ArrayList<ResultTreeNode>();
		}
		children.add(node);
		node.parentNode = this;
	}

	/**
	 * @return the childCount
	 */
	public int getChildCount() {
		// Creates an empty list as a side effect, so getChildren returns a non-null list after
		// this has been called once.
		if (children == null) {
			children = new ArrayList<ResultTreeNode>();
		}
		return children.size();
	}

	/**
	 * 获取
	 * 
	 * 用户也可以定制对象
	 * 
	 * @return 返回 userObject
	 */
	public Object getUserObject() {
		return userObject;
	}

	/**
	 * 设置
	 * 
	 * 用户定制对象
	 * 
	 * @param userObject
	 *            设置 userObject
	 */
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	/**
	 * 获取
	 * 
	 * 节点显示的名称
	 * 
	 * @return 返回 name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置
	 * 
	 * 节点显示的名称
	 * 
	 * @param name
	 *            设置 name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取
	 * 
	 * 标记的唯一ID
	 * 
	 * @return 返回 timeId
	 */
	public String getTimeId() {
		return timeId;
	}

	/**
	 * 设置
	 * 
	 * 标记的唯一ID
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
	 * 类型
	 * 
	 * @return 返回 type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置
	 * 
	 * 类型
	 * 
	 * @param type
	 *            设置 type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取
	 * 
	 * 对应目标的状态
	 * 
	 * @return 返回 targetState
	 */
	public String getTargetState() {
		return targetState;
	}

	/**
	 * 设置
	 * 
	 * 对应目标的状态
	 * 
	 * @param targetState
	 *            设置 targetState
	 */
	public void setTargetState(String targetState) {
		this.targetState = targetState;
	}

	/**
	 * 获取
	 * 
	 * @return 返回 parentNode
	 */
	public ResultTreeNode getParentNode() {
		return parentNode;
	}

	/**
	 * 设置
	 * 
	 * @param parentNode
	 *            设置 parentNode
	 */
	public void setParentNode(ResultTreeNode parentNode) {
		// Sets only this side of the link; the parent's child list is left unchanged.
		this.parentNode = parentNode;
	}

	/**
	 * 获取
	 * 
	 * @return 返回 children
	 */
	public List<ResultTreeNode> getChildren() {
		// May be null if no child has been added and getChildCount has not run.
		return children;
	}

	/**
	 * 设置
	 * 
	 * @param children
	 *            设置 children
	 */
	public void setChildren(List<ResultTreeNode> children) {
		this.children = children;
	}

	/**
	 * 获取
	 * 
	 * 分组标记
	 * 
	 * @return 返回 groupIndex
	 */
	public Integer getGroupIndex() {
		return groupIndex;
	}

	/**
	 * 设置
	 * 
	 * 分组标记
	 * 
	 * @param groupIndex
	 *            设置 groupIndex
	 */
	public void setGroupIndex(Integer groupIndex) {
		this.groupIndex = groupIndex;
	}

}
