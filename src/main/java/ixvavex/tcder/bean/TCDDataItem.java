/*
 * A plain data dictionary item holding an int id and a name, filled by the item query in
 * TCDAOFactroy.
 */
package ixvavex.tcder.bean;

/**
 *
 * 数据字典的数据项
 */
public class TCDDataItem {

	/** 数据项ID */
	private int id;

	/** 数据项名称 */
	private String dataItemName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDataItemName() {
		return dataItemName;
	}

	public void setDataItemName(String dataItemName) {
		this.dataItemName = dataItemName;
	}
}
