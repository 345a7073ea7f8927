/*
 * Describes one scene: its timeId, name, PNG image path, a current rate and the image items it
 * contains, each set and read through plain accessors.
 */
package ixvavex.tcder.bean.vo.scene;

import java.util.List;

public class SceneBeanVo {
	private String timeId;
	private String name;
	private String pngImagePath;
	/**
	 * Holds 0.0f until set.
	 */
	private float currentRBT;
	/**
	 * Null until set; the getter returns the held list itself.
	 */
	private List<TCDSceneImageItemVo> sceneImageItemVoList;

	public String getTimeId() {
		return timeId;
	}
	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPngImagePath() {
		return pngImagePath;
	}
	public void setPngImagePath(String pngImagePath) {
		this.pngImagePath = pngImagePath;
	}
	public float getCurrentRBT() {
		return currentRBT;
	}
	public void setCurrentRBT(float currentRBT) {
		this.currentRBT = currentRBT;
	}
	public List<TCDSceneImageItemVo> getSceneImageItemVoList() {
		return sceneImageItemVoList;
	}
	public void setSceneImageItemVoList(
			List<TCDSceneImageItemVo> sceneImageItemVoList) {
		this.sceneImageItemVoList = sceneImageItemVoList;
	}
}
