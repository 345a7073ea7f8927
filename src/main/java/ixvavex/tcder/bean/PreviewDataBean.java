/*
 * Holds preview rows as lists of cell strings plus a column count; nothing is created by default,
 * so dataList is null until set.
 */
package ixvavex.tcder.bean;

import java.util.List;

/**
 *
 * Excel文件的预览数据
 */
public class PreviewDataBean {

	/** 列数 */
	private int columnNum;

	/** 各行的单元格内容 */
	private List<List<String>> dataList;

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public List<List<String>> getDataList() {
		return dataList;
	}

	public void setDataList(List<List<String>> dataList) {
		this.dataList = dataList;
	}
}
