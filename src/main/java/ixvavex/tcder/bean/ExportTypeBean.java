/*
 * Holds a display label and a numeric export type, and builds the fixed list of two export
 * choices: a basic Excel layout and a layout with operation steps, each labelled through TCLang
 * for a given language.
 */
package ixvavex.tcder.bean;

import com.snick.tc.gui.TCLang;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 导出文件类型Bean
 */
public class ExportTypeBean {
	
	public static final int BASE_TESTCASE_EXCEL = 0;//基础excel文件
	public static final int TESTCASE_STEP = 1;//含有操作步骤的测试用例
	
	private String textName;
	private Integer type;

	public ExportTypeBean() {
	}
	
	/**
	 * Builds a new list on each call, in a fixed order: index 0 holds BASE_TESTCASE_EXCEL and
	 * index 1 holds TESTCASE_STEP.
	 */
	public static List<ExportTypeBean> getBeanList(String lang){
		List<ExportTypeBean> result = new ArrayList<ExportTypeBean>();
		result.add(new ExportTypeBean(TCLang.getString("exportTypeBean.baseModle",lang),ExportTypeBean.BASE_TESTCASE_EXCEL));
		result.add(new ExportTypeBean(TCLang.getString("exportTypeBean.caseModle",lang),ExportTypeBean.TESTCASE_STEP));
		return result;
	}

	public String getTextName() {
		return textName;
	}

	public void setTextName(String textName) {
		this.textName = textName;
	}
	public ExportTypeBean(String textName, Integer type) {
		super();
		this.textName = textName;
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
