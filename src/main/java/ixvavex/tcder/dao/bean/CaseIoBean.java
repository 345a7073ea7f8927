/*
 * A plain holder for one input or output of an imported case: name, what it is assigned to, the
 * manual case's parameter name, a value, a remark and an int type.
 */
package ixvavex.tcder.dao.bean;

/**
 *
 * 导入TC的一条测试用例的输入输出
 */
public class CaseIoBean {

	/** 名称 */
	private String name;

	/** 赋值对象 */
	private String assign;

	/** 手工用例的参数名 */
	private String handName;

	/** 值 */
	private String value;

	/** 备注 */
	private String remark;

	/** 类型 */
	private int type;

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

	public String getHandName() {
		return handName;
	}

	public void setHandName(String handName) {
		this.handName = handName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getType() {
		// Zero until set; the meaning of each value is decided by the callers.
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
