/*
 * Collects the outcome of working out one image's route: which image it is (timeId), the order of
 * its child nodes and of its lines, and an RBT value for the image's length. It also holds flags
 * and names for the scene. The three list fields start as empty ArrayLists, so callers can append
 * at once. Their setters store the given list directly, so after a set the object shares the
 * caller's list.
 */
package ixvavex.tcder.bean.image.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过①图片的timeId②右键菜单执行的指令calculateRBT/fillFullImage③JS传过来的图片列表 得到这样的一个<br/>
 * 描述图片长短和路线覆盖数的Bean对象<br/>
 */
public class TCDImagePathVo {
		private String timeId;//图片（元素）的timeId
		
		/**
		 * 用于保存循环子节点的顺序，如：
		   <br/>[<br/>
		1,21,4,5,6,10,7,8,9,11,22,13,23,24,17,<br/>
		21,32,33,34,37,35,36,38,40,39,41,42,43,44,<br/>
		21,22,23,24,27,25,26,28,30,29,31,32,33,34,37<br/>
		]
		 * */
		private List<String> itemSequenceList = new ArrayList<String>();//子节点顺序
		
		
		/**
		 * 用于保存一条line的子节点个数和line路径/线条上的节点的顺序，如：<br/>
		   [<br/>
			4,1,21,4,<br/>
			16,5,6,10,7,8,9,11,22,13,23,24,17,<br/>
			13,21,32,33,34,37,35,36,38,40,39,41,42,43,<br/>
			14,21,22,23,24,27,25,26,28,30,29,31,32,33,34,<br/>
			]
		 * */
		private List<String> lineSequenceList = new ArrayList<String>();

		
		/**
		 * Primitive float, so an unset value reads as 0.0 rather than null.
		 */
		private float sceneRBTValue;//得出的RBT值，用于描述图片长短
		private boolean exist;//存在标识
		private String sceneType;//场景类型
		private String sceneName;//场景名称，如:POSITIVE ROUTES(4/12)
		private boolean cycle = false;//场景有无循环框扩展
		private boolean fillFull = false;//是否填充全部节点
		/**
		 * Starts empty, not null, like the two sequence lists.
		 */
		private List<String> needFileImageItemList = new ArrayList<String>();//用于记录传过来且需要用到的图片列表
		
		
		public List<String> getNeedFileImageItemList() {
			return needFileImageItemList;
		}
		public void setNeedFileImageItemList(List<String> needFileImageItemList) {
			this.needFileImageItemList = needFileImageItemList;
		}
		public String getTimeId() {
			return timeId;
		}
		public void setTimeId(String timeId) {
			this.timeId = timeId;
		}
		public float getSceneRBTValue() {
			return sceneRBTValue;
		}
		public void setSceneRBTValue(float sceneRBTValue) {
			this.sceneRBTValue = sceneRBTValue;
		}
		public boolean isExist() {
			return exist;
		}
		public void setExist(boolean exist) {
			this.exist = exist;
		}
		public boolean isFillFull() {
			return fillFull;
		}
		public void setFillFull(boolean fillFull) {
			this.fillFull = fillFull;
		}
		public String getSceneType() {
			return sceneType;
		}
		public void setSceneType(String sceneType) {
			this.sceneType = sceneType;
		}
		public String getSceneName() {
			return sceneName;
		}
		public void setSceneName(String sceneName) {
			this.sceneName = sceneName;
		}
		public boolean isCycle() {
			return cycle;
		}
		public void setCycle(boolean cycle) {
			this.cycle = cycle;
		}
		public List<String> getLineSequenceList() {
			return lineSequenceList;
		}
		public void setLineSequenceList(List<String> lineSequenceList) {
			this.lineSequenceList = lineSequenceList;
		}
		public List<String> getItemSequenceList() {
			return itemSequenceList;
		}
		public void setItemSequenceList(List<String> itemSequenceList) {
			this.itemSequenceList = itemSequenceList;
		}
		
}
