/*
 * A plain holder for one data pool's id and name; the id is text even though it is read from a
 * pk_id column.
 */
package ixvavex.tcder.bean.vo;

/**
 *
 * 数据池
 */
public class DataPoolBeanVo {

	/** 数据池ID */
	private String id;

	/** 数据池名称 */
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
