/*
 * A serializable tree node with a name, an id, a type, a row index, the row numbers it is related
 * to, a free user object and child nodes. Each node owns its children list, so a tree is built by
 * calling addChild on parents.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 合并、组合、约束与限制画面的树节点
 */
public class DataTreeNode implements Serializable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/** 节点显示的名称 */
	private String name;

	/** 标记的唯一ID */
	private String timeId;

	/** 节点类型 */
	private int type;

	/** 行号 */
	private int index;

	/** 存在关系的行号 */
	private List<Integer> relation;

	/** 用户可以传递的对象 */
	private Object userObject;

	/** 子节点集合 */
	private List<DataTreeNode> children;

	/**
	 * The relation and child lists start empty, never null.
	 */
	public DataTreeNode() {
		this.relation = new ArrayList<Integer>();
		this.children = new ArrayList<DataTreeNode>();
	}

	/**
	 * 添加子节点
	 */
	public void addChild(DataTreeNode node) {
		// Appends without checking for duplicates or cycles; children keep insertion order.
		children.add(node);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<Integer> getRelation() {
		// Returns the live list, so changes made by the caller go straight into this node.
		return relation;
	}

	public void setRelation(List<Integer> relation) {
		this.relation = relation;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public List<DataTreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<DataTreeNode> children) {
		// Replaces the list addChild appends to; the node then shares the caller's list rather
		// than a copy.
		this.children = children;
	}
}
