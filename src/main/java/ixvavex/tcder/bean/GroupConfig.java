package ixvavex.tcder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 一个需求中，用例（图片元素、公共用例），利用的需求中列出的先决点配置，
 * 此配置用于导出Excel文件
 * 
 */
public class GroupConfig {

	/** 第一个数据ID */
	private String firstDataBeanTimeId = "";

	/** 迄今为止用到的所有用户数据ID对应的 时间ID 用于最终的设置Excel文件名时用 */
	private List<String> userData_timeId;

	/** 数据bean列表 */
	private List<String> dataBeanList;

	/** 记录所有的数据集合，在组合的时候必须配置的信息 */
	private String allDataAppendString = "";
	
	private String reqUseId;

	public String getReqUseId() {
		return reqUseId;
	}

	public void setReqUseId(String reqUseId) {
		this.reqUseId = reqUseId;
	}

	/**
	 * Both lists start empty rather than null, but the setters can still put null or a shared list
	 * in their place.
	 */
	public GroupConfig() {
		this.dataBeanList = new ArrayList<String>();
		this.userData_timeId = new ArrayList<String>();
	}

	/**
	 * 获取
	 * 
	 * 第一个数据的ID
	 * 
	 * @return 返回 firstDataBeanTimeId
	 */
	public String getFirstDataBeanTimeId() {
		return firstDataBeanTimeId;
	}

	/**
	 * 设置
	 * 
	 * 第一个数据的ID
	 * 
	 * @param firstDataBeanTimeId
	 *            设置 firstDataBeanTimeId
	 */
	public void setFirstDataBeanTimeId(String firstDataBeanTimeId) {
		this.firstDataBeanTimeId = firstDataBeanTimeId;
	}

	/**
	 * 获取
	 * 
	 * 迄今为止用到的所有用户数据ID对应的 时间ID 用于最终的设置Excel文件名时用
	 * 
	 * @return 返回 userData_timeId
	 */
	public List<String> getUserData_timeId() {
		return userData_timeId;
	}

	/**
	 * 设置
	 * 
	 * 迄今为止用到的所有用户数据ID对应的 时间ID 用于最终的设置Excel文件名时用
	 * 
	 * @param userData_timeId
	 *            设置 userData_timeId
	 */
	public void setUserData_timeId(List<String> userData_timeId) {
		// The list is stored by reference, so later changes by the caller show up here and the
		// reverse.
		this.userData_timeId = userData_timeId;
	}

	/**
	 * 获取
	 * 
	 * 记录所有的数据集合，在组合的时候必须配置的信息
	 * 
	 * @return 返回 allDataAppendString
	 */
	public String getAllDataAppendString() {
		return allDataAppendString;
	}

	/**
	 * 设置
	 * 
	 * 记录所有的数据集合，在组合的时候必须配置的信息
	 * 
	 * @param allDataAppendString
	 *            设置 allDataAppendString
	 */
	public void setAllDataAppendString(String allDataAppendString) {
		this.allDataAppendString = allDataAppendString;
	}

	/**
	 * 获取
	 * 
	 * 数据bean列表
	 * 
	 * @return 返回 dataBeanList
	 */
	public List<String> getDataBeanList() {
		return dataBeanList;
	}

	/**
	 * 设置
	 * 
	 * 数据bean列表
	 * 
	 * @param dataBeanList
	 *            设置 dataBeanList
	 */
	public void setDataBeanList(List<String> dataBeanList) {
		this.dataBeanList = dataBeanList;
	}

	@Override
	public String toString() {
		// Shows the first data id, which is "" until it is set.
		return firstDataBeanTimeId;
	}

}
