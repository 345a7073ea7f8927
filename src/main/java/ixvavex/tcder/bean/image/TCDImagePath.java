/*
 * Holds one route found through a diagram: its begin and end item ids and the ordered ids of the
 * items and lines passed between them. It also carries scene data such as name, type, weight and
 * per-item step descriptions. TCDImageBean fills it during path finding and may replace
 * itemSequenceList with clone ids for looping routes. getStepInfomation turns the item sequence
 * into numbered step rows, using the owning TCDImageBean to resolve item and swimlane ids.
 */
package ixvavex.tcder.bean.image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCDImagePath implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//唯一id
	private String timeId = "";
	//所属图像文件id
	private String imageBeanId;
	//路径图像名称（用于路径预览）
	private String imagePath = "";
	//图元路径起点（开始图元唯一id）
	private String beginItem;
	//图元路径终点（终止图元唯一id）
	private String endItem;
	//包括的图元（路径上图元唯一id集合）
	private List<String> itemSequenceList;
	//包括的连线（路径上连线唯一id集合）
	private List<String> lineSequenceList;
	//场景权重
	private float sceneRBTValue = 100;
	//场景状态
	private boolean isExist;
	//场景类型
	private String sceneType;
	//场景名称
	private String sceneName;
	//是否环路
	private boolean cycle;
	//场景步骤描述内容，键-图元timeId
	private Map<String,String> descriptionMap;
	
	public String toString(){
		return sceneName;
	}
	
	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public boolean isExist() {
		return isExist;
	}

	public void setExist(boolean isExist) {
		this.isExist = isExist;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	/**
	 * All three collections start empty; sceneRBTValue starts at 100 and the remaining fields stay
	 * null or empty until they are set.
	 */
	public TCDImagePath(){
		itemSequenceList = new ArrayList<String>();
		lineSequenceList = new ArrayList<String>();
		descriptionMap = new HashMap<String,String>();
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public List<String> getItemSequenceList() {
		return itemSequenceList;
	}

	public void setItemSequenceList(List<String> itemSequenceList) {
		this.itemSequenceList = itemSequenceList;
	}

	public List<String> getLineSequenceList() {
		return lineSequenceList;
	}

	public void setLineSequenceList(List<String> lineSequenceList) {
		this.lineSequenceList = lineSequenceList;
	}

	public float getSceneRBTValue() {
		return sceneRBTValue;
	}

	public void setSceneRBTValue(float sceneRBTValue) {
		this.sceneRBTValue = sceneRBTValue;
	}

	public String getBeginItem() {
		return beginItem;
	}

	public void setBeginItem(String beginItem) {
		this.beginItem = beginItem;
	}

	public String getEndItem() {
		return endItem;
	}

	public void setEndItem(String endItem) {
		this.endItem = endItem;
	}

	public String getImageBeanId() {
		return imageBeanId;
	}

	public void setImageBeanId(String imageBeanId) {
		this.imageBeanId = imageBeanId;
	}
	
	/**
	 * Begin and end come first, then items, then lines; duplicates are kept, and a null begin or
	 * end id is added as is.
	 */
	public List<String> getAllSelectShapeIds(){
		List<String> result = new ArrayList<String>();
		result.add(beginItem);
		result.add(endItem);
		result.addAll(itemSequenceList);
		result.addAll(lineSequenceList);
		return result;
	}

	public boolean isCycle() {
		return cycle;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}
	
	public Map<String, String> getDescriptionMap() {
		return descriptionMap;
	}


	public void setDescriptionMap(Map<String, String> descriptionMap) {
		this.descriptionMap = descriptionMap;
	}
	
	/**
	 * One row of a step table: the step number as text, the item text, the swimlane names and the
	 * description.
	 */
	public static class PathStepInfomation{
		public PathStepInfomation() {
		}
		public PathStepInfomation(int step,String stepName,List<String> subSystemName,String description){
			// Stores the step number as its decimal string, so 3 becomes "3".
			this.step = new StringBuilder().append(step).toString();
			this.stepName = stepName;
			this.subSystemName = subSystemName;
			this.description = description;
		}
		protected String step;
		protected String stepName;
		protected List<String> subSystemName;
		protected String description;
		public String getStep() {
			return step;
		}
		public void setStep(String step) {
			this.step = step;
		}
		public String getStepName() {
			return stepName;
		}
		public void setStepName(String stepName) {
			this.stepName = stepName;
		}
		public List<String> getSubSystemName() {
			return subSystemName;
		}
		public void setSubSystemName(List<String> subSystemName) {
			this.subSystemName = subSystemName;
		}
		public String getSubSystemNames(){
			// A null or empty list gives an empty string.
			if(this.subSystemName==null||subSystemName.size()<1){
				return "";
			}
			// Arrays.toString gives [A, B]; cutting off the first and last characters leaves A, B.
			String str = Arrays.toString(subSystemName.toArray());
			return str.substring(1,str.length()-1);
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
	}
	
	public List<PathStepInfomation> getStepInfomation(TCDImageBean imageBean){
		List<PathStepInfomation> stepInfo = new ArrayList<PathStepInfomation>();
		// Items are resolved in sequence order; unknown ids come back as null and are skipped
		// below.
		List<TCDImageItem> items = imageBean.getImageItemListByTimeIds(itemSequenceList);
		int size = items.size();
		for(int i=0;i<size;i++){
			TCDImageItem item = items.get(i);
			if(item!=null){
				List<String> subSys = new ArrayList<String>();
				List<String> swimlanes = item.getBeIncludeBySwinlaneList();
				for(String swimlaneId:swimlanes){
					// Every swimlane id must resolve in the bean's item map, because getText is
					// called on the result.
					subSys.add(imageBean.getAllImageItemMap().get(swimlaneId).getText());
				}
				// The step number is the position in itemSequenceList plus one, so a skipped null
				// leaves a gap: ids [a, unknown, c] give steps 1 and 3. The description is null
				// when the map has no entry for the item.
				stepInfo.add(new PathStepInfomation(i+1, item.getText(),subSys, descriptionMap.get(item.getTimeId())));
			}
		}
		return stepInfo;
	}
}
