/*
 * A serializable, mutable holder for one scene variable: its name, what it is assigned to, its
 * value, an int type and a description. Every field starts as null or 0 until set.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;

/**
 *
 * 场景的变量（输入参数）：变量名、赋值对象、值、类型与说明
 */
public class TCParameterRelation implements Serializable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/** 变量名 */
	private String name;

	/** 赋值对象 */
	private String assign;

	/** 变量值 */
	private String value;

	/** 变量类型 */
	private int type;

	/** 说明 */
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAssign() {
		return assign;
	}

	public void setAssign(String assign) {
		this.assign = assign;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
