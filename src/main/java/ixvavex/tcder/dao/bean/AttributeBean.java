/*
 * A plain holder for one component attribute: an int id, a name, a value and a module type.
 */
package ixvavex.tcder.dao.bean;

/**
 *
 * 组件的一个属性
 */
public class AttributeBean {

	/** 属性ID */
	private int attributeId;

	/** 属性名 */
	private String name;

	/** 属性值 */
	private String value;

	/** 模块类型 */
	private String moduleType;

	public int getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(int attributeId) {
		this.attributeId = attributeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}
}
