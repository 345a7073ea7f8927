/*
 * Holds one data dictionary: an id, a name, a description, a list of TCDDataItem attributes and a
 * list of nested TCDDataDict children, so dictionaries can form a tree. Both lists start empty
 * rather than null, but the setters store whatever list is passed, null included.
 */
package ixvavex.tcder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 数据字典类Bean <li>里面封装后台获取的需求Bean数据
 */
public class TCDDataDict {

	/** 数据字典ID */
	private int id;

	/** 数据字典名称 */
	private String dataDictName;

	/** 数据字典描述 */
	private String dataDictDesc;

	/** 属性列表 */
	private List<TCDDataItem> itemList = new ArrayList<TCDDataItem>();
	
	/** 数据字典列表 */
	private List<TCDDataDict> dictList = new ArrayList<TCDDataDict>();
	
	
	/**
	 * 获取
	 * 
	 * 内部的数据字典列表
	 * 
	 * @return 返回 dictList
	 */
	public List<TCDDataDict> getDictList() {
		return dictList;
	}

	/**
	 * 设置
	 * 
	 * 内部的数据字典列表
	 * 
	 * @param dictList
	 *            设置 dictList
	 */
	public void setDictList(List<TCDDataDict> dictList) {
		this.dictList = dictList;
	}

	public List<TCDDataItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<TCDDataItem> itemList) {
		this.itemList = itemList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDataDictName() {
		return dataDictName;
	}

	public void setDataDictName(String dataDictName) {
		this.dataDictName = dataDictName;
	}

	public String getDataDictDesc() {
		return dataDictDesc;
	}

	public void setDataDictDesc(String dataDictDesc) {
		this.dataDictDesc = dataDictDesc;
	}

	@Override
	public String toString() {
		// Returns the name alone, so the text form is null until setDataDictName is called.
		return dataDictName;
	}

}
