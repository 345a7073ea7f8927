package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 组件脚本的一行参数（CSV行）：参数名、参数值、描述与默认值
 */
public class TCDCsvBean implements Cloneable, Serializable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/** 参数唯一ID */
	private String timeId;

	/** 参数名 */
	private String labelName;

	/** 参数值 */
	private String labelValue;

	/** 参数描述 */
	private String description;

	/** 默认值列表 */
	private List<String> defaultValue;

	/**
	 * The default value list starts empty, never null, so callers can loop over it.
	 */
	public TCDCsvBean() {
		this.defaultValue = new ArrayList<String>();
	}

	/**
	 * The clone gets its own copy of the default value list.
	 */
	@Override
	public TCDCsvBean clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly. The String fields are immutable, but without the
		// next line the list would be shared with the original.
		TCDCsvBean result = (TCDCsvBean) super.clone();
		// Throws NullPointerException if setDefaultValue(null) was called.
		result.setDefaultValue(new ArrayList<String>(defaultValue));
		return result;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelValue() {
		return labelValue;
	}

	public void setLabelValue(String labelValue) {
		this.labelValue = labelValue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the live list. Changes to it change this bean, though not its clones.
	 */
	public List<String> getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Stores the given list itself, so a caller's later changes show through.
	 */
	public void setDefaultValue(List<String> defaultValue) {
		this.defaultValue = defaultValue;
	}
}
