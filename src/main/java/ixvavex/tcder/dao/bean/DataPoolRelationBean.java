/*
 * Holds one relation from a data pool, given by its id, to a parameter name and a column name,
 * with plain get/set fields and no checks.
 */
package ixvavex.tcder.dao.bean;

public class DataPoolRelationBean {
	private int dpId;
	private String paramName;
	private String colsName;
	
	public int getDpId() {
		return dpId;
	}
	public void setDpId(int dpId) {
		this.dpId = dpId;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getColsName() {
		return colsName;
	}
	public void setColsName(String colsName) {
		this.colsName = colsName;
	}
	
	
}
