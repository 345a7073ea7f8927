/*
 * Carries the grouping state for one node: the timeIds of the data beans combined into it, the
 * data strings it adds, one concatenated string, a first timeId and a requester name and id. Both
 * lists start empty, and the getters and setters pass them by reference, so callers edit the held
 * lists directly.
 */
package ixvavex.tcder.bean.vo.handle;

import java.util.ArrayList;
import java.util.List;

public class GroupConfigVo {

	/**
	 * Defaults to an empty string, which toString returns until a value is set.
	 */
	private String firstDataBeanTimeId = "";
	private String reqUseName;
	private String reqUseId;
	
	public String getReqUseName() {
		return reqUseName;
	}

	public void setReqUseName(String reqUseName) {
		this.reqUseName = reqUseName;
	}

	public String getReqUseId() {
		return reqUseId;
	}

	public void setReqUseId(String reqUseId) {
		this.reqUseId = reqUseId;
	}

	/**
	 * The two lists have no initializers, so these assignments stand even though the fields are
	 * declared below the constructor.
	 */
	public GroupConfigVo() {
		this.dataBeanList = new ArrayList<String>();
		this.userData_timeId = new ArrayList<String>();
	}

	private List<String> userData_timeId;// 参与组合该节点的数据Bean的timeId

	private List<String> dataBeanList;// 该节点需要添加的数据

	private String allDataAppendString = "";

	public String getFirstDataBeanTimeId() {
		return this.firstDataBeanTimeId;
	}

	public void setFirstDataBeanTimeId(String firstDataBeanTimeId) {
		this.firstDataBeanTimeId = firstDataBeanTimeId;
	}

	public List<String> getUserData_timeId() {
		return this.userData_timeId;
	}

	public void setUserData_timeId(List<String> userDataBeanTimeIdList) {
		this.userData_timeId = userDataBeanTimeIdList;
	}

	public String getAllDataAppendString() {
		return this.allDataAppendString;
	}

	public void setAllDataAppendString(String allDataAppendString) {
		this.allDataAppendString = allDataAppendString;
	}

	public List<String> getDataBeanList() {
		return this.dataBeanList;
	}

	public void setDataBeanList(List<String> dataBeanList) {
		this.dataBeanList = dataBeanList;
	}

	@Override
	public String toString() {
		return this.firstDataBeanTimeId;
	}

}
