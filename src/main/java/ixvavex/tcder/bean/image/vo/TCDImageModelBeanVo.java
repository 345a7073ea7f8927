package ixvavex.tcder.bean.image.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 作为展现一个imageBean的所有子节点其children的JSON对象来存储<br/>
 * children的结构如：<br/>
 * {<br/>
&nbsp;&nbsp;"text": "行管理",<br/>
&nbsp;&nbsp;"children": [<br/>
&nbsp;&nbsp;&nbsp;&nbsp;{<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"timeId": "1380609523523",<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"imageBeanId": "1380609523523",<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"type": 1,<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"text": "1380609523523"<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"beIncludeBySwinlaneName":["总行"||"-营业部"||"+营业部",...],<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"children": [
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;指标:重要参数设置{关键字?!:import_v,SN:none_2,TCD?!:param}<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;]<br/>
&nbsp;&nbsp;&nbsp;&nbsp;},<br/>
&nbsp;&nbsp;&nbsp;&nbsp;{<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"timeId": "1380609523523",<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"imageBeanId": "1380609523523",<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"type": 2,<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"text": "总行"<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"beIncludeBySwinlaneName":[],<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"children": [
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;指标:重要参数设置{关键字?!:import_v,SN:none_2,TCD?!:param}<br/>
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;]<br/>
&nbsp;&nbsp;&nbsp;&nbsp;}<br/>
&nbsp;&nbsp;]<br/>
&nbsp;&nbsp;}<br/>
完整的children例子：<br/>
[
	{<br/>
	"text": "Id",<br/>
	"children": [<br/>
		{<br/>
		"timeId": 14133208307328,<br/>
		"imageBeanId": 1380609634487,<br/>
		"type": 1,<br/>
		"text": "qwe",<br/>
		"children": [
			{<br/>
			"id": "1",<br/>
			"led": "(1-$setkey:condition$=3)*10000",<br/>
			"timeId": "14133211323728",<br/>
			"led_11": "1",<br/>
			"led_12": "$set:condition$=3",<br/>
			"reading": "reading",<br/>
			"exp_file": "SCR_POSITIVE_LACK_MULTI:100",<br/>
			"param": {
				"G$localName_10": "asd@online",
				"G$localName_11": "asd",
				"G$ip": "localhost"
				},<br/>
			"event": 1,<br/>
			"overtime": 10000,<br/>
			"overtime_11": 10000,<br/>
			"overtime_12": 0<br/>
			}<br/>
		]<br/>
		}<br/>
	]<br/>
	}
]
 */
public class TCDImageModelBeanVo implements Serializable {
		/**
		 * Fixed at 1L; changing it makes serialized forms written before the change unreadable.
		 */
		private static final long serialVersionUID = 1L;
		
		private String text;//节点值
		/**
		 * Entries reached through these children are TCDImageItemVo, which does not implement
		 * Serializable, so serializing a non-empty list throws NotSerializableException.
		 */
		private List<TCDImageItemVo> children;//子节点（在可视化面板展示的方框中包裹的内容）
		
		public List<TCDImageItemVo> getChildren() {
			return children;
		}
		public void setChildren(List<TCDImageItemVo> children) {
			this.children = children;
		}
		/**
		 * Static accessor for the serial version; it is not an instance property.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}
		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		
}
