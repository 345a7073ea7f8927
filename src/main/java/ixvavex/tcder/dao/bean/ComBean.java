/*
 * A plain holder for one component a scene depends on: id, name, the owning graphic element's
 * name, version, description, an int derivation mode, and lists of its parameters and attributes.
 * The lists are not created here, so they are null until set.
 */
package ixvavex.tcder.dao.bean;

import java.util.List;

/**
 *
 * 场景依赖的组件
 */
public class ComBean {

	/** 组件ID（非组件库组件为-1） */
	private int pkId;

	/** 组件名称 */
	private String name;

	/** 所属图形元素名 */
	private String caseName;

	/** 组件版本 */
	private String version;

	/** 组件描述 */
	private String desc;

	/** 衍生方式 */
	private int derivativeType;

	/** 组件参数列表 */
	private List<ComDataBean> dataList;

	/** 组件属性列表 */
	private List<AttributeBean> attributeList;

	public int getPkId() {
		// An int, so an unset id reads as 0, while -1 marks a component not taken from the
		// library.
		return pkId;
	}

	public void setPkId(int pkId) {
		this.pkId = pkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaseName() {
		return caseName;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getDerivativeType() {
		return derivativeType;
	}

	public void setDerivativeType(int derivativeType) {
		this.derivativeType = derivativeType;
	}

	public List<ComDataBean> getDataList() {
		// Holds ComDataBean entries; null until setDataList is called.
		return dataList;
	}

	public void setDataList(List<ComDataBean> dataList) {
		this.dataList = dataList;
	}

	public List<AttributeBean> getAttributeList() {
		// Holds AttributeBean entries; null until setAttributeList is called.
		return attributeList;
	}

	public void setAttributeList(List<AttributeBean> attributeList) {
		this.attributeList = attributeList;
	}
}
