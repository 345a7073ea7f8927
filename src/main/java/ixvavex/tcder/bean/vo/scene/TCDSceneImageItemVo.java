/*
 * Describes one image item within a scene: its index, text, timeId, type, description and the
 * names held in beIncludeBySwinlaneNameList.
 */
package ixvavex.tcder.bean.vo.scene;

import java.util.List;

public class TCDSceneImageItemVo {
	/**
	 * Defaults to 0 until set.
	 */
	private int index;

	private String imageItemText;
	private String imageItemTimeId;
	/**
	 * The type is free text; nothing here restricts its values.
	 */
	private String imageItemType;
	private String description;
	/**
	 * Null until set; the getter and setter share the list by reference.
	 */
	private List<String> beIncludeBySwinlaneNameList;

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	public String getImageItemText() {
		return imageItemText;
	}
	public void setImageItemText(String imageItemText) {
		this.imageItemText = imageItemText;
	}
	public String getImageItemTimeId() {
		return imageItemTimeId;
	}
	public void setImageItemTimeId(String imageItemTimeId) {
		this.imageItemTimeId = imageItemTimeId;
	}
	public String getImageItemType() {
		return imageItemType;
	}
	public void setImageItemType(String imageItemType) {
		this.imageItemType = imageItemType;
	}
	public List<String> getBeIncludeBySwinlaneNameList() {
		return beIncludeBySwinlaneNameList;
	}
	public void setBeIncludeBySwinlaneNameList(
			List<String> beIncludeBySwinlaneNameList) {
		this.beIncludeBySwinlaneNameList = beIncludeBySwinlaneNameList;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
