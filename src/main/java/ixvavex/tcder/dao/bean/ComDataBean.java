/*
 * A plain holder for one component parameter: an int id, a name, a value and a description.
 */
package ixvavex.tcder.dao.bean;

/**
 *
 * 组件的一个参数
 */
public class ComDataBean {

	/** 参数ID */
	private int pkId;

	/** 参数名 */
	private String name;

	/** 参数值 */
	private String value;

	/** 参数描述 */
	private String description;

	public int getPkId() {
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
