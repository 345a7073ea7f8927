/*
 * A plain tree node for data pools and their columns, with a string id, name and type. Each node
 * owns its children list, created empty, and addChild appends to it.
 */
package ixvavex.tcder.bean.vo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 数据池树的节点：类型"1"为数据池，"2"为数据池的列
 */
public class DataPoolNodeVo {

	/** 节点ID */
	private String id;

	/** 节点名称 */
	private String name;

	/** 节点类型 */
	private String type;

	/** 子节点集合 */
	private List<DataPoolNodeVo> children;

	/**
	 * The child list starts empty, never null.
	 */
	public DataPoolNodeVo() {
		this.children = new ArrayList<DataPoolNodeVo>();
	}

	/**
	 * 添加子节点
	 */
	public void addChild(DataPoolNodeVo node) {
		// Appends in call order, with no duplicate check.
		children.add(node);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<DataPoolNodeVo> getChildren() {
		return children;
	}

	public void setChildren(List<DataPoolNodeVo> children) {
		// Replaces the list addChild appends to with the caller's own list.
		this.children = children;
	}
}
