/*
 * A plain holder for one script parameter row as shown in a list: its position, id, name, value,
 * description and a selection flag. All fields start as null, 0 or false until set.
 */
package ixvavex.tcder.bean.image.vo;

/**
 *
 * 组件脚本一行参数的VO
 */
public class TCDCsvBeanVo {

	/** 序号（从1开始） */
	private int index;

	/** 参数唯一ID */
	private String timeId;

	/** 参数名 */
	private String labelName;

	/** 参数值 */
	private String labelValue;

	/** 参数描述 */
	private String description;

	/** 是否选中 */
	private boolean selected;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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

	public boolean isSelected() {
		// False until setSelected is called.
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
