/*
 * Holds one node read from the JSON that a GET request returns: a child node (type 1) or a loop
 * frame (type 2). Each node has its text, the id of the bound file node, a list of swimlane names
 * and optional script info. Nested content goes into children as TCDCsvBeanVo elements, so one
 * item can carry a list beneath it. Every field starts null, zero or false until a setter or a
 * mapper fills it.
 */
package ixvavex.tcder.bean.image.vo;

import java.util.List;

/**
 * 作为接口getExpand_ModuleByTimeId(String flag, Long timeId)接收GET方法返回的一个JSON对象存储起来用的Bean对象<br/>
 * 一个JSON对象如下：<br/>
 * {<br/>
 &nbsp;&nbsp;"timeId":"14535455477267"<br/>
 &nbsp;&nbsp;"imageBeanId":"1380609523523",<br/>
 &nbsp;&nbsp;"type":1,<br/>
 &nbsp;&nbsp;"text":"1380609523523"/>,<br/>
 &nbsp;&nbsp;"beIncludeBySwinlaneName":[],<br/>
 &nbsp;&nbsp;"TCDScriptInfoName":null,<br/>
 &nbsp;&nbsp;"TCDScriptInfoTimeId":null,<br/>
 &nbsp;&nbsp;"children":[]<br/>
 *  } 
 */
public class TCDImageItemVo {
		private String timeId;//14535455477267
		private String imageBeanId;//子节点所绑定节点file的timeId
		/**
		 * Plain int with no check, so any value other than 1 or 2 passes through unchanged; a
		 * freshly built item holds 0, which is neither kind.
		 */
		private int type;//1-子节点，2-循环框
		private String text;//节点值
		private List<String> beIncludeBySwinlaneNameList;//被泳道循环框中哪些泳道包含/不包含
		private String TCDScriptInfoTimeId;
		private String TCDScriptInfoName;
		private List<TCDCsvBeanVo> children;
		
		/**
		 * Not part of the documented JSON shape; it defaults to false, and its accessors keep the
		 * underscore, as in is_isModule and set_isModule.
		 */
		private boolean _isModule;

		public boolean is_isModule() {
			return _isModule;
		}

		public void set_isModule(boolean isModule) {
			_isModule = isModule;
		}

		public List<TCDCsvBeanVo> getChildren() {
			return children;
		}

		public void setChildren(List<TCDCsvBeanVo> children) {
			this.children = children;
		}
		
		public String getTCDScriptInfoTimeId() {
			return TCDScriptInfoTimeId;
		}
		public void setTCDScriptInfoTimeId(String tCDScriptInfoTimeId) {
			TCDScriptInfoTimeId = tCDScriptInfoTimeId;
		}
		public String getTCDScriptInfoName() {
			return TCDScriptInfoName;
		}
		public void setTCDScriptInfoName(String tCDScriptInfoName) {
			TCDScriptInfoName = tCDScriptInfoName;
		}
		public String getTimeId() {
			return timeId;
		}
		public void setTimeId(String timeId) {
			this.timeId = timeId;
		}
		public String getImageBeanId() {
			return imageBeanId;
		}
		public void setImageBeanId(String imageBeanId) {
			this.imageBeanId = imageBeanId;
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
		public List<String> getBeIncludeBySwinlaneNameList() {
			return beIncludeBySwinlaneNameList;
		}
		public void setBeIncludeBySwinlaneNameList(List<String> beIncludeBySwinlaneNameList) {
			this.beIncludeBySwinlaneNameList = beIncludeBySwinlaneNameList;
		}
		
		
}
