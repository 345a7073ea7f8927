/*
 * Describes one diagram element, either a shape or a connecting line, identified by timeId and
 * typed by an int code from IShape. Line items record the ids of the items they start and end at,
 * and TCDImageBean follows these ids to build paths. Loop clones made during path finding have
 * cycleObject set to true and hold the id of the item they copy in sourceItemTimeId.
 */
package ixvavex.tcder.bean.image;

import com.printer.model.IShape;
import com.snick.tc.gui.TCLang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TCDImageItem implements Cloneable,Serializable {
	private static final long serialVersionUID = 1L;
	
	//唯一id
	private String timeId = "";
	//所属图像文件id
	private String imageBeanId;
	//类型
	private int type = -1;
	//显示内容
	private String text = "";
	//连线图元：用于保存该连线（箭头）起点图元的ID
	private String begTriggerTimeId = "";
	//连线图元：用于保存该连线（箭头）终点图元的ID
	private String endTriggerTimeId = "";
	//所属泳道id集合
	private List<String> beIncludeBySwinlaneList;
	//是否环路对象
	private boolean cycleObject = false;
	//环路克隆对象的源结点id
	private String sourceItemTimeId = "";
	
	private boolean _isModule;
	
	public boolean is_isModule() {
		return _isModule;
	}

	public void set_isModule(boolean isModule) {
		this._isModule = isModule;
	}

	/**
	 * Starts with an empty swimlane list, so getBeIncludeBySwinlaneList returns null only if null
	 * is set explicitly.
	 */
	public TCDImageItem(){
		beIncludeBySwinlaneList = new ArrayList<String>();
	}
	/**
	 * Only state and interface types get their own label; any other type, including the unset
	 * default of -1, maps to the unknown label.
	 */
	public String getTypeToString(String lang){
		switch(type){
			case IShape.TYPE_STATE:
				return TCLang.getString("tcdImageItem.state",lang);
			case IShape.TYPE_INTERFACE:
				return TCLang.getString("tcdImageItem.interface",lang);
			default:	
				return TCLang.getString("tcdImageItem.unknow",lang);
		}
	}
	
	/**
	 * Shallow copy through Object.clone: strings and the swimlane id list are shared, so changing
	 * that list through a clone also changes it on the source item.
	 */
	protected TCDImageItem clone() throws CloneNotSupportedException{
		return (TCDImageItem)super.clone();
	}
	
	public String getTimeId() {
		return timeId;
	}
	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getBegTriggerTimeId() {
		return begTriggerTimeId;
	}
	public void setBegTriggerTimeId(String begTriggerTimeId) {
		this.begTriggerTimeId = begTriggerTimeId;
	}
	public String getEndTriggerTimeId() {
		return endTriggerTimeId;
	}
	public void setEndTriggerTimeId(String endTriggerTimeId) {
		this.endTriggerTimeId = endTriggerTimeId;
	}
	public List<String> getBeIncludeBySwinlaneList() {
		return beIncludeBySwinlaneList;
	}
	public void setBeIncludeBySwinlaneList(List<String> beIncludeBySwinlaneList) {
		this.beIncludeBySwinlaneList = beIncludeBySwinlaneList;
	}
	public String toString(){
		return text;
	}
	public String getImageBeanId() {
		return imageBeanId;
	}
	public void setImageBeanId(String imageBeanId) {
		this.imageBeanId = imageBeanId;
	}
	public boolean isCycleObject() {
		return cycleObject;
	}
	public void setCycleObject(boolean cycleObject) {
		this.cycleObject = cycleObject;
	}
	public String getSourceItemTimeId() {
		return sourceItemTimeId;
	}
	public void setSourceItemTimeId(String sourceItemTimeId) {
		this.sourceItemTimeId = sourceItemTimeId;
	}
	
	
}
