/*
 * Pairs an image item's timeId and text with the user data beans attached to it; the getters and
 * setters pass that list by reference.
 */
package ixvavex.tcder.bean.vo.handle;

import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

public class HandleTCDImageItemVo {
	private String timeId;
	private String text;
	private List<UserDataBeanVo> userDataBeanVoList;

	/**
	 * Starts with an empty list so callers can add beans without a null check.
	 */
	public HandleTCDImageItemVo() {
		super();
		this.userDataBeanVoList = new ArrayList<UserDataBeanVo>();
	}

	/**
	 * Keeps the given list as is, so a null argument leaves the field null.
	 */
	public HandleTCDImageItemVo(String imgItemTimeId, String text,
			List<UserDataBeanVo> userDataBeanVoList) {
		super();
		this.timeId = imgItemTimeId;
		this.text = text;
		this.userDataBeanVoList = userDataBeanVoList;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeID) {
		timeId = timeID;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<UserDataBeanVo> getUserDataBeanVoList() {
		return userDataBeanVoList;
	}

	public void setUserDataBeanVoList(List<UserDataBeanVo> userDataBeanVoList) {
		this.userDataBeanVoList = userDataBeanVoList;
	}
}
